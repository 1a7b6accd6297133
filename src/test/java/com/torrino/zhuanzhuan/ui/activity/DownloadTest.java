/*
 * Follows a download from start to finish. From the launcher banner, video 1's episode download
 * list queues tasks in the DownloadTaskManager singleton. The download screen then sums those
 * tasks into one row per movie, and the task screen lists, deletes and plays them. The download
 * helper walks that whole path and returns the task screen. It keeps the play screen in a field so
 * a test can reopen its download list. The tests check files on disk, row texts, the marks on the
 * episode list and local playback, or the error status for an episode whose address fails.
 */
package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.example.myeasemik.app.R;
import com.leibown.base.utils.Utils;
import com.od.download.DownloadTaskManager;
import com.torrino.zhuanzhuan.AppTest;
import com.torrino.zhuanzhuan.download.DownloadTask;
import com.torrino.zhuanzhuan.widget.BigBanner;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

public class DownloadTest extends AppTest {
    /**
     * Set by download and left open behind the later screens, so a test can go back to the same
     * download list.
     */
    private PlayActivity play;

    /**
     * The task list is a singleton that outlives one test's application: each test starts empty.
     */
    @Before
    public void noTasks() {
        // Only movie 1's tasks are removed, since movie 1 is the only movie these tests download.
        for (DownloadTask task : DownloadTaskManager.getInstance().getTasksByMovieId(1)) {
            DownloadTaskManager.getInstance().removeTask(task);
        }
    }

    /**
     * getChildAt counts only laid-out children, so the row must be on screen, and a missing view
     * id throws NullPointerException.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * From the launcher's banner to video 1's download list, where the given episodes are tapped;
     * then from the launcher's 缓存管理 to the movie's row (its summary and average progress), which
     * opens its tasks.
     */
    private DownloadTaskActivity download(String status, String desc, int progress, int... rows) {
        MainActivity main = launch();
        // The banner fills in asynchronously, and reading child 0 before any exists would throw.
        waitUntil(() -> main.vpBanner.getChildCount() > 0);
        ((BigBanner) main.vpBanner.getChildAt(0)).getIvImg().performClick();
        play = openNext(PlayActivity.class);
        click(play.findViewById(R.id.tv_download));
        RecyclerView rvDownload = play.findViewById(R.id.rv_download);
        // More than two rows must be laid out because the tests tap rows up to index 2.
        waitUntil(() -> rvDownload.getChildCount() > 2);
        for (int row : rows) {
            click(rvDownload.getChildAt(row));
        }
        // main is still alive behind the play screen, so its download entry can be clicked
        // directly.
        main.findViewById(R.id.tv_download).performClick();
        DownloadActivity downloads = openNext(DownloadActivity.class);
        // Waits for both the single movie row and the expected status, since the status changes as
        // tasks run; waiting only for the row could read an in-between status.
        waitUntil(() -> downloads.rvList.getChildCount() == 1 && text(downloads.rvList, 0, R.id.tv_status).equals(status));
        assertEquals("星河旅人", text(downloads.rvList, 0, R.id.tv_title));
        assertEquals(desc, text(downloads.rvList, 0, R.id.tv_desc));
        // The bar shows the tasks' average, e.g. 100 when both episodes finished and 0 when the
        // only task failed.
        assertEquals(progress, ((ProgressBar) downloads.rvList.getChildAt(0).findViewById(R.id.pb_download)).getProgress());
        click(downloads.rvList.getChildAt(0));
        DownloadTaskActivity tasks = openNext(DownloadTaskActivity.class);
        // One task row per tapped episode is expected before the screen is handed back.
        waitUntil(() -> tasks.rvList.getChildCount() == rows.length);
        return tasks;
    }

    @Test
    public void twoEpisodesDownloadedOneDeletedTheOtherPlaysLocally() {
        // Taps the episodes in rows 0 and 1 and expects the finished summary for 2 videos at 100
        // progress.
        DownloadTaskActivity tasks = download("已完成", "缓存完成  2个视频", 100, 0, 1);
        // Task order from the manager is assumed to match the row order on the task screen, so
        // index row reads the same episode in both.
        List<DownloadTask> done = DownloadTaskManager.getInstance().getTasksByMovieId(1);
        for (int row = 0; row < 2; row++) {
            File file = new File(done.get(row).getFilePath());
            assertTrue(file.length() > 0);
            assertEquals("已完成", text(tasks.rvList, row, R.id.tv_status));
            // Once a task is finished, its speed column shows the file size as formatted by
            // Utils.getPrintSize.
            assertEquals(Utils.getPrintSize(file.length()), text(tasks.rvList, row, R.id.tv_speed));
        }
        // Shown again, the download list marks the two episodes.
        click(play.findViewById(R.id.tv_download));
        click(play.findViewById(R.id.tv_download));
        RecyclerView rvDownload = play.findViewById(R.id.rv_download);
        // Waits on row 1's mark because marks may be set after binding; row 2 was not downloaded,
        // so its mark is INVISIBLE and not GONE.
        waitUntil(() -> rvDownload.getChildAt(1).findViewById(R.id.iv_download).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rvDownload.getChildAt(0).findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.INVISIBLE, rvDownload.getChildAt(2).findViewById(R.id.iv_download).getVisibility());

        // The right title button enters edit mode, where tapping a row selects it and the delete
        // label counts the selection, e.g. one row gives 删除（1）.
        click(tasks.findViewById(R.id.base_tv_right));
        assertEquals(View.VISIBLE, tasks.llEdit.getVisibility());
        click(tasks.rvList.getChildAt(0));
        assertEquals("删除（1）", tasks.tvDelete.getText().toString());
        click(tasks.tvDelete);
        // The file is already gone when the click returns, but the row is removed later, hence the
        // wait that follows.
        assertFalse(new File(done.get(0).getFilePath()).exists());
        waitUntil(() -> tasks.rvList.getChildCount() == 1);
        assertEquals("第2集", text(tasks.rvList, 0, R.id.tv_desc));

        // Tapping the remaining row opens local playback of that task.
        click(tasks.rvList.getChildAt(0));
        PlayLocalActivity local = openNext(PlayLocalActivity.class);
        // A positive position shows playback actually advanced and did not just enter the started
        // state.
        waitUntil(() -> local.playManager.getPlayState() == IPlayer.started && local.playManager.getCurrentPosition() > 0);
        // The player uses the downloaded file's path, not a remote address.
        assertEquals(done.get(1).getFilePath(), local.playManager.getCurrentUrl());
        assertEquals("00:30", local.tvTotal.getText().toString());
        assertEquals("星河旅人 第2集", ((TextView) local.findViewById(R.id.tv_play_title)).getText().toString());
    }

    @Test
    public void anEpisodeWhoseAddressFailsShowsCacheError() {
        // The third episode of the first source points at a playlist that is not there.
        DownloadTaskActivity tasks = download("缓存异常", "缓存失败  1个视频", 0, 2);
        // The task row carries the same status as the movie's summary row.
        assertEquals("缓存异常", text(tasks.rvList, 0, R.id.tv_status));
    }
}
