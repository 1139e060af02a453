/*
 * Reads values stored in a ProfileDetail: a numeric validator id from its config map, and the icon
 * path that matches a chosen option in parallel semicolon-separated option and icon lists.
 */
package gg.allabex.app.model;

import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.util.internal.MyMiscUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class ProfileDetailModel {
    /**
     * Returns -1 when the "validator_id" key is absent or its value fails MyMiscUtil.isNumeric.
     */
    public static int getProfileDetailValidatorId(ProfileDetail profileDetail){
        HashMap<String,String> configValues = profileDetail.getConfigValues();
        if(!configValues.containsKey("validator_id")){
            return -1;
        }
        String idString = configValues.get("validator_id");
        if(!MyMiscUtil.isNumeric(idString)){
            return -1;
        }
        return Integer.parseInt(idString);
    }
    public static String getIconForRadioOrCheckboxProfileDetailOption(String detailValue, String detailOptionsAsString, String detailIconPathsAsString){
        detailValue = detailValue.replace("\\;", ";");
        // An escaped "\;" inside an option is swapped for a placeholder before splitting, so it is
        // not read as a separator, and is restored afterwards. Example: options "x;a\;b;y", value
        // "a\;b" and icons "i0;i1;i2" give options [x, a;b, y], index 1 and the result "i1".
        detailOptionsAsString = detailOptionsAsString.replace("\\;","||DELIMITER||");
        List<String> detailOptions = Arrays.asList(detailOptionsAsString.split(";"));
        ListIterator<String> listIterator = detailOptions.listIterator();
        while(listIterator.hasNext()){
            String element = listIterator.next();
            element = element.replace("||DELIMITER||", ";");
            listIterator.set(element);
        }
        if(detailIconPathsAsString == null){
            return "";
        }
        // Icon paths have no escaping. An option index past the end of this list, or a value
        // matching no option, returns "".
        List<String> detailIconPaths = Arrays.asList(detailIconPathsAsString.split(";"));
        int value = detailOptions.indexOf(detailValue);
        if(detailIconPaths.size() <= value){
            return "";
        }
        if(value == -1){
            return "";
        }
        return detailIconPaths.get(value);
    }
}
