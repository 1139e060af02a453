package gg.allabex.app.util.internal.internet;

import java.util.regex.Pattern;

/**
 * This is a class for taking a response object from the internet and determining the global response string and the response string
 */
public class MyResponseSmartParser {

    /**
     * Returns an array of global response string and response string
     */
    public static String[] getResponseComponentStrings(String fullResponseText) {

        // SPLIT BETWEEN GLOBAL RESPONSE PART AND MAIN RESPONSE
        String splitString = "$$**##$$";
        // Pattern.quote is needed because $, * and # are regex metacharacters. Limit 2 keeps any
        // later separators inside the main part. Without a separator, the array has one element.
        return fullResponseText.split(Pattern.quote(splitString), 2);
    }
}
