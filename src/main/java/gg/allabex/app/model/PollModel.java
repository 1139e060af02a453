/*
 * Sends a poll answer to the server. submitPollAnswer serialises the PollAnswer to JSON with
 * MyJSONWrite, puts it in a single form pair, and has a new MyRequestHelper send it to the URL
 * configured as SUBMIT_POLL_ANSWER. The outcome reaches the caller later through its callback.
 */
package gg.allabex.app.model;

import gg.allabex.app.core.poll.PollAnswer;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PollModel {
    /**
     * Returns at once; the result is delivered asynchronously through myRequestCallback.
     */
    public static void submitPollAnswer(PollAnswer pollAnswer, final MyRequestCallback myRequestCallback) {
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        String pollAnswerJson = MyJSONWrite.writeAsString(pollAnswer);
        postPairs.put(
                "pollAnswer",
                pollAnswerJson
        );
        myRequestHelper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.SUBMIT_POLL_ANSWER))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        myRequestCallback.onFailure(myResponse, e);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String myString) {
                        myRequestCallback.onSuccess(myResponse, myString);
                    }
                });
    }
}
