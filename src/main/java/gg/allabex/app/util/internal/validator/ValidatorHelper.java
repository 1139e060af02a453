/*
 * Sends input to the server's validate endpoint and reports the parsed result through a
 * ValidatorCallback. validate signals onValidatorStart first. For the username and phone number
 * ids, it wraps the given string with the current community id into a JSON object. Any other id
 * sends the caller's inputJson unchanged. Every path ends in _sendValidatorRequest, which posts
 * the JSON and the validator id, then parses a successful reply into a ValidatorResponse before
 * calling onSuccess.
 */
package gg.allabex.app.util.internal.validator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ValidatorHelper {

    //Validator ids
    public static final int ID_USERNAME_VALIDATOR = 1;
    public static final int ID_USER_PHONE_NUMBER_VALIDATOR = 2;

    //Validate
    public static void validate(int validatorId, String inputJson, ValidatorCallback validatorCallback) {

        //Validator start
        validatorCallback.onValidatorStart();

        //Check
        switch (validatorId) {
            // For these two ids, the inputJson argument is used as the raw username or phone
            // number, not as JSON.
            case ID_USERNAME_VALIDATOR:
                validateUsername(inputJson, validatorCallback);
                break;
            case ID_USER_PHONE_NUMBER_VALIDATOR:
                validateUserPhoneNumber(inputJson, validatorCallback);
                break;
            // Other ids reach the server with the input exactly as given, so the caller must
            // supply it as JSON.
            default:
                _sendValidatorRequest(inputJson, validatorId, validatorCallback);
        }
    }

    //validateUserPhoneNumber
    public static void validateUserPhoneNumber(String phoneNumberAsString, final ValidatorCallback validatorCallback) {

        //Input map
        Map<String, String> inputMap = new HashMap<>();
        // Both values are strings. For example, community 5 gives "5" for communityId. Calling
        // this method directly, rather than through validate, skips onValidatorStart.
        inputMap.put("communityId", Integer.toString(MyMemory._getCommunityId()));
        inputMap.put("phoneNumber", phoneNumberAsString);

        //Convert to json
        Type mapType = new TypeToken<Map<String, String>>() {}.getType();
        // The TypeToken makes Gson serialize the map as Map<String, String>, giving a flat JSON
        // object.
        String inputJson = new Gson().toJson(inputMap, mapType);

        //Send validate request
        _sendValidatorRequest(inputJson, ID_USER_PHONE_NUMBER_VALIDATOR, validatorCallback);
    }

    //validateUsername
    public static void validateUsername(String userName, final ValidatorCallback validatorCallback) {

        //Input map
        Map<String, String> inputMap = new HashMap<>();
        // Same shape as the phone number object, with the key username instead of phoneNumber.
        inputMap.put("communityId", Integer.toString(MyMemory._getCommunityId()));
        inputMap.put("username", userName);

        //Convert to json
        Type mapType = new TypeToken<Map<String, String>>() {}.getType();
        String inputJson = new Gson().toJson(inputMap , mapType);

        //Send validate request
        _sendValidatorRequest(inputJson, ID_USERNAME_VALIDATOR, validatorCallback);
    }

    //_sendValidatorRequest
    private static void _sendValidatorRequest(String inputJson, int validatorId, final ValidatorCallback validatorCallback) {

        //Package post pairs
        Map<String, String> postMap = new HashMap<>();
        postMap.put("inputJson", inputJson);
        postMap.put("validatorId", Integer.toString(validatorId));

        //Request callback
        new MyRequestHelper()
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.VALIDATE))
                .setPostPairs(postMap).request(new MyRequestCallback() {
            @Override
            public void onSuccess(MyResponse response, final String responseString) {
                try {
                    // onSuccess fires only from the parse callback, after parsing finishes. The
                    // cast assumes the parsed object is a ValidatorResponse.
                    MyJSONParse.asyncParse(responseString, ValidatorResponse.class, new MyJSONParseCallback() {
                        @Override
                        public void onParseFinished(Object object) {
                            ValidatorResponse validatorResponse = (ValidatorResponse)object;
                            validatorCallback.onSuccess(responseString, validatorResponse);
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions thrown while starting the parse land here. They are reported
                    // with the same message as a failed request.
                    MyLog.quickLog(e.toString());
                    validatorCallback.onFailure("Request to server failed");
                }
            }

            @Override
            public void onFailure(MyResponse response, IOException e) {
                validatorCallback.onFailure("Request to server failed");
            }
        });
    }

}
