package gg.allabex.app.util.external;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Patterns for finding things in user text.
 */
public class Regex {
    /**
     * Web addresses, with or without scheme ("https://example.com/a", "www.example.com",
     * "example.com"): the platform's own WEB_URL pattern.
     */
    public static final Pattern WEB_URL_PATTERN = Patterns.WEB_URL;
}
