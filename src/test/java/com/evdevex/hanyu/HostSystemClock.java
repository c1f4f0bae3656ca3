/*
 * Replaces SystemClock.sleep for the tests. On the main thread it only moves Robolectric's paused
 * clock forward, so delayed messages become due without any real waiting. On any other thread,
 * such as the carousel's timer, it really blocks the thread, so background loops keep their real
 * pace while the main looper is idled by hand.
 */
package com.evdevex.hanyu;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The host's clock: as on a device, SystemClock.sleep on a worker thread (the carousel's timer) waits for real;
 * on the main thread it only moves the paused clock on, as Robolectric does.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class HostSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        // The main thread is recognised by comparing loopers. A worker thread without a looper
        // gets null here and takes the real sleep below.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Sleeping 3000 ms here makes messages posted up to 3 s ahead become due at the next
            // idle.
            ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again instead of throwing, so the thread's own loop can
            // notice it and end.
            Thread.currentThread().interrupt();
        }
    }
}
