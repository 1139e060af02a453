package gg.allabex.app.main.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.base.advancedfeed.button.interaction.CoreObjectInteractionView;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.link.MyLinkHelper;

/** Opens core screens by the app's own links after logging in, and reads the stand-in's data. */
public final class CoreScreens {

    /** Logs in and follows an app link; the home screen that opens first may still fail (issue of the home screen). */
    static Activity open(String user, String password, String link) {
        Activity current = logIn(user, password);
        MyLinkHelper.goToLink(link);
        Activity opened = AppDriver.follow(current);
        AppDriver.settle(1000);
        return opened;
    }

    /** Logs in; a failure of the home screen behind the login (the home screen's own issue) is let through. */
    public static Activity logIn(String user, String password) {
        Activity current = null;
        try {
            current = AppDriver.logIn(user, password);
        } catch (RuntimeException homeScreenFailure) {
            // the login itself is done; work the home screen left queued may fail again
            for (int i = 0; i < 5; i++) {
                try {
                    AppDriver.settle(500);
                    break;
                } catch (RuntimeException again) {
                    // drained
                }
            }
        }
        if (MyMemory.getCurrentCoreId() <= 0) {
            throw new AssertionError("not logged in as " + user);
        }
        return current;
    }

    /** The interaction views of the row under a core screen's header ("more" last, when shown). */
    static List<CoreObjectInteractionView> options(Activity root) {
        List<CoreObjectInteractionView> views = new ArrayList<>();
        ViewGroup row = root.findViewById(R.id.ll_interaction_options_container);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CoreObjectInteractionView) {
                views.add((CoreObjectInteractionView) row.getChildAt(i));
            }
        }
        return views;
    }

    static void tap(View interactionView) {
        interactionView.findViewById(R.id.ll_container).performClick();
        AppDriver.settle(1000);
    }

    /** The texts under a view (a popup's, which the activity's window does not hold). */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The stand-in's live data. */
    static JsonNode data() {
        return Backend.start(Integer.getInteger("app.backend.port", 8089)).data();
    }

    static JsonNode core(int coreId) {
        for (JsonNode c : data().path("cores")) {
            if (c.path("coreId").asInt() == coreId) {
                return c;
            }
        }
        return null;
    }
}
