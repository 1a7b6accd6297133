package com.od.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.myeasemik.app.R;
import com.od.player.PlayManager;
import com.torrino.zhuanzhuan.server.ApiServer;
import com.torrino.zhuanzhuan.tv.TvRenderer;
import com.torrino.zhuanzhuan.ui.activity.PlayActivity;
import com.torrino.zhuanzhuan.utils.SettingConfigsUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Casting from PlayActivity's cast panel to the TV renderer stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private static ApiServer server;
    private TvRenderer tv;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void stopTv() {
        if (tv != null) {
            tv.stop();
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.call());
    }

    private static PlayActivity playing() throws Exception {
        SettingConfigsUtils.setNoWifiAutoPlay(true);
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class,
                new Intent().putExtra("vodId", 1)).setup().get();
        waitFor(() -> activity.playManager.getPlayState() == 3);
        return activity;
    }

    private static TextView listedTv(PlayActivity activity) throws Exception {
        waitFor(() -> activity.playTVView.rvList.getChildCount() == 1);
        return activity.playTVView.rvList.getChildAt(0).findViewById(com.kc.openset.R.id.tv_text);
    }

    @Test
    public void castsThePlayingVideoAndStops() throws Exception {
        tv = new TvRenderer(0, 0).start();
        System.setProperty("dlna.search", tv.getSearchAddress());
        PlayActivity activity = playing();
        PlayManager playManager = activity.playManager;

        activity.findViewById(R.id.tv_tv).performClick();
        TextView listed = listedTv(activity);
        assertEquals(TvRenderer.NAME, listed.getText().toString());
        ((View) listed.getParent()).performClick();
        waitFor(() -> "投屏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(playManager.isScreencasting());
        assertEquals(4, playManager.getPlayState());
        assertTrue(playManager.getCurrentUrl().startsWith("http"));
        assertEquals(playManager.getCurrentUrl(), tv.getUri());
        assertTrue(tv.getActions().contains("Play"));

        activity.findViewById(R.id.tv_stop_cast).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_stop_cast).getVisibility());
        waitFor(() -> tv.getActions().contains("Stop"));
        assertEquals(3, playManager.getPlayState());
    }

    @Test
    public void noTvListsNothingAndAFailedStartToasts() throws Exception {
        try (DatagramSocket nobody = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            System.setProperty("dlna.search", nobody.getLocalAddress().getHostAddress() + ":" + nobody.getLocalPort());
        }
        PlayActivity activity = playing();
        activity.findViewById(R.id.tv_tv).performClick();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, activity.playTVView.baseQuickAdapter.getItemCount());

        tv = new TvRenderer(0, 0).start();
        System.setProperty("dlna.search", tv.getSearchAddress());
        activity.findViewById(R.id.tv_tv).performClick();
        activity.findViewById(R.id.tv_tv).performClick();
        TextView listed = listedTv(activity);
        tv.stop();
        ((View) listed.getParent()).performClick();
        waitFor(() -> "投屏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.playManager.isScreencasting());
        assertEquals(3, activity.playManager.getPlayState());
    }
}
