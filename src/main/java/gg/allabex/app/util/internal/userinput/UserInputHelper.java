/*
 * Records user actions in the local Realm store and sends pending ones to the server in batches.
 * createUserInput fills a new record with the current user, community and time. storeUserInput
 * gives it the next localId and saves it. commitUserInputs selects pending records, marks them
 * status 2 with a fresh attempt date and posts them as one JSON array. It then sets status 1 on
 * each record whose localId the server returns. storeAndCommitUserInput saves and then sends, so
 * each new action also flushes older pending records.
 */
package gg.allabex.app.util.internal.userinput;

import com.fasterxml.jackson.databind.ObjectMapper;

import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyRealmHelper;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInputHelper {

    public static void storeUserInput(UserInput userInput) {

        //Realm
        Realm realm = MyRealmHelper.getRealm();

        //Set user input local id
        Long localId = realm.where(UserInput.class).max("localId") != null ? realm.where(UserInput.class).max("localId").longValue() + 1 : 1;
        userInput.setLocalId((int) (localId.longValue()));

        //Write
        realm.beginTransaction();
        realm.copyToRealm(userInput);
        realm.commitTransaction();
    }

    public static void commitUserInputs() {

        //Dates
        Long nowTimestamp = new Date().getTime();
        // 1000 * 60 * 10 = 600000 ms. The query below combines commitStatus 0 or 2 with
        // lastCommitAttemptDate earlier than this cutoff.
        final Date checkIfDate = new Date(nowTimestamp - (1000 * 60 * 10)); //10 minutes behind now
        List<UserInput> userInputsInter = null;

        //Realm
        final Realm realm = MyRealmHelper.getRealm();

        //Get user inputs
        RealmResults<UserInput> userInputsResults = realm
                .where(UserInput.class)
                .equalTo("commitStatus", 0)
                .or()
                .equalTo("commitStatus", 2)
                .lessThan("lastCommitAttemptDate", checkIfDate)
                .findAll();

        // The matches are copied into a plain list. The same fixed batch is then updated,
        // serialized and later matched against the server's reply.
        userInputsInter = new ArrayList<>();
        for (UserInput userInput : userInputsResults) {
            userInputsInter.add(userInput);
        }

        //Set status to 2
        realm.beginTransaction();
        // Every record in the batch gets status 2 and the current time as its attempt date. This
        // happens in one transaction before anything is sent, so the date cutoff counts from this
        // attempt.
        for (UserInput userInput : userInputsInter) {
            userInput.setCommitStatus(2);
            userInput.setLastCommitAttemptDate(new Date());
            realm.copyToRealm(userInput);
        }
        realm.commitTransaction();

        //Create user inputs json
        String userInputsJson = null;
        StringWriter stringWriter = new StringWriter();
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // If serialization fails, the error is logged and the method returns. The batch stays
            // at status 2 and no request is made.
            objectMapper.writeValue(stringWriter, userInputsInter);
            userInputsJson = stringWriter.toString();
            stringWriter.close();
        } catch (Exception e) {
            MyLog.quickLog(e.toString());
            return;
        }

        //Post pairs
        Map<String, String> postPairs = new HashMap<>();
        postPairs.put("userInputs", userInputsJson);

        //Create request
        final List<UserInput> finalUserInputs = userInputsInter;
        new MyRequestHelper()
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.COMMIT_USER_INPUTS))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onSuccess(MyResponse response, String responseString) {

                        try {
                            ObjectMapper objectMapper = new ObjectMapper();
                            objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                            // The reply is read as a JSON array of localIds. For example, [3, 5]
                            // sets status 1 on records 3 and 5 in the batch, and the others keep
                            // status 2.
                            List<Integer> inputLocalIds = objectMapper.readValue(responseString, ArrayList.class);
                            realm.beginTransaction();

                            for (UserInput userInput : finalUserInputs) {
                                if (inputLocalIds.contains(userInput.getLocalId())) {
                                    userInput.setCommitStatus(1);
                                }
                                // Every record in the batch is written back, whether or not it
                                // matched.
                                realm.copyToRealm(userInput);
                            }

                            realm.commitTransaction();
                        } catch (Exception e) {
                            MyLog.quickLog(e.toString());
                            try {
                                // On any parse or write error, an open transaction is cancelled so
                                // the Realm is not left mid-transaction. The records keep status
                                // 2.
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }
                            } catch (Exception cancelException) {
                                MyLog.quickLog(cancelException.toString());
                            }
                        }
                    }

                    // A failed request changes nothing locally. The batch keeps status 2 and the
                    // attempt date set above.
                    @Override
                    public void onFailure(MyResponse response, IOException e) {

                    }
                });
    }

    public static void storeAndCommitUserInput(UserInput userInput) {
        storeUserInput(userInput);
        commitUserInputs();
    }

    /**
     * The shorter overloads fill the missing arguments with empty strings.
     */
    public static UserInput createUserInput(int uihId) {
        return createUserInput(uihId, "", "", "", "", "");
    }

    public static UserInput createUserInput(int uihId, String arg1) {
        return createUserInput(uihId, arg1, "", "", "", "");
    }

    public static UserInput createUserInput(int uihId, String arg1, String arg2) {
        return createUserInput(uihId, arg1, arg2, "", "", "");
    }

    public static UserInput createUserInput(int uihId, String arg1, String arg2, String arg3) {
        return createUserInput(uihId, arg1, arg2, arg3, "", "");
    }

    public static UserInput createUserInput(int uihId, String arg1, String arg2, String arg3, String arg4, String arg5) {

        //Set user id and community id
        int userId = MyMemory.getUserAuth().getUserId();
        int cId = MyMemory._getCommunityId();

        // arg1 is passed on as given, while a null arg2 to arg5 becomes an empty string. The id is
        // 0 and the timestamp is the current time.
        return rawCreateUserInput(0, uihId, userId, cId, arg1, arg2 == null ? "" : arg2, arg3 == null ? "" : arg3, arg4 == null ? "" : arg4, arg5 == null ? "" : arg5, new Date());
    }

    /**
     * Copies the arguments as given, with no null handling. localId and commitStatus are not set
     * here; storeUserInput assigns localId.
     */
    public static UserInput rawCreateUserInput(int id, int uihId, int uId, int cId, String arg1, String arg2, String arg3, String arg4, String arg5, Date timestamp) {

        UserInput userInput = new UserInput();
        userInput.setId(id);
        userInput.setUihId(uihId);
        userInput.setuId(uId);
        userInput.setcId(cId);
        userInput.setArg1(arg1);
        userInput.setArg2(arg2);
        userInput.setArg3(arg3);
        userInput.setArg4(arg4);
        userInput.setArg5(arg5);
        userInput.setTimestamp(timestamp);

        return userInput;
    }
}
