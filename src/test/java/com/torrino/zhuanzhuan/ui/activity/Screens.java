package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test help for the screen tests: answers from the server stand-in arrive on OkHttp threads and
 * reach the screens through the main looper.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Taps the view, then runs the main looper: ButterKnife's debouncing listeners take the next
     * tap only after that.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity the app started, which must be of this class.
     */
    static Intent nextStarted(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Starts the next activity the app asked for, which must be of this class.
     */
    static <T extends Activity> T openNext(Class<T> cls) {
        return Robolectric.buildActivity(cls, nextStarted(cls)).setup().get();
    }
}
