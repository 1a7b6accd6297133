/*
 * Tests PlayManager on its own, without a screen. The tests cover clarity choice, source
 * wrap-around, preparing no episode, seeking and pause toggling, debounced history saves, and
 * auto-advance on completion. Before each test, RxJava's computation scheduler is swapped for a
 * TestScheduler. A callback is also added that plays each prepared episode and records seeks.
 * After each test, the manager is reset and the RxJava hooks are restored so the next test starts
 * clean.
 */
package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.player.IPlayer;
import com.leibown.base.http.RetrofitManager;
import com.od.history.HistoryStore;
import com.od.player.OnPlayCallBack;
import com.od.player.PlayManager;
import com.torrino.zhuanzhuan.AppTest;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.HistoryEntity;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.torrino.zhuanzhuan.http.HttpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * PlayManager's rules, with the server stand-in and the player stand-in.
 */
public class PlayManagerTest extends AppTest {
    private PlayManager playManager;
    /**
     * Seek positions reported by the manager, in order.
     */
    private final List<Long> seeks = new ArrayList<>();
    // Rx's computation scheduler, where PlayManager times its history saves.
    private final TestScheduler clock = new TestScheduler();

    /**
     * A prepared episode is played at once, as the screen's gate does when nothing stops it.
     */
    @Before
    public void newPlayManager() {
        // Installed before the manager is created, so computation-scheduled work the manager
        // starts runs on clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        playManager = new PlayManager();
        playManager.addCallback(new OnPlayCallBack() {
            @Override
            public void onEpisodePrepared(EpisodesEntity episode) {
                // A null episode means nothing was prepared, e.g. after a source switch with no
                // episode chosen, so nothing is fetched.
                if (episode != null) {
                    playManager.fetchEpisodeSources(playManager.getCurrentEpisodeIndex());
                }
            }

            @Override
            public void onSeekToPos(long pos) {
                seeks.add(pos);
            }
        });
    }

    @After
    public void stopPlaying() {
        playManager.reset();
        // Without this, the scheduler handler would carry over into other tests running in the
        // same JVM.
        RxJavaPlugins.reset();
    }

    private static VideoEntity video(int vodId) {
        // Blocks the test thread for the video's details from the server.
        return RetrofitManager.getInstance().create(HttpService.class).getVideoDetails(vodId).blockingFirst().getData();
    }

    private void play(int vodId, int episodeIndex) {
        // The index is set before playVideo so playback starts at that episode.
        playManager.setEpisodeIndex(episodeIndex);
        playManager.playVideo(video(vodId), 0, true);
        waitUntil(() -> playManager.getPlayState() == IPlayer.started && playManager.getCurrentPosition() > 0);
    }

    @Test
    public void playsThe1080PClarityFirstThenTheChosenOneElseTheFirst() {
        play(1, 0);
        assertTrue(playManager.getCurrentUrl().endsWith("/media/v1_sd_1_1080P.m3u8"));
        // Clarity 0 is remembered across the episode switch, so the second episode plays at 720P.
        playManager.playClarity(0);
        playManager.switchToEpisode(1);
        waitUntil(() -> playManager.getCurrentUrl().endsWith("/media/v1_sd_2_720P.m3u8"));

        playManager.reset();
        play(2, 0);
        // Video 2 is expected to start at 480P, its first clarity.
        assertTrue(playManager.getCurrentUrl().endsWith("/media/v2_sd_1_480P.m3u8"));
    }

    @Test
    public void playNextSourceWrapsToTheFirst() {
        // Source index 1 of video 1 is hd; the next source wraps to index 0, sd.
        playManager.play(video(1), 1);
        assertEquals("hd", playManager.getCurrentSource().getCode());
        playManager.playNextSource();
        assertEquals("sd", playManager.getCurrentSource().getCode());
    }

    @Test
    public void switchingSourceBeforeAnEpisodeIsChosenPreparesNone() {
        boolean[] preparedNone = {false};
        playManager.addCallback(new OnPlayCallBack() {
            @Override
            public void onEpisodePrepared(EpisodesEntity episode) {
                preparedNone[0] = episode == null;
            }
        });
        playManager.play(video(1), 0);
        // Switching source with no episode chosen prepares null and shows no toast.
        playManager.switchSource(1);
        waitUntil(() -> preparedNone[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seekToPercentAndTogglePlayPause() {
        play(1, 0);
        // 50 % of the 30000 ms total gives 15000.
        playManager.seekToPercent(50);
        assertEquals(Long.valueOf(15000), seeks.get(seeks.size() - 1));
        // Waits for the seek to take effect before toggling.
        waitUntil(() -> playManager.getCurrentPosition() >= 15000);
        playManager.togglePlayPause();
        assertEquals(IPlayer.paused, playManager.getPlayState());
        playManager.togglePlayPause();
        assertEquals(IPlayer.started, playManager.getPlayState());
    }

    @Test
    public void historyIsSavedOnlyASecondAfterTheLastPositionReport() {
        play(3, 0);
        // Reports 900 ms apart: each one puts the save off again.
        OnPlayCallBack reports900msApart = new OnPlayCallBack() {
            @Override
            public void onCurrentDurationChanged(long times) {
                clock.advanceTimeBy(900, TimeUnit.MILLISECONDS);
            }
        };
        playManager.addCallback(reports900msApart);
        waitUntil(() -> playManager.getCurrentPosition() > 3000);
        // Removed before pausing so the clock moves only by the test's own steps from here on.
        playManager.removeCallback(reports900msApart);
        playManager.pause();
        assertTrue(history(3) == null);
        // After the last report its save has 100 ms left: 99 ms saves nothing, and the next
        // millisecond saves it.
        clock.advanceTimeBy(99, TimeUnit.MILLISECONDS);
        assertTrue(history(3) == null);
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        // The saved end time equals the position at the moment of pausing.
        assertEquals(playManager.getCurrentPosition(), history(3).getEnd_time());
    }

    private static HistoryEntity history(int vodId) {
        // Linear search that returns the first entry for vodId, or null when none was saved.
        for (HistoryEntity history : HistoryStore.getAll()) {
            if (history.getVod_id() == vodId) return history;
        }
        return null;
    }

    @Test
    public void completionPlaysTheNextEpisodeButNotPastTheLast() {
        play(3, 1);
        // Seeking to 500 ms before the end makes completion come quickly, after which the manager
        // moves from index 1 to index 2.
        playManager.seekTo(playManager.getTotalDuration() - 500);
        waitUntil(() -> playManager.getCurrentEpisodeIndex() == 2 && playManager.getPlayState() == IPlayer.started);
        assertTrue(playManager.getCurrentUrl().endsWith("/media/v3_sd_3_1080P.m3u8"));
        // Index 2 is the last episode, so completion stops playback and the index stays at 2.
        playManager.seekTo(playManager.getTotalDuration() - 500);
        waitUntil(() -> playManager.getPlayState() == IPlayer.stopped);
        assertEquals(2, playManager.getCurrentEpisodeIndex());
    }
}
