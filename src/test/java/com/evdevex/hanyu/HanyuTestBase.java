package com.evdevex.hanyu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evdevex.hanyu.server.ChatServer;
import com.evdevex.hanyu.server.ShopServer;
import com.evdevex.hanyu.utils.DataSharedPreference;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in servers (started once per run), the settings that point the app at
 * them, and the helpers to start screens and wait for the servers' answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostSystemClock.class)
public abstract class HanyuTestBase {
    protected static ShopServer server;
    protected static ChatServer chat;

    @Before
    public void startServers() throws Exception {
        if (server == null) {
            server = ShopServer.start();
            chat = ChatServer.start();
        }
        System.setProperty("hanyu.server", server.url());
        System.setProperty("hanyu.chat", chat.url());
        server.reset();
        PayTask.result = PayTask.CANCELLED;
        // DataSharedPreference keeps its SharedPreferences in a static: let each test start logged out
        Field prefs = DataSharedPreference.class.getDeclaredField("mSharedPreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    /** Stores the user as ReadyLoginActivity does after a login. */
    protected void login(int uid) {
        DataSharedPreference prefs = new DataSharedPreference(RuntimeEnvironment.getApplication());
        prefs.setUserId(uid);
        prefs.settoken("token" + uid);
        prefs.setUserName("用户" + uid);
    }

    protected <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            sleep(20);
        }
    }

    protected ShopServer.Req waitForRequest(String path) {
        waitFor(() -> server.last(path) != null);
        return server.last(path);
    }

    /**
     * Runs the main looper a few times with short sleeps, and on while a request is still out (at most 10 s), so
     * answers from the servers arrive.
     */
    protected void idle() {
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; i < 8 || sending() && System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a thread is still inside HttpSender (its requests run on threads of their own). */
    private static boolean sending() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.evdevex.hanyu.http.HttpSender")) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clears the stand-in's request list, runs the action, and waits for its request to path. */
    protected Map<String, String> sent(String path, Runnable action) {
        server.reset();
        action.run();
        return waitForRequest(path).fields;
    }

    /** Asserts the screen the activity started next and returns its Intent. */
    protected Intent opened(Activity a, Class<? extends Activity> screen) {
        Intent i = nextStarted(a);
        assertNotNull("nothing started", i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The visible texts of the activity's window, joined by '\n'. */
    protected String screenText(Activity a) {
        StringBuilder out = new StringBuilder();
        collect(a.getWindow().getDecorView(), out);
        return out.length() == 0 ? "" : out.substring(0, out.length() - 1);
    }

    protected Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The flags the receiver of this action was registered with, or -1 when none is registered. */
    protected static int receiverFlags(String action) {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(action)) {
                return w.flags;
            }
        }
        return -1;
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
