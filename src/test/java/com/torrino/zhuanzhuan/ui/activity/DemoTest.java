/*
 * Drives DemoActivity through its lifecycle and counts its log lines under DemoActivity.TAG. The
 * counts check that interval values reach a LiveData observer only while the activity is started,
 * and that destroying the activity ends the interval. received counts the observer's lines and
 * logged counts lines with any prefix, so each assertion compares a count taken before a run
 * period with one taken after it.
 */
package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;

import com.torrino.zhuanzhuan.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class DemoTest extends AppTest {

    private static long received() {
        return logged("接收到liveData的值");
    }

    /**
     * Counts matching lines rather than testing for one, because ShadowLog keeps every log of the
     * test; an unchanged count after a run period is what proves no new line appeared.
     */
    private static long logged(String prefix) {
        return ShadowLog.getLogsForTag(DemoActivity.TAG).stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    @Test
    public void startedDemoLogsEachIntervalValueThroughLiveData() throws Exception {
        // getActivityInfo throws NameNotFoundException when DemoActivity has no manifest entry, so
        // an unregistered activity fails here before setup.
        RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), DemoActivity.class), 0);
        ActivityController<DemoActivity> demo = Robolectric.buildActivity(DemoActivity.class).setup();
        // Waiting for two values shows the interval ticks repeatedly and not just once.
        waitUntil(() -> received() >= 2);
        assertEquals("接收到liveData的值：0", ShadowLog.getLogsForTag(DemoActivity.TAG).stream()
                .filter(l -> l.msg.startsWith("接收到")).findFirst().get().msg);
        // Stopped, the observer gets nothing while the interval goes on.
        demo.pause().stop();
        long seen = received();
        runFor(1500);
        assertEquals(seen, received());
        // Closed, it stops the interval.
        demo.destroy();
        // Snapshot of the producer-side lines taken after destroy; an equal count 1500 ms later
        // means no value was set in that time.
        long set = logged("设置给liveData的值");
        runFor(1500);
        assertEquals(set, logged("设置给liveData的值"));
    }
}
