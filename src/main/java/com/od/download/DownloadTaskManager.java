package com.od.download;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leibown.base.utils.SPUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.torrino.zhuanzhuan.download.DownloadTask;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every download task, saved as JSON so the list outlives the app. The screens poll it from
 * a background thread, hence the copy-on-write list.
 */
public class DownloadTaskManager {
    private static final String KEY = "download_tasks";
    private static DownloadTaskManager instance;
    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();

    public static synchronized DownloadTaskManager getInstance() {
        if (instance == null) {
            instance = new DownloadTaskManager();
        }
        return instance;
    }

    /**
     * A task that was running when the app ended is no longer running: it comes back paused.
     */
    private DownloadTaskManager() {
        List<DownloadTask> saved = new Gson().fromJson(SPUtils.getInstance().getString(KEY), new TypeToken<List<DownloadTask>>() {
        }.getType());
        if (saved == null) return;
        for (DownloadTask task : saved) {
            if (task.getDownloadStatus() >= DownloadTask.STATUS_PENDING || task.getDownloadStatus() == DownloadTask.STATUS_QUEUED) {
                task.pause();
            }
            tasks.add(task);
        }
    }

    public void save() {
        SPUtils.getInstance().put(KEY, new Gson().toJson(new ArrayList<>(tasks)));
    }

    /**
     * An episode already in the list is not added twice: false then.
     */
    public boolean addTask(DownloadTask task) {
        for (DownloadTask t : tasks) {
            if (t.getEpisodeKey().equals(task.getEpisodeKey())) {
                return false;
            }
        }
        tasks.add(task);
        save();
        return true;
    }

    /**
     * Stops the task and deletes what it downloaded, finished or not.
     */
    public void removeTask(DownloadTask task) {
        task.pause();
        tasks.remove(task);
        if (task.getFilePath() != null) {
            new File(task.getFilePath()).delete();
            FileDownloadUtils.deleteTempFile(FileDownloadUtils.getTempPath(task.getFilePath()));
        }
        save();
    }

    /**
     * One group per movie, in the order the movies were first added.
     */
    public List<MovieTaskGroup> getTaskGroups() {
        Map<Integer, MovieTaskGroup> groups = new LinkedHashMap<>();
        for (DownloadTask task : tasks) {
            MovieTaskGroup group = groups.get(task.getMovieId());
            if (group == null) {
                group = new MovieTaskGroup();
                groups.put(task.getMovieId(), group);
            }
            group.tasks.add(task);
        }
        return new ArrayList<>(groups.values());
    }

    public List<DownloadTask> getTasksByMovieId(int movieId) {
        List<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : tasks) {
            if (task.getMovieId() == movieId) {
                list.add(task);
            }
        }
        return list;
    }

    public boolean isDownloaded(EpisodesEntity episode) {
        for (DownloadTask task : tasks) {
            if (task.getEpisodeKey().equals(episodeKey(episode)) && task.getDownloadStatus() == DownloadTask.STATUS_COMPLETED) {
                return true;
            }
        }
        return false;
    }

    public static String episodeKey(EpisodesEntity episode) {
        return episode.getVideo_id() + "_" + episode.getPlyer() + "_" + episode.getJu_id();
    }

    public static class MovieTaskGroup {
        private final List<DownloadTask> tasks = new ArrayList<>();

        public List<DownloadTask> getTasks() {
            return tasks;
        }
    }
}
