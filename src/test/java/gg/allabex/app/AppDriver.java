package gg.allabex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: starts the launcher activity, follows every
 * activity it starts, and reads what the screen shows.
 */
public class AppDriver {
    /** The controller of each activity this app start opened and not yet destroyed, the top one last. */
    public static final Map<Activity, ActivityController<? extends Activity>> controllers = new LinkedHashMap<>();

    /** Starts the MQTT broker (Debian's mosquitto) and the backend stand-in where they are not running yet. */
    public static synchronized void startServers() {
        int broker = Integer.getInteger("app.broker.port", 1883);
        int backend = Integer.getInteger("app.backend.port", 8089);
        try {
            if (!listening(broker)) {
                // (its log goes nowhere: unread, a full pipe would stop the broker mid-run)
                Process mosquitto = new ProcessBuilder("/usr/sbin/mosquitto", "-p", Integer.toString(broker))
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                Runtime.getRuntime().addShutdownHook(new Thread(mosquitto::destroy));
                for (int i = 0; i < 100 && !listening(broker); i++) {
                    Thread.sleep(50);
                }
            }
            if (!listening(backend)) {
                Backend.start(backend);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts the launcher intent's activity and follows the activities it starts. */
    public static Activity launch() {
        startServers();
        controllers.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(start(intent));
    }

    /**
     * Starts the intent's activity as Android does: the one on top is paused (and with
     * FLAG_ACTIVITY_CLEAR_TASK every one finished), the new one created and, unless it finished in
     * onCreate, resumed; then the covered one is stopped, and each finished one destroyed.
     */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> covered = top();
            if (covered != null && covered.get().isResumed()) {
                covered.pause();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                controllers.keySet().forEach(Activity::finish);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).create();
            if (controller.get().isFinishing()) { // Android destroys it unseen, and the covered one resumes
                destroy(controller);
                closeFinished();
                return controller.get();
            }
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
            if (covered != null) {
                covered.stop();
            }
            controllers.put(controller.get(), controller);
            closeFinished();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ActivityController<? extends Activity> top() {
        ActivityController<? extends Activity> top = null;
        for (ActivityController<? extends Activity> c : controllers.values()) {
            top = c;
        }
        return top;
    }

    /** Destroys each finished activity (pausing and stopping it first) and resumes the one left on top, as Android does. */
    private static void closeFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = controllers.values().iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                it.remove();
                if (c.get().isResumed()) {
                    c.pause();
                }
                destroy(c.stop());
            }
        }
        ActivityController<? extends Activity> top = top();
        if (top != null && !top.get().isResumed()) {
            top.restart().resume().topActivityResumed(true);
        }
    }

    /** Destroys the activity, and with it, as Android does, its window and those it opened (dialogs, pop-ups). */
    private static void destroy(ActivityController<? extends Activity> c) {
        Object activityToken = c.get().getActivityToken();
        Object windowToken = c.get().getWindow().getDecorView().getWindowToken();
        c.destroy();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            Object token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            if (token != null && (token == activityToken || token == windowToken)) {
                global.removeView(root, true);
            }
        }
    }

    /**
     * Recreates the activity as Android does when the screen turns (the manifest handles no
     * configuration change) or when its process was killed and is restored: its state is saved, it
     * is destroyed with its window, and a new one is built from that state. Returns the new one.
     */
    public static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> c = controllers.remove(activity);
        c.recreate();
        controllers.put(c.get(), c);
        settle(300);
        return c.get();
    }

    /** Logs in through the login screen, as a person would, and follows to the screen that opens. */
    public static Activity logIn(String username, String password) {
        return follow(submitLogIn(username, password));
    }

    /** Logs in through the login screen and waits until the server's answer starts a screen (left unopened). */
    public static Activity submitLogIn(String username, String password) {
        Activity login = launch();
        click(login, R.id.rl_tv_login_button_container_cfs2);
        type(login, R.id.met_username_cfl, username);
        type(login, R.id.met_password_cfl, password);
        click(login, R.id.fab_continue_cfl);
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            settle(200); // the server's answer may take a while on a busy machine
        }
        return login;
    }

    /** Logs in through the login screen and drops the screens it starts (for jobs that begin elsewhere than at home). */
    public static Activity logInUnopened(String username, String password) {
        Activity login = submitLogIn(username, password);
        settle(1500);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            settle(100);
        }
        return login;
    }

    /** Taps the shown view with this id (an icon button, say), as a finger would: at its centre on the screen. */
    public static void click(Activity activity, int id) {
        tap(activity, shown(activity, activity.getResources().getResourceEntryName(id), v -> v.getId() == id));
    }

    /** Settles until a wanted view shows (at most 10 s) and returns the first; fails naming what it waited for otherwise. */
    public static View shown(Activity activity, String what, java.util.function.Predicate<View> wanted) {
        settle(200); // a list that lays itself out again replaces the rows it showed
        View view = null;
        for (int i = 0; i < 50 && view == null; i++) {
            view = firstShown(activity, wanted);
            if (view == null) {
                settle(200);
            }
        }
        if (view == null) {
            throw new AssertionError("no shown view " + what);
        }
        return view;
    }

    /** Types the text into the shown field with this id (waiting for it as click does). */
    public static void type(Activity activity, int id, String text) {
        ((EditText) shown(activity, activity.getResources().getResourceEntryName(id), v -> v.getId() == id)).setText(text);
    }

    /**
     * Lets the main looper and background work settle, then opens each started activity in turn;
     * returns the last one opened, or, where none opened and the given one has finished, the one
     * it returned to.
     */
    public static Activity follow(Activity current) {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 20; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) { // (one started already opens at once: its starter pauses before laying out again)
                settle(300);
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                closeFinished();
                return i == 0 && current != null && current.isFinishing() && top() != null ? top().get() : current;
            }
            current = start(next);
        }
        return current;
    }

    /** Runs the main looper for about the given time, so callbacks from background threads arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Settles until the screen shows this text (at most 10 s); fails with what it shows otherwise. */
    public static void awaitText(Activity activity, String text) {
        for (int i = 0; i < 50 && !visibleTexts(activity).contains(text); i++) {
            settle(200);
        }
        if (!visibleTexts(activity).contains(text)) {
            throw new AssertionError("the screen does not show " + text + ": " + visibleTexts(activity));
        }
    }

    /** Taps the shown view with this text, as a finger would: at its centre on the screen. */
    public static void clickText(Activity activity, String text) {
        tap(activity, viewWithText(activity, text));
    }

    /** The shown view with this text, in the activity's window or one opened over it (waits for it as awaitText does). */
    public static View viewWithText(Activity activity, String text) {
        settle(200); // a list that lays itself out again replaces the rows it showed
        awaitText(activity, text);
        java.util.function.Predicate<View> withText = v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
        View onScreen = firstShown(activity, v -> onScreen(v) && withText.test(v)); // one that lies on the screen first
        return onScreen != null ? onScreen : firstShown(activity, withText);
    }

    /** The first shown view that is wanted, searching the top window first. */
    private static View firstShown(Activity activity, java.util.function.Predicate<View> wanted) {
        for (View root : windows(activity)) {
            View found = findShown(root, wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the view has a size and its centre lies on the screen (where a finger can tap it). */
    public static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        return view.getWidth() > 0 && view.getHeight() > 0 && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight();
    }

    /**
     * A finger's touch down and up at the centre of the view, dispatched through the window that
     * shows it; fails when the view has no size or its centre lies off the screen.
     */
    public static void tap(Activity activity, View view) {
        settle(0); // a pending layout pass runs first
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (!onScreen(view)) {
            throw new AssertionError("nothing is shown to tap: " + view + " " + view.getWidth() + "x" + view.getHeight()
                    + " at " + x + "," + y + " on a " + root.getWidth() + "x" + root.getHeight() + " screen");
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle(300);
    }

    /** The activity's window and the windows opened over it since (dialogs, pop-ups), the top one first. */
    private static List<View> windows(Activity activity) {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        View decor = activity.getWindow().getDecorView();
        List<View> roots = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root == decor) {
                roots.clear();
            }
            roots.add(0, root);
        }
        return roots.contains(decor) ? roots : List.of(decor);
    }

    private static View findShown(View view, java.util.function.Predicate<View> wanted) {
        if (!view.isShown()) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findShown(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    /**
     * Removes the windows a test leaves open (Robolectric keeps them), so that late callbacks from
     * its background work lay out no stale screen in the next test. Call it from an @After.
     */
    public static void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** The texts of the views that are shown, in the activity's window and those opened over it. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View root : windows(activity)) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A finger drawn upward from the view's centre by this many pixels (scrolling what holds it). */
    public static void swipeUp(Activity activity, View from, int by) {
        int[] at = new int[2];
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = from.getRootView();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + i * 30L, action, x, y - by * Math.max(0, i - 1) / 8f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        settle(500);
    }

    /**
     * Lets this much time pass on the screen, frame by frame: the clock moves on and each frame
     * every view computes its scroll as drawing it does on a phone (Robolectric draws no frame
     * itself), so what slides as it is drawn moves on (a drawer, a pager, a panel).
     */
    public static void frames(Activity activity, long millis) {
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            computeScroll(activity.getWindow().getDecorView());
        }
        settle(100);
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            computeScroll(((ViewGroup) view).getChildAt(i));
        }
    }
}
