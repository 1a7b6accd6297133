/*
 * Lists cached downloads grouped by movie, one row per group, and opens a per-episode screen when
 * a row is tapped. getDesc turns each group's task list into a status label, a count and an
 * average progress. loadData shows the manager's groups at once and then reloads them every 500
 * ms. That polling is what keeps rows and the empty state in step with download progress.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.utils.glide.GlideUtils;
import com.od.download.DownloadTaskManager;
import com.torrino.zhuanzhuan.download.DownloadTask;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public BaseQuickAdapter<DownloadTaskManager.MovieTaskGroup, BaseViewHolder> baseQuickAdapter;

    @Override
    public int getResId() {
        return R.layout.activity_download;
    }

    @Override
    public void initViews() {
        setTitle("缓存管理");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Rows use the download item layout. The first task of a group supplies the cover and
        // movie name for the whole row.
        baseQuickAdapter = new BaseQuickAdapter<DownloadTaskManager.MovieTaskGroup, BaseViewHolder>(R.layout.layout_download_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, DownloadTaskManager.MovieTaskGroup item) {
                List<DownloadTask> datas = item.getTasks();
                // An empty group returns here, leaving the recycled row's views showing whatever
                // they last held.
                if (datas.isEmpty()) {
                    return;
                }
                DownloadTask downloadTask = datas.get(0);
                GlideUtils.showImageViewToRound(DownloadActivity.this, 0, downloadTask.getMoviesCover(), helper.getView(com.kc.openset.R.id.iv_img), 5);
                helper.setText(R.id.tv_title, downloadTask.getMovieName());
                String status[] = getDesc(datas);
                helper.setText(R.id.tv_desc, status[1]);
                helper.setText(R.id.tv_status, status[0]);
                ProgressBar mProgressBar = helper.getView(R.id.pb_download);
                // The average progress is a fraction scaled by 100, so "0.5" becomes 50 on the
                // bar.
                mProgressBar.setProgress((int) (Double.parseDouble(status[2]) * 100));
                // The colour is reset on every bind because a recycled row may still carry the red
                // of an earlier error row.
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(DownloadActivity.this, R.color.tColor_comment_name));
                if (TextUtils.equals("缓存异常", status[0])) {
                    helper.setTextColor(R.id.tv_status, Color.parseColor("#D85A50"));
                }
            }
        };
        rvList.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped group's first task gives the movie id. The task screen then loads all
                // tasks with that id by itself.
                DownloadTaskManager.MovieTaskGroup item = (DownloadTaskManager.MovieTaskGroup) adapter.getItem(position);
                List<DownloadTask> datas = item.getTasks();
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                int movieId = datas.get(0).getMovieId();
                DownloadTaskActivity.start(DownloadActivity.this, movieId);
            }
        });
    }

    /**
     * Summarises the tasks of one movie by their highest status:
     * [0] status label, [1] description with the count of tasks in that status, [2] average progress.
     */
    private String[] getDesc(List<DownloadTask> datas) {
        // Starts below any status so that the first task always becomes the leader.
        int type = -100;
        int num = 0;
        double progressSum = 0;
        for (DownloadTask downloadTask : datas) {
            int status = downloadTask.getDownloadStatus();
            // A higher status replaces the leader and restarts its count at 1; an equal status
            // adds to the count; a lower one counts only toward progress. Example: statuses 0, 1,
            // 1 end with type 1 and num 2.
            if (status > type) {
                type = status;
                num = 1;
            } else if (status == type) {
                num++;
            }
            progressSum += downloadTask.getCurrentProgress();
        }
        String[] summary = new String[3];
        StringBuilder stringBuilder = new StringBuilder();

        // Branches are tested in order, so every status at or above STATUS_PENDING is shown as
        // caching. If type matches no branch, the label is empty and the description holds only
        // the count.
        if (type >= DownloadTask.STATUS_PENDING) {
            summary[0] = "缓存中";
            stringBuilder.append("正在缓存");
        } else if (type == DownloadTask.STATUS_PAUSED) {
            summary[0] = "暂停中";
            stringBuilder.append("暂停缓存");
        } else if (type == DownloadTask.STATUS_COMPLETED) {
            summary[0] = "已完成";
            stringBuilder.append("缓存完成");
        } else if (type == DownloadTask.STATUS_ERROR) {
            summary[0] = "缓存异常";
            stringBuilder.append("缓存失败");
        } else if (type == DownloadTask.STATUS_QUEUED) {
            summary[0] = "排队中";
            stringBuilder.append("排队中");
        } else {
            summary[0] = "";
        }
        stringBuilder.append("  ").append(num).append("个视频");
        summary[1] = stringBuilder.toString();
        // Progress is averaged over all tasks, not just the leaders. For example, 0.5, 1.0 and 0.0
        // give 1.5 / 3 = 0.5, returned as the text "0.5" and parsed back by convert. With an empty
        // list this division yields NaN, but convert returns before calling getDesc for one.
        summary[2] = String.valueOf(progressSum / datas.size());
        return summary;
    }

    @Override
    public void loadData() {
        // The first fill is synchronous, so the list is not blank during the first 500 ms.
        baseQuickAdapter.setNewData(DownloadTaskManager.getInstance().getTaskGroups());
        // Polls the manager every half second and passes the stream through HttpTransformer built
        // with this activity. Each result replaces the adapter data and switches between the empty
        // and content views.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(new Function<Long, List<DownloadTaskManager.MovieTaskGroup>>() {
                    @Override
                    public List<DownloadTaskManager.MovieTaskGroup> apply(Long aLong) throws Exception {
                        return DownloadTaskManager.getInstance().getTaskGroups();
                    }
                })
                .compose(new HttpTransformer<List<DownloadTaskManager.MovieTaskGroup>>(this))
                .subscribe(new Consumer<List<DownloadTaskManager.MovieTaskGroup>>() {
                    @Override
                    public void accept(List<DownloadTaskManager.MovieTaskGroup> taskGroups) throws Exception {
                        baseQuickAdapter.setNewData(taskGroups);
                        if (taskGroups.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }
}
