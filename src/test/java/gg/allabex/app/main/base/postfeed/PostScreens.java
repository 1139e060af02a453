package gg.allabex.app.main.base.postfeed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import gg.allabex.app.AppDriver;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the post, poll and article tests. */
public class PostScreens {

    /** Logs in through the login screen and drops the screens it opens (the home is not needed). */
    public static void logIn(String username, String password) {
        AppDriver.submitLogIn(username, password);
        AppDriver.settle(1000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            AppDriver.settle(100);
        }
    }

    /** Clicks the nearest clickable view holding the shown text. */
    public static void clickText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.settle(500);
    }

    public static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the screen's lists item by item until the text is shown; returns its view. */
    public static View scrollTo(Activity activity, String text) {
        for (int i = 0; i < 30 && find(activity.getWindow().getDecorView(), text) == null; i++) {
            for (android.support.v7.widget.RecyclerView list : all(activity.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class)) {
                list.scrollToPosition(i);
            }
            AppDriver.settle(100);
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Every view of that class inside the view. */
    public static <T> java.util.List<T> all(View view, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /** The first EditText inside the view. */
    public static android.widget.EditText editText(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The backend stand-in's live data list of that name (read only). */
    public static JsonNode data(String list) {
        return Backend.start(Integer.getInteger("app.backend.port", 8089)).data().get(list);
    }

    /** The stored post whose text is given, or null. */
    public static JsonNode post(String text) {
        for (JsonNode p : data("posts")) {
            if (p.path("text").asText().equals(text)) {
                return p;
            }
        }
        return null;
    }
}
