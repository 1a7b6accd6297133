package com.torrino.zhuanzhuan.ui.activity;

import static com.torrino.zhuanzhuan.ui.activity.Screens.nextStarted;
import static com.torrino.zhuanzhuan.ui.activity.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.common.skin.SkinChangedEvent;
import com.example.myeasemik.app.R;
import com.torrino.zhuanzhuan.server.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void skinChangeRedrawsTheScheduleDateRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_comics).performClick();
        ActivityController<ComicsScheduleActivity> controller =
                Robolectric.buildActivity(ComicsScheduleActivity.class, nextStarted(ComicsScheduleActivity.class)).setup();
        ComicsScheduleActivity schedule = controller.get();
        waitUntil(() -> schedule.rvDate.getChildCount() == 7);
        assertTrue(EventBus.getDefault().isRegistered(schedule));
        assertFalse(EventBus.getDefault().isRegistered(main));

        TextView today = schedule.rvDate.getChildAt(schedule.checkIndex).findViewById(R.id.tv_date);
        today.setText("");
        EventBus.getDefault().post(new SkinChangedEvent("night"));
        waitUntil(() -> "今".equals(((TextView) schedule.rvDate.getChildAt(schedule.checkIndex).findViewById(R.id.tv_date)).getText().toString()));

        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(schedule));
    }
}
