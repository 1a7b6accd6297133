/*
 * Shows the download tasks of one movie, passed in as movieId. The user can pause, resume or play
 * each task, or select tasks and delete them. Outside edit mode a row tap acts on the task
 * according to its status; inside edit mode it toggles the task's isSelected flag. The right title
 * text toggles edit mode, and notifyCheckChanged keeps the bottom bar's texts in step with the
 * selection flags. loadData reloads the movie's tasks every second so that statuses follow the
 * running downloads.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.utils.Utils;
import com.leibown.base.utils.glide.GlideUtils;
import com.od.download.DownloadTaskManager;
import com.torrino.zhuanzhuan.download.DownloadTask;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadTaskActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.cardview)
    public CardView llEdit;
    public BaseQuickAdapter<DownloadTask, BaseViewHolder> baseQuickAdapter;
    /**
     * Read by convert on every bind to show or hide each row's checkbox. Changing it therefore
     * needs a full redraw, as clickRightText does.
     */
    public boolean isEditModel;

    @Override
    public int getResId() {
        return R.layout.activity_download_task;
    }

    /**
     * Set from the intent in initViews, or -1 if the extra is absent. It is used for every query
     * to the manager.
     */
    public int movieId;

    /**
     * Opens the screen for one movie. initViews reads the id back under the same "movieId" key.
     */
    public static void start(Context context, int movieId) {
        Intent intent = new Intent(context, DownloadTaskActivity.class);
        intent.putExtra("movieId", movieId);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitle("缓存管理");
        setRightText("编辑");
        movieId = getIntent().getIntExtra("movieId", -1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new BaseQuickAdapter<DownloadTask, BaseViewHolder>(R.layout.layout_download_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, DownloadTask downloadTask) {
                GlideUtils.showImageViewToRound(DownloadTaskActivity.this, 0, downloadTask.getMoviesCover(), helper.getView(com.kc.openset.R.id.iv_img), 5);
                helper.setText(R.id.tv_title, downloadTask.getMovieName());
                helper.setText(R.id.tv_desc, downloadTask.getEpisodesName());
                helper.setText(R.id.tv_speed, downloadTask.getCurrentSpeed());
                ProgressBar mProgressBar = helper.getView(R.id.pb_download);
                mProgressBar.setProgress((int) (downloadTask.getCurrentProgress() * 100));
                int status = downloadTask.getDownloadStatus();
                String desc = "";
                // Speed is hidden by default and shown again only for downloading and completed
                // tasks; for completed ones it shows total size instead. Resetting it on every
                // bind stops a recycled row from keeping an earlier state.
                helper.setVisible(R.id.tv_speed, false);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(DownloadTaskActivity.this, R.color.tColor_comment_name));
                // Status codes: >= 1 downloading, 0 paused, -1 complete, -2 error
                if (status >= DownloadTask.STATUS_PENDING) {
                    desc = "缓存中：" + (int) (downloadTask.getCurrentProgress() * 100) + "%";
                    helper.setVisible(R.id.tv_speed, true);
                } else if (status == DownloadTask.STATUS_PAUSED) {
                    desc = "暂停中";
                } else if (status == DownloadTask.STATUS_COMPLETED) {
                    helper.setVisible(R.id.tv_speed, true);
                    helper.setText(R.id.tv_speed, Utils.getPrintSize(downloadTask.getTotalSize()));
                    desc = "已完成";
                } else if (status == DownloadTask.STATUS_ERROR) {
                    desc = "缓存异常";
                    helper.setTextColor(R.id.tv_status, Color.parseColor("#D85A50"));
                }
                // A status outside these branches leaves the label empty.
                helper.setText(R.id.tv_status, desc);
                // The checkbox is shown only in edit mode. Its checked state is copied from the
                // task's flag, so the flag, not the view, is the source of truth.
                helper.setGone(com.beizi.ad.R.id.checkbox, isEditModel);
                CheckBox checkBox = helper.getView(com.beizi.ad.R.id.checkbox);
                checkBox.setChecked(downloadTask.isSelected);
            }
        };
        rvList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DownloadTask downloadTask = (DownloadTask) adapter.getItem(position);
                // In edit mode a tap only flips the selection. Only that row is redrawn, and the
                // bar is counted again.
                if (isEditModel) {
                    downloadTask.isSelected = !downloadTask.isSelected;
                    adapter.notifyItemChanged(position);
                    notifyCheckChanged();
                } else {
                    int status = downloadTask.getDownloadStatus();
                    // Outside edit mode, failed or paused tasks are restarted and running ones are
                    // paused. Completed ones are played from their file, titled with the movie and
                    // episode name. Any other status does nothing.
                    if (status == DownloadTask.STATUS_ERROR || status == DownloadTask.STATUS_PAUSED) {
                        downloadTask.start();
                    } else if (status == DownloadTask.STATUS_PENDING || status == DownloadTask.STATUS_CONNECTED || status == DownloadTask.STATUS_PROGRESS) {
                        downloadTask.pause();
                    } else if (status == DownloadTask.STATUS_COMPLETED) {
                        Log.e("sampleuser", "点击了！" + downloadTask.getEpisodesName());
                        PlayLocalActivity.start(DownloadTaskActivity.this, downloadTask.getMovieName() + " " + downloadTask.getEpisodesName(),
                                downloadTask.getFilePath());
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Fills the list at once, then replaces the adapter data with the manager's list for this
        // movie every second. The empty view is shown whenever that list is empty.
        baseQuickAdapter.setNewData(DownloadTaskManager.getInstance().getTasksByMovieId(movieId));
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .map(new Function<Long, List<DownloadTask>>() {
                    @Override
                    public List<DownloadTask> apply(Long aLong) throws Exception {
                        return DownloadTaskManager.getInstance().getTasksByMovieId(movieId);
                    }
                })
                .compose(new HttpTransformer<List<DownloadTask>>(this))
                .subscribe(new Consumer<List<DownloadTask>>() {
                    @Override
                    public void accept(List<DownloadTask> downloadTasks) throws Exception {
                        baseQuickAdapter.setNewData(downloadTasks);
                        if (downloadTasks.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    @Override
    public void clickRightText(View view) {
        // Each call flips the mode, updates the title button and the bar's visibility, and redraws
        // all rows so checkboxes appear or disappear. delete relies on this toggle to leave edit
        // mode.
        isEditModel = !isEditModel;
        setRightText(isEditModel ? "取消" : "编辑");
        llEdit.setVisibility(isEditModel ? View.VISIBLE : View.GONE);
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({R.id.tv_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                checkAll();
                break;
            case R.id.tv_delete:
                delete();
                break;
        }
    }

    private void checkAll() {
        // The button's current text decides the action: "全选" selects every task, and any other
        // text clears them all.
        boolean isCheckAll = TextUtils.equals(tvAll.getText(), "全选");
        List<DownloadTask> datas = baseQuickAdapter.getData();
        for (DownloadTask downloadTask : datas) {
            downloadTask.isSelected = isCheckAll;
        }
        baseQuickAdapter.notifyDataSetChanged();
        notifyCheckChanged();
    }

    /**
     * Removes each selected task from the manager, shows the tasks left with the bottom bar
     * counted afresh, and then leaves edit mode through clickRightText. That call toggles the
     * mode, so it assumes edit mode is on.
     */
    private void delete() {
        List<DownloadTask> datas = baseQuickAdapter.getData();
        for (DownloadTask downloadTask : datas) {
            if (downloadTask.isSelected) {
                DownloadTaskManager.getInstance().removeTask(downloadTask);
            }
        }
        // Reloaded from the manager after removal so the list shows only what the manager still
        // holds.
        baseQuickAdapter.setNewData(DownloadTaskManager.getInstance().getTasksByMovieId(movieId));
        notifyCheckChanged();
        clickRightText(null);
    }

    private void notifyCheckChanged() {
        List<DownloadTask> datas = baseQuickAdapter.getData();
        int number = 0;
        for (DownloadTask downloadTask : datas) {
            if (downloadTask.isSelected) {
                number++;
            }
        }
        // The all-selected case also holds for an empty list, where 0 equals 0 and the clear-all
        // text appears. Example: with 2 of 3 selected, the bar shows select-all and a delete label
        // with (2).
        tvAll.setText(number == datas.size() ? "取消全选" : "全选");
        tvDelete.setText(number == 0 ? "删除" : "删除（" + number + "）");
        // With nothing selected, the delete button stops taking clicks.
        tvDelete.setClickable(number != 0);
    }
}
