package com.torrino.zhuanzhuan.ui.activity;

import static com.torrino.zhuanzhuan.ui.activity.Screens.click;
import static com.torrino.zhuanzhuan.ui.activity.Screens.nextStarted;
import static com.torrino.zhuanzhuan.ui.activity.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myeasemik.app.R;
import com.leibown.base.utils.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.od.download.DownloadTaskManager;
import com.torrino.zhuanzhuan.download.DownloadTask;
import com.torrino.zhuanzhuan.server.ApiServer;
import com.torrino.zhuanzhuan.widget.BigBanner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static ApiServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The task list is a singleton that outlives one test's application: each test starts empty.
     */
    @Before
    public void noTasks() {
        for (DownloadTask task : DownloadTaskManager.getInstance().getTasksByMovieId(1)) {
            DownloadTaskManager.getInstance().removeTask(task);
        }
    }

    /**
     * Robolectric runs FileDownloader's ":filedownloader" process inside this one, where its service
     * takes over the message receiver that the app's side listens on: the service is bound first
     * and the app's receiver put back.
     */
    @Before
    public void downloadService() {
        FileDownloader.getImpl().bindService();
        shadowOf(Looper.getMainLooper()).idle();
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls) {
        opened.add(Robolectric.buildActivity(cls, nextStarted(cls)).setup());
        return cls.cast(opened.get(opened.size() - 1).get());
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * From the launcher's banner to video 1's download list, where the given episodes are tapped;
     * then from the launcher's 缓存管理 to the movie's row, which opens its tasks.
     */
    private DownloadTaskActivity download(String status, String desc, int... rows) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.vpBanner.getChildCount() > 0);
        ((BigBanner) main.vpBanner.getChildAt(0)).getIvImg().performClick();
        PlayActivity play = open(PlayActivity.class);
        click(play.findViewById(R.id.tv_download));
        RecyclerView rvDownload = play.findViewById(R.id.rv_download);
        waitUntil(() -> rvDownload.getChildCount() > 2);
        for (int row : rows) {
            click(rvDownload.getChildAt(row));
        }
        main.findViewById(R.id.tv_download).performClick();
        DownloadActivity downloads = open(DownloadActivity.class);
        waitUntil(() -> downloads.rvList.getChildCount() == 1 && text(downloads.rvList, 0, R.id.tv_status).equals(status));
        assertEquals("星河旅人", text(downloads.rvList, 0, R.id.tv_title));
        assertEquals(desc, text(downloads.rvList, 0, R.id.tv_desc));
        click(downloads.rvList.getChildAt(0));
        DownloadTaskActivity tasks = open(DownloadTaskActivity.class);
        waitUntil(() -> tasks.rvList.getChildCount() == rows.length);
        return tasks;
    }

    @Test
    public void twoEpisodesDownloadedOneDeletedTheOtherPlaysLocally() {
        DownloadTaskActivity tasks = download("已完成", "缓存完成  2个视频", 0, 1);
        List<DownloadTask> done = DownloadTaskManager.getInstance().getTasksByMovieId(1);
        for (int row = 0; row < 2; row++) {
            File file = new File(done.get(row).getFilePath());
            assertTrue(file.length() > 0);
            assertEquals("已完成", text(tasks.rvList, row, R.id.tv_status));
            assertEquals(Utils.getPrintSize(file.length()), text(tasks.rvList, row, R.id.tv_speed));
        }

        click(tasks.findViewById(R.id.base_tv_right));
        assertEquals(View.VISIBLE, tasks.llEdit.getVisibility());
        click(tasks.rvList.getChildAt(0));
        assertEquals("删除（1）", tasks.tvDelete.getText().toString());
        click(tasks.tvDelete);
        assertFalse(new File(done.get(0).getFilePath()).exists());
        waitUntil(() -> tasks.rvList.getChildCount() == 1);
        assertEquals("第2集", text(tasks.rvList, 0, R.id.tv_desc));

        click(tasks.rvList.getChildAt(0));
        PlayLocalActivity local = open(PlayLocalActivity.class);
        waitUntil(() -> local.playManager.getPlayState() == 3 && local.playManager.getCurrentPosition() > 0);
        assertEquals(done.get(1).getFilePath(), local.playManager.getCurrentUrl());
        assertEquals("00:30", local.tvTotal.getText().toString());
    }

    @Test
    public void anEpisodeWhoseAddressFailsShowsCacheError() {
        // The third episode of the first source points at a playlist that is not there.
        DownloadTaskActivity tasks = download("缓存异常", "缓存失败  1个视频", 2);
        assertEquals("缓存异常", text(tasks.rvList, 0, R.id.tv_status));
    }
}
