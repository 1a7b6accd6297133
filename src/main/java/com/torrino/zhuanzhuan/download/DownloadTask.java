/*
 * Holds one episode's download, with its state kept in fields that survive JSON saving. start asks
 * the server for an address when none is stored yet, decrypts it, then hands it to FileDownloader
 * in download. The listener callbacks move downloadStatus through the states. Only pause,
 * completion and failure go through setStatus, which saves the whole list through
 * DownloadTaskManager. The pending, connected and progress states are never saved; they are
 * written back only with a later save, such as another task's status change or the list being
 * changed.
 */
package com.torrino.zhuanzhuan.download;

import android.net.Uri;
import android.text.TextUtils;

import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.od.download.DownloadTaskManager;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.MovieSourceEntity;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.utils.AES256Encryption;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Downloads one episode's play address into the app's files. The address is asked from the server
 * on the first start and decrypted. Status: 1 waiting for the connection, 2 connected, 3 receiving,
 * 0 paused, -1 done, -2 failed, -3 queued. The task is kept as JSON by DownloadTaskManager; the
 * transient fields live only while the app runs.
 */
public class DownloadTask {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_PROGRESS = 3;
    public static final int STATUS_PAUSED = 0;
    public static final int STATUS_COMPLETED = -1;
    public static final int STATUS_ERROR = -2;
    public static final int STATUS_QUEUED = -3;

    private int movieId;
    private String movieName;
    private String moviesCover;
    private String playerCode;
    private int juId;
    private String episodesName;
    private String url;
    private String filePath;
    /**
     * A new task counts as queued until start leads to a download.
     */
    private int downloadStatus = STATUS_QUEUED;
    /**
     * This is a fraction from 0 to 1, not a percentage.
     */
    private double currentProgress;
    private long totalSize;
    private transient String currentSpeed;
    /**
     * This id is 0 until download creates a FileDownloader task in this run of the app, because it
     * is not kept when the task is saved.
     */
    private transient int downloadId;
    public transient boolean isSelected;

    public DownloadTask(VideoEntity video, EpisodesEntity episode) {
        movieId = video.getVod_id();
        movieName = video.getVod_name();
        moviesCover = video.getVod_pic();
        playerCode = episode.getPlyer();
        juId = episode.getJu_id();
        episodesName = episode.getJuName();
    }

    /**
     * Names the episode: the same as DownloadTaskManager.episodeKey gives for its EpisodesEntity.
     */
    public String getEpisodeKey() {
        // For example, movie 12, player "x" and episode 3 give "12_x_3".
        return movieId + "_" + playerCode + "_" + juId;
    }

    public void start() {
        // Setting the status to queued before the request lets onSuccess tell whether pause was
        // called while the request was in flight.
        downloadStatus = STATUS_QUEUED;
        // The url field is saved, so a task started before reuses its decrypted address and skips
        // the server.
        if (!TextUtils.isEmpty(url)) {
            download();
            return;
        }
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getPlayUrl(movieId, playerCode, juId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<List<MovieSourceEntity>>() {
                    @Override
                    public void onSuccess(Root<List<MovieSourceEntity>> root) {
                        List<MovieSourceEntity> clarities = root.getData();
                        // The first clarity's address is used, or the address in the root when the
                        // list is null or empty. Both are encrypted.
                        url = AES256Encryption.decrypt(clarities == null || clarities.isEmpty() ? root.getUrl() : clarities.get(0).getUrl());
                        // A pause while the address was being asked for keeps the task paused.
                        if (downloadStatus == STATUS_QUEUED) {
                            download();
                        }
                    }

                    /**
                     * An answer that brought no address (an error code) fails the task.
                     */
                    @Override
                    public void onNext(Root<List<MovieSourceEntity>> root) {
                        super.onNext(root);
                        if (TextUtils.isEmpty(url)) {
                            setStatus(STATUS_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setStatus(STATUS_ERROR);
                    }
                });
    }

    public void pause() {
        // With an id of 0, no FileDownloader task exists in this run, so only the status changes.
        if (downloadId != 0) {
            FileDownloader.getImpl().pause(downloadId);
        }
        // This does not save; callers such as DownloadTaskManager.removeTask save the list
        // themselves.
        downloadStatus = STATUS_PAUSED;
    }

    private void download() {
        if (filePath == null) {
            // The path is fixed the first time and then kept, so a restarted download writes to
            // the same file. For example, key "12_x_3" and an address ending in "a.mp4" give
            // files/download/12_x_3_a.mp4.
            filePath = new File(Utils.getContext().getFilesDir(), "download/" + getEpisodeKey() + "_" + Uri.parse(url).getLastPathSegment()).getAbsolutePath();
        }
        // Speed is refreshed at most every 400 ms, and progress is reported at most 300 times over
        // the whole download.
        downloadId = FileDownloader.getImpl().create(url)
                .setPath(filePath)
                .setMinIntervalUpdateSpeed(400)
                .setCallbackProgressTimes(300)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Like the connected and progress states, this is set without a save. If
                        // it gets saved by another task's save, the manager turns it back into
                        // paused on the next load.
                        downloadStatus = STATUS_PENDING;
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        downloadStatus = STATUS_CONNECTED;
                        totalSize = totalBytes;
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        downloadStatus = STATUS_PROGRESS;
                        totalSize = totalBytes;
                        // The guard avoids dividing by zero when the size is unknown. For example,
                        // 25 of 100 bytes gives 0.25.
                        currentProgress = totalBytes > 0 ? (double) soFarBytes / totalBytes : 0;
                        currentSpeed = task.getSpeed() + "KB/s";
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        currentProgress = 1;
                        // The size is taken from the finished file on disk rather than from the
                        // reported total.
                        totalSize = new File(filePath).length();
                        setStatus(STATUS_COMPLETED);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        setStatus(STATUS_PAUSED);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        setStatus(STATUS_ERROR);
                    }
                })
                .start();
    }

    /**
     * A status that outlives the app's run is saved at once.
     */
    private void setStatus(int status) {
        downloadStatus = status;
        DownloadTaskManager.getInstance().save();
    }

    public int getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getMoviesCover() {
        return moviesCover;
    }

    public String getEpisodesName() {
        return episodesName;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public double getCurrentProgress() {
        return currentProgress;
    }

    /**
     * This is null until the first progress callback in this run, because the field is not saved.
     */
    public String getCurrentSpeed() {
        return currentSpeed;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getFilePath() {
        return filePath;
    }
}
