package gg.allabex.app.main.base.postfeed;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import gg.allabex.app.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the post, poll and article tests. */
public class PostScreens {

    /**
     * Drags a finger across the view, from right to left to show a pager's next page (or back, to
     * show the previous one). The pager's settling animation advances as frames are drawn, which Robolectric does
     * not do: its time is let pass and each pager in or around the view is given the frames.
     */
    public static void swipe(Activity activity, View view, boolean toNext) {
        AppDriver.settle(0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() * (toNext ? 0.7f : 0.1f);
        float to = at[0] + view.getWidth() * (toNext ? 0.1f : 0.7f);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, from + (to - from) * Math.min(i, 10) / 10, y, 0);
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        java.util.List<ViewPager> pagers = all(view, ViewPager.class);
        for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ViewPager) {
                pagers.add((ViewPager) p);
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 3; i++) {
            for (ViewPager pager : pagers) {
                pager.computeScroll();
            }
        }
        AppDriver.settle(500);
    }

    /** Taps the shown text with a finger (AppDriver.clickText) and lets the screen settle. */
    public static void clickText(Activity activity, String text) {
        AppDriver.clickText(activity, text);
        AppDriver.settle(200);
    }

    /**
     * Scrolls the screen's lists item by item until the text is shown, then scrolls its list so the
     * text lies in the upper part of what the list shows; returns its view.
     */
    public static View scrollTo(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 30 && !AppDriver.visibleTexts(activity).contains(text); i++) {
            for (android.support.v7.widget.RecyclerView list : all(decor, android.support.v7.widget.RecyclerView.class)) {
                list.scrollToPosition(i);
            }
            AppDriver.settle(100);
        }
        View view = AppDriver.viewWithText(activity, text);
        for (android.support.v7.widget.RecyclerView list : all(decor, android.support.v7.widget.RecyclerView.class)) {
            if (view != null && all(list, View.class).contains(view)) {
                int[] at = new int[2];
                int[] top = new int[2];
                view.getLocationInWindow(at);
                list.getLocationInWindow(top);
                list.scrollBy(0, at[1] - top[1] - list.getHeight() / 4);
                AppDriver.settle(100);
            }
        }
        return view;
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
