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

    /** Logs in and follows an app link. */
    static Activity open(String user, String password, String link) {
        return goTo(logIn(user, password), link);
    }

    /** Follows an app link from the current screen of a logged-in user. */
    static Activity goTo(Activity current, String link) {
        MyLinkHelper.goToLink(link);
        Activity opened = AppDriver.follow(current);
        AppDriver.settle(1000);
        return opened;
    }

    /** Logs in through the login screen and opens the screen that follows. */
    public static Activity logIn(String user, String password) {
        Activity current = AppDriver.logIn(user, password);
        if (MyMemory.getCurrentCoreId() <= 0) {
            throw new AssertionError("not logged in as " + user);
        }
        return current;
    }

    /** The interaction views of the row under a core screen's header ("more" last), once the row shows them. */
    static List<CoreObjectInteractionView> options(Activity root) {
        List<CoreObjectInteractionView> views = new ArrayList<>();
        ViewGroup row = (ViewGroup) AppDriver.shown(root, "interaction options", v -> v.getId() == R.id.ll_interaction_options_container
                && ((ViewGroup) v).getChildCount() > 0 && ((ViewGroup) v).getChildAt(0) instanceof CoreObjectInteractionView);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CoreObjectInteractionView) {
                views.add((CoreObjectInteractionView) row.getChildAt(i));
            }
        }
        return views;
    }

    /** Taps an interaction button (the row that holds its icon and label) as a finger does. */
    static void tap(Activity activity, CoreObjectInteractionView interactionView) {
        AppDriver.tap(activity, interactionView.findViewById(R.id.ll_container));
        AppDriver.settle(700);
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
