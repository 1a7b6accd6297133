package com.torrino.zhuanzhuan.ui.activity;

import static com.torrino.zhuanzhuan.ui.activity.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    private static long received() {
        return ShadowLog.getLogsForTag(DemoActivity.TAG).stream().filter(l -> l.msg.startsWith("接收到liveData的值")).count();
    }

    @Test
    public void startedDemoLogsEachIntervalValueThroughLiveData() throws Exception {
        RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), DemoActivity.class), 0);
        ActivityController<DemoActivity> demo = Robolectric.buildActivity(DemoActivity.class).setup();
        waitUntil(() -> received() >= 2);
        assertEquals("接收到liveData的值：0", ShadowLog.getLogsForTag(DemoActivity.TAG).stream()
                .filter(l -> l.msg.startsWith("接收到")).findFirst().get().msg);
        // Stopped, the observer gets nothing while the interval goes on.
        demo.pause().stop();
        long seen = received();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(seen, received());
    }
}
