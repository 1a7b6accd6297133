/*
 * Tests casting from PlayActivity to a TvRenderer run on this machine, whose search address
 * reaches the DLNA code through the dlna.search system property. Each test brings PlayActivity to
 * the started state, opens the cast panel and checks the renderers listed, the toasts, the actions
 * the renderer recorded and PlayManager's state. The renderer is stopped after each test.
 */
package com.od.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.example.myeasemik.app.R;
import com.leibown.base.utils.SPUtils;
import com.od.player.PlayManager;
import com.torrino.zhuanzhuan.AppTest;
import com.torrino.zhuanzhuan.tv.TvRenderer;
import com.torrino.zhuanzhuan.ui.activity.PlayActivity;
import com.torrino.zhuanzhuan.widget.PlayTVView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Casting from PlayActivity's cast panel to the TV renderer stand-in on this machine.
 */
public class CastTest extends AppTest {
    /**
     * Stays null in tests that never start a renderer, hence the null check when stopping.
     */
    private TvRenderer tv;

    @After
    public void stopTv() {
        if (tv != null) {
            tv.stop();
        }
    }

    private PlayActivity playing() {
        // With this setting on, play starts off wifi without asking, so the wait for the started
        // state below can succeed.
        SPUtils.getInstance().put("noWifiAutoPlay", true);
        PlayActivity activity = open(PlayActivity.class, new Intent().putExtra("vodId", 1));
        waitUntil(() -> activity.playManager.getPlayState() == IPlayer.started);
        return activity;
    }

    private static TextView listedTv(PlayActivity activity) {
        // Waits for exactly one row, so each test expects a single renderer to answer the search.
        waitUntil(() -> activity.playTVView.rvList.getChildCount() == 1);
        return activity.playTVView.rvList.getChildAt(0).findViewById(com.kc.openset.R.id.tv_text);
    }

    @Test
    public void castsThePlayingVideoAndStops() throws Exception {
        tv = new TvRenderer(0, 0).start();
        // The search reads this property, so it is set before the panel is opened.
        System.setProperty("dlna.search", tv.getSearchAddress());
        PlayActivity activity = playing();
        PlayManager playManager = activity.playManager;

        activity.findViewById(R.id.tv_tv).performClick();
        TextView listed = listedTv(activity);
        assertEquals(TvRenderer.NAME, listed.getText().toString());
        ((View) listed.getParent()).performClick();
        // The cast finishes asynchronously, so the test polls the main looper until the result
        // toast appears.
        waitUntil(() -> "投屏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(playManager.isScreencasting());
        // While casting, the local player is paused, and the renderer was sent the same http URL
        // the app was playing.
        assertEquals(IPlayer.paused, playManager.getPlayState());
        assertTrue(playManager.getCurrentUrl().startsWith("http"));
        assertEquals(playManager.getCurrentUrl(), tv.getUri());
        assertTrue(tv.getActions().contains("Play"));

        activity.findViewById(R.id.tv_stop_cast).performClick();
        // The stop button hides at once, before the renderer has recorded its Stop action.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_stop_cast).getVisibility());
        waitUntil(() -> tv.getActions().contains("Stop"));
        // After Stop the local player is playing again.
        assertEquals(IPlayer.started, playManager.getPlayState());
    }

    @Test
    public void noTvListsNothingAndAFailedStartToasts() throws Exception {
        // A loopback port taken and then closed gives a search address where nothing answers.
        try (DatagramSocket nobody = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            System.setProperty("dlna.search", nobody.getLocalAddress().getHostAddress() + ":" + nobody.getLocalPort());
        }
        PlayActivity activity = playing();
        activity.findViewById(R.id.tv_tv).performClick();
        // Gives the search 1.5 seconds of real and looper time to find nothing.
        runFor(1500);
        assertEquals(0, activity.playTVView.baseQuickAdapter.getItemCount());

        tv = new TvRenderer(0, 0).start();
        System.setProperty("dlna.search", tv.getSearchAddress());
        activity.findViewById(R.id.tv_tv).performClick();
        activity.findViewById(R.id.tv_tv).performClick();
        TextView listed = listedTv(activity);
        // The renderer is stopped after it was listed, so the cast request to it fails.
        tv.stop();
        ((View) listed.getParent()).performClick();
        waitUntil(() -> "投屏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.playManager.isScreencasting());
        // A failed cast leaves the app not casting and the local player still started.
        assertEquals(IPlayer.started, activity.playManager.getPlayState());
    }

    @Test
    public void aPanelShownBeforeTheDlnaServiceConnectsListsTheTv() throws Exception {
        tv = new TvRenderer(0, 0).start();
        System.setProperty("dlna.search", tv.getSearchAddress());
        PlayActivity activity = playing();
        // Made in code, the panel is shown from the start, before the service it binds connects.
        PlayTVView panel = new PlayTVView(activity);
        panel.setPlayDelegate(activity.playManager);
        // The service is not connected yet, so the listing waited for below has to come through
        // once it connects.
        assertFalse(panel.isConnected);
        try {
            waitUntil(() -> panel.baseQuickAdapter.getItemCount() == 1);
        } finally {
            // destroy runs even if the wait fails, because this panel belongs to no activity that
            // AppTest closes.
            panel.destroy();
        }
    }
}
