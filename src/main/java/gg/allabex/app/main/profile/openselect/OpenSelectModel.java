/*
 * Sends the three open-select requests to the server: adding an option under a header id, fetching
 * a header's options filtered by a query while excluding given option ids, and setting an option's
 * muted flag. Each method builds a fresh MyRequestHelper, fills string pairs, targets an endpoint
 * from MyUrlConfig and relays success or failure unchanged to the caller's callback. That callback
 * must be non-null by the time the response arrives. No state is shared between calls.
 */
package gg.allabex.app.main.profile.openselect;

import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OpenSelectModel
{
    public static void addOption(int oshId, String value, final MyRequestCallback myRequestCallback)
    {
        MyRequestHelper req = new MyRequestHelper();

        // Ints are sent as decimal strings, so oshId 12 becomes "12"; value goes out exactly as
        // given.
        Map<String, String> pairs = new HashMap<>();
        pairs.put("oshId", Integer.toString(oshId));
        pairs.put("name", value);

        req
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.ADD_OPEN_SELECT_OPTION))
                .setPostPairs(pairs)
                .request(new MyRequestCallback() {
                    // The wrapper adds nothing of its own: a null myRequestCallback only fails
                    // here, when the response comes back, not when the request is made.
                    @Override
                    public void onSuccess(MyResponse response, String body)
                    {
                        myRequestCallback.onSuccess(response, body);
                    }

                    @Override
                    public void onFailure(MyResponse response, IOException e)
                    {
                        myRequestCallback.onFailure(response, e);
                    }
                });
    }

    public static void getOptions(int oshId, String query, ArrayList<Integer> excludeOsoIds, final MyRequestCallback myRequestCallback)
    {
        MyRequestHelper req = new MyRequestHelper();

        Map<String, String> pairs = new HashMap<>();
        pairs.put("oshId", Integer.toString(oshId));
        pairs.put("query", query);
        // The whole id list travels as one JSON string in a single pair rather than as repeated
        // keys.
        pairs.put("excludeOsoIds", MyJSONWrite.writeAsString(excludeOsoIds));

        req
            .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_OPEN_SELECT_OPTIONS))
            .setPostPairs(pairs)
            .request(new MyRequestCallback() {
                @Override
                public void onSuccess(MyResponse response, String body)
                {
                    myRequestCallback.onSuccess(response, body);
                }

                @Override
                public void onFailure(MyResponse response, IOException e)
                {
                    myRequestCallback.onFailure(response, e);
                }
            });
    }

    public static void muteOpenSelectOptionChannel(int osoId, int muted, final MyRequestCallback myRequestCallback)
    {
        MyRequestHelper req = new MyRequestHelper();

        Map<String, String> pairs = new HashMap<>();
        pairs.put("osoId", Integer.toString(osoId));
        // muted is passed through as a number string with no range check, so whatever int the
        // caller gives is sent.
        pairs.put("muted", Integer.toString(muted));

        req.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.MUTE_OPEN_SELECT))
            .setPostPairs(pairs)
            .request(new MyRequestCallback() {
                @Override
                public void onSuccess(MyResponse response, String body)
                {
                    myRequestCallback.onSuccess(response, body);
                }

                @Override
                public void onFailure(MyResponse response, IOException e)
                {
                    myRequestCallback.onFailure(response, e);
                }
            });
    }
}
