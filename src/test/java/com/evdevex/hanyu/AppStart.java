/*
 * Starts a local ShopServer and ChatServer and points the app at them through system properties.
 * It then launches the activity the package registers for the launcher and waits for the advert
 * request and its answer. Finally it prints the texts the screen shows and renders the window to a
 * PNG.
 */
package com.evdevex.hanyu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdevex.hanyu.server.ChatServer;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as its host would, from the launcher, against the stand-in servers, then prints what
 * the screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Prints the activity's simple name followed by every visible non-empty text, one per line.
     */
    @Test
    public void start() throws Exception {
        // The servers must be running and their URLs set before the activity starts, because the
        // app reads the hanyu.server and hanyu.chat properties.
        ShopServer server = ShopServer.start();
        ChatServer chat = ChatServer.start();
        System.setProperty("hanyu.server", server.url());
        System.setProperty("hanyu.chat", chat.url());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.evdevex.hanyu");
        // The launcher activity is looked up through the package manager, so the run does not
        // depend on the activity's class name.
        String name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(name);
        // setup takes the activity through create, start and resume, so the first requests are
        // already sent when this returns.
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();

        // the guide's data comes from the server on a background thread
        for (int i = 0; i < 100 && server.last("app/user/getAdvert") == null; i++) {
            // Polls up to 100 times with 50 ms pauses, about 5 s. It stops early once the request
            // reaches the server.
            Thread.sleep(50);
        }
        // The answer comes back on a worker thread and is posted to the main looper. About 1 s of
        // sleeping and idling lets those posted callbacks run and fill the screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.print(texts);

        // Each side is at least 1 px, because Bitmap.createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // With native graphics mode the draw produces real pixels, so the PNG shows the layout.
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // Creates the target folder when it is missing, so the write does not fail.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Skips any view that is not VISIBLE, together with all of its children.
     */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A ViewPager is reported by its page count, because its pages may hold no text.
        if (v instanceof android.support.v4.view.ViewPager && ((android.support.v4.view.ViewPager) v).getAdapter() != null) {
            out.append("[pages: ").append(((android.support.v4.view.ViewPager) v).getAdapter().getCount()).append("]\n");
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
}
