package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.common.skin.SkinChangedEvent;
import com.example.myeasemik.app.R;
import com.torrino.zhuanzhuan.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SkinTest extends AppTest {

    @Test
    public void skinChangeRedrawsTheScheduleDateRow() {
        MainActivity main = launch();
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
