/*
 * Runs PlayActivity for video 1 against the server. The tests cover first-episode playback after
 * the wifi question, and the error view of a broken episode with its report, retry and
 * change-source buttons. They also cover a barrage sent in a chosen colour, and a posted comment
 * that is liked and paged in again. Setting noWifiAutoPlay in SPUtils lets every test but the
 * first skip the wifi question. playing is the shared readiness check used before acting on the
 * screen.
 */
package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.example.myeasemik.app.R;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.SPUtils;
import com.od.player.OnPlayCallBack;
import com.torrino.zhuanzhuan.AppTest;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.widget.dialog.ChooseSourceDialog;
import com.torrino.zhuanzhuan.widget.dialog.CommentsDialog;
import com.torrino.zhuanzhuan.widget.dialog.SendBarrageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayActivityTest extends AppTest {

    private PlayActivity open(int vodId) {
        return open(PlayActivity.class, new Intent().putExtra("vodId", vodId));
    }

    private static boolean playing(PlayActivity act) {
        // The started state alone can hold before any frame plays; a positive position means
        // playback has advanced.
        return act.playManager.getPlayState() == IPlayer.started && act.playManager.getCurrentPosition() > 0;
    }

    @Test
    public void playsTheFirstEpisodeIn1080PAfterTheWifiQuestion() {
        PlayActivity act = open(1);
        // Robolectric's network is not wifi, and playing off wifi asks first.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the 00:30 total, 2000 ms is about 6.7 % of the length, which is what lets the seek
        // bar check below expect more than 5.
        waitUntil(() -> act.playManager.getCurrentPosition() > 2000);
        assertEquals("星河旅人", act.tvTitle.getText().toString());
        assertEquals(6, act.episodeAdapter.getData().size());
        // The first episode carries ju_id 1.
        assertEquals(1, act.episodeAdapter.currentItem.getJu_id());
        assertEquals("1080P", act.tvClarity.getText().toString());
        // The address names video 1, source sd, episode 1 and clarity 1080P.
        assertTrue(act.playManager.getCurrentUrl().endsWith("/media/v1_sd_1_1080P.m3u8"));
        assertEquals("00:30", act.tvTotal.getText().toString());
        assertTrue(act.seekBar.getProgress() > 5);

        act.findViewById(R.id.iv_play_pause).performClick();
        // Pausing takes effect within the click, so no wait is needed.
        assertEquals(IPlayer.paused, act.playManager.getPlayState());
    }

    @Test
    public void aBrokenEpisodeShowsTheErrorViewWhoseButtonsWork() {
        SPUtils.getInstance().put("noWifiAutoPlay", true);
        PlayActivity act = open(1);
        // A one-element array and a list let the anonymous callback count errors and collect
        // seeks.
        int[] errors = {0};
        List<Long> seeks = new ArrayList<>();
        act.playManager.addCallback(new OnPlayCallBack() {
            @Override
            public void onError(String tip) {
                errors[0]++;
            }

            @Override
            public void onSeekToPos(long pos) {
                seeks.add(pos);
            }
        });
        waitUntil(() -> playing(act));
        // The third episode of the first source points at a playlist that is not there.
        RecyclerView rvEpisodes = act.findViewById(R.id.rv_episodes);
        waitUntil(() -> rvEpisodes.getChildCount() > 2);
        // Child 2 is the third episode.
        rvEpisodes.getChildAt(2).performClick();
        waitUntil(() -> act.playErrorView.getVisibility() == View.VISIBLE);
        assertEquals(1, errors[0]);

        act.playErrorView.tvReportError.performClick();
        // The report names the video, the episode and the source, and is waited for because it is
        // sent asynchronously.
        waitUntil(() -> server.getReports().contains("《星河旅人 31》[源：线路一]请修复"));
        act.playErrorView.tvRetry.performClick();
        // Retry loads the same broken address again, so exactly one more error arrives.
        waitUntil(() -> errors[0] == 2);

        act.playErrorView.tvChangeSource.performClick();
        ChooseSourceDialog dialog = (ChooseSourceDialog) ShadowDialog.getLatestDialog();
        // The dialog lists both of video 1's sources; picking the second plays the same episode
        // index 2 from hd.
        waitUntil(() -> dialog.rvList.getChildCount() == 2);
        dialog.rvList.getChildAt(1).performClick();
        waitUntil(() -> playing(act) && act.playManager.getCurrentUrl().endsWith("/media/v1_hd_3.m3u8"));
        assertEquals(2, act.playManager.getCurrentEpisodeIndex());
        assertEquals(View.GONE, act.playErrorView.getVisibility());
        // The failed episode never played, so the first episode's position is not sought.
        assertTrue(seeks.isEmpty());
    }

    @Test
    public void aBarrageReachesTheServerWithTheVideoEpisodePositionAndColour() {
        SPUtils.getInstance().put("noWifiAutoPlay", true);
        PlayActivity act = open(1);
        // barrageColors loads asynchronously and must be filled before the dialog can offer
        // colours.
        waitUntil(() -> playing(act) && !act.barrageColors.isEmpty());
        act.findViewById(R.id.tv_barrage).performClick();
        SendBarrageDialog dialog = (SendBarrageDialog) ShadowDialog.getLatestDialog();
        dialog.ivTtf.performClick();
        waitUntil(() -> dialog.rvTtf.getChildCount() > 1);
        // Choosing row 1 is sent as color_id 2.
        dialog.rvTtf.getChildAt(1).performClick();
        dialog.etBarrage.setText("好看");
        dialog.findViewById(R.id.tv_send).performClick();
        // Waits for both the server record and the success toast, which follows the answer.
        waitUntil(() -> server.getBarrages().size() == 1 && "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> barrage = server.getBarrages().get(0);
        assertEquals("1", barrage.get("vod_id"));
        // drama is the playing episode, 1 for the first, and time is positive because playback has
        // advanced.
        assertEquals("1", barrage.get("drama"));
        assertEquals("2", barrage.get("color_id"));
        assertEquals("好看", barrage.get("content"));
        assertTrue(Long.parseLong(barrage.get("time")) > 0);
    }

    @Test
    public void aWrittenCommentIsPostedAndPagedInAgain() {
        SPUtils.getInstance().put("noWifiAutoPlay", true);
        PlayActivity act = open(1);
        // Existing comments are loaded first, so the new one can be checked as inserted at the
        // top.
        waitUntil(() -> !act.commentsAdapter.getData().isEmpty());
        act.findViewById(R.id.tv_write_comment).performClick();
        CommentsDialog dialog = (CommentsDialog) ShadowDialog.getLatestDialog();
        dialog.etComments.setText("第一集就很精彩");
        dialog.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "第一集就很精彩".equals(act.commentsAdapter.getData().get(0).getComment_content()));
        // A like on the older comment, which the new one moved down unbound, redraws its own row.
        UserManager.get().setUserInfo(RetrofitManager.getInstance().create(HttpService.class).login("13800005678", "1234").blockingFirst().getData());
        RecyclerView list = act.rvComments.getRecyclerView();
        // Position 1 now holds the older comment that the new one pushed down.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_like));
        waitUntil(() -> act.commentsAdapter.getData().get(1).isDiggo());
        TextView like = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_like);
        assertEquals("配乐满分。", act.commentsAdapter.getData().get(1).getComment_content());
        // The like count becomes 1 and the button is selected on the same row.
        assertEquals("1", like.getText().toString());
        assertTrue(like.isSelected());

        // A new screen pages comments from the server again, which proves the posted comment was
        // stored there.
        PlayActivity again = open(1);
        waitUntil(() -> !again.commentsAdapter.getData().isEmpty());
        assertEquals("第一集就很精彩", again.commentsAdapter.getData().get(0).getComment_content());
    }
}
