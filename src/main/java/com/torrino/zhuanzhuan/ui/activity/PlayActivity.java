/*
 * Adds what a server-hosted video needs to the local player screen. It reads vodId from the
 * intent, fetches the video details, starts the shared PlayManager at the first episode, and loads
 * the comments and barrage colours at the same time. PlayManager reports back through
 * playPageCallBack, which fills the episode and download lists, marks the current episode, labels
 * the clarity and shows the casting bar. The inherited callback still drives the times and the
 * seek bar. Taps go through onClick, and the @Subscribe methods reload the source or send a
 * barrage at the current play position. onDestroy removes this screen's callback before the
 * parent's cleanup resets the player.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myeasemik.app.R;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.ToastUtils;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.od.barrage.SendBarrageEvent;
import com.od.download.DownloadTaskManager;
import com.od.event.ReloadSourceEvent;
import com.od.player.OnPlayCallBack;
import com.od.screencast.ScreencastDevice;
import com.torrino.zhuanzhuan.download.DownloadTask;
import com.torrino.zhuanzhuan.entity.BarrageColorEntity;
import com.torrino.zhuanzhuan.entity.CommentEntity;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.MovieSourceEntity;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.manager.CallBack;
import com.torrino.zhuanzhuan.ui.adapter.CommentsAdapter;
import com.torrino.zhuanzhuan.ui.adapter.MovieCountAdapter;
import com.torrino.zhuanzhuan.widget.PlayLockView;
import com.torrino.zhuanzhuan.widget.PlayMultipleView;
import com.torrino.zhuanzhuan.widget.PlayPermissionView;
import com.torrino.zhuanzhuan.widget.PlayTVView;
import com.torrino.zhuanzhuan.widget.ScoreView;
import com.torrino.zhuanzhuan.widget.dialog.CommentsDialog;
import com.torrino.zhuanzhuan.widget.dialog.CommonChooseDialog;
import com.torrino.zhuanzhuan.widget.dialog.SendBarrageDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页：从服务器加载影片，经 PlayManager 播放，并承载剧集、清晰度、弹幕、评论和缓存。
 */
public class PlayActivity extends PlayLocalActivity {
    /**
     * This is -1 when the intent has no vodId. It is passed unchanged to the error view and to
     * every request this screen makes about the video.
     */
    public int vodId;
    /**
     * Null until getVideoDetails succeeds, and replaced on each reload. The download list reads it
     * at the moment a row is tapped.
     */
    public VideoEntity videoEntity;
    public PlayPermissionView playPermissionView;
    public PlayLockView playLockView;
    public PlayMultipleView playMultipleView;
    public PlayTVView playTVView;
    public ScoreView scoreView;
    public View llControl;
    public View llDownload;
    public TextView tvTitle;
    public TextView tvClarity;
    public TextView tvStopCast;
    public SwipeRecyclerView rvComments;
    public MovieCountAdapter episodeAdapter;
    public MovieCountAdapter downloadAdapter;
    public CommentsAdapter commentsAdapter;
    /**
     * Starts as an empty list, so the barrage dialog can open before the colour request returns. A
     * successful request replaces the list as a whole.
     */
    public List<BarrageColorEntity> barrageColors = new ArrayList<>();
    /**
     * The index of the clarity that PlayManager reported last. The clarity dialog opens with this
     * entry preselected.
     */
    public int clarityIndex;
    /**
     * The comment page to request, starting at 1. The comment list listener resets or advances it
     * before each request.
     */
    public int page = 1;

    public static void start(Context context, int vodId) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("vodId", vodId);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_play;
    }

    /**
     * Handles only this page's events. The parent's onPlayCallBack, registered in initPlayer,
     * keeps updating the times, the progress and the play button.
     */
    public OnPlayCallBack playPageCallBack = new OnPlayCallBack() {
        @Override
        public void onEpisodesListLoadComplete(List<EpisodesEntity> episodes) {
            // Both lists get the same episode list: one switches the playing episode and the other
            // queues downloads.
            episodeAdapter.setNewData(episodes);
            downloadAdapter.setNewData(episodes);
        }

        @Override
        public void onPlayEpisodesChanged(int pos) {
            // The highlight follows the episode PlayManager holds now.
            episodeAdapter.setCurrentItem(playManager.getCurrentEpisode());
        }

        @Override
        public void onScreencastBegin(String name, ScreencastDevice device) {
            tvStopCast.setText("投屏中：" + name + "，点击退出投屏");
            tvStopCast.setVisibility(View.VISIBLE);
        }

        @Override
        public void onScreencastCancel() {
            tvStopCast.setVisibility(View.GONE);
        }

        @Override
        public void onClarityList(List<MovieSourceEntity> list, int pos) {
            // 单个地址时没有清晰度列表
            clarityIndex = pos;
            // With a single address the list is null and the label is cleared. Otherwise, pos 1 of
            // a three-source list shows the second source's name.
            tvClarity.setText(list == null ? "" : list.get(pos).getName());
        }
    };

    @Override
    public void initViews() {
        // initPlayer must run first. It binds playErrorView and the shared controls used below,
        // and it registers the parent's callback.
        initPlayer();
        vodId = getIntent().getIntExtra("vodId", -1);
        playPermissionView = findViewById(R.id.play_permission_view);
        playLockView = findViewById(R.id.play_lock_view);
        playMultipleView = findViewById(R.id.play_multiple_view);
        playTVView = findViewById(R.id.play_tv_view);
        scoreView = findViewById(R.id.score_view);
        llControl = findViewById(R.id.ll_play_control);
        llDownload = findViewById(R.id.ll_download);
        tvTitle = findViewById(R.id.tv_play_title);
        tvClarity = findViewById(R.id.tv_clarity);
        tvStopCast = findViewById(R.id.tv_stop_cast);
        rvComments = findViewById(R.id.rv_comments);
        // Binds all these buttons to onClick below. Back and play/pause were already bound by
        // initPlayer and fall through to the parent's switch.
        for (int id : new int[]{R.id.tv_clarity, R.id.iv_snapshot, R.id.tv_speed,
                R.id.tv_tv, R.id.tv_barrage, R.id.tv_download, R.id.tv_write_comment, R.id.tv_stop_cast}) {
            findViewById(id).setOnClickListener(this);
        }
        playErrorView.setMovieId(vodId);
        // The three overlays all act on the same shared PlayManager as the error view.
        playPermissionView.setPlayDelegate(playManager);
        playMultipleView.setPlayDelegate(playManager);
        playTVView.setPlayDelegate(playManager);
        playLockView.setOnLockCallBack(new CallBack<Boolean>() {
            @Override
            public void onCallBack(Boolean locked) {
                // Locking removes the control row, so its buttons take no taps until the view
                // unlocks.
                llControl.setVisibility(locked ? View.GONE : View.VISIBLE);
            }
        });
        RecyclerView rvEpisodes = findViewById(R.id.rv_episodes);
        rvEpisodes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeAdapter = new MovieCountAdapter(true);
        episodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as the episode index.
                playManager.switchToEpisode(position);
            }
        });
        rvEpisodes.setAdapter(episodeAdapter);

        RecyclerView rvDownload = findViewById(R.id.rv_download);
        rvDownload.setLayoutManager(new LinearLayoutManager(this));
        downloadAdapter = new MovieCountAdapter(false, true);
        downloadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The task is built from the video and the tapped episode as they are at tap time.
                DownloadTask task = new DownloadTask(videoEntity, (EpisodesEntity) adapter.getItem(position));
                // 已在缓存列表中的剧集不再重复添加
                if (DownloadTaskManager.getInstance().addTask(task)) {
                    task.start();
                }
            }
        });
        rvDownload.setAdapter(downloadAdapter);

        rvComments.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        commentsAdapter = new CommentsAdapter(false, false);
        rvComments.getRecyclerView().setAdapter(commentsAdapter);
        // Refresh and retry go back to page 1. Load more asks for the next page of 20. All three
        // use the same request.
        rvComments.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestComments();
            }

            @Override
            public void onReRequest() {
                page = 1;
                requestComments();
            }

            @Override
            public void onLoadMore() {
                page++;
                requestComments();
            }
        });
        // Registered last, because its methods write into the adapters and text views created
        // above.
        playManager.addCallback(playPageCallBack);
    }

    @Override
    public void loadData() {
        // The video, the first comment page and the barrage colours are requested independently.
        // None of them waits for another.
        loadVideo();
        page = 1;
        requestComments();
        RetrofitManager.getInstance().create(HttpService.class)
                .getBarrageColors()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<BarrageColorEntity>>() {
                    @Override
                    public void onSuccess(Root<List<BarrageColorEntity>> root) {
                        // The colours are not shown on this screen. They are only passed to
                        // SendBarrageDialog when it opens.
                        barrageColors = root.getData();
                    }
                });
    }

    /**
     * 加载影片并从第一集开始播放
     */
    private void loadVideo() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getVideoDetails(vodId)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<VideoEntity>(this) {
                    @Override
                    public void onSuccess(Root<VideoEntity> root) {
                        videoEntity = root.getData();
                        tvTitle.setText(videoEntity.getVod_name());
                        scoreView.setScore(videoEntity.getVod_score());
                        // The player is reset and the episode set to 0 before playVideo. Because
                        // of this, the first load and every reload triggered by onReloadSource
                        // both start at the first episode instead of resuming.
                        playManager.reset();
                        playManager.setEpisodeIndex(0);
                        playManager.playVideo(videoEntity, 0, true);
                    }
                });
    }

    private void requestComments() {
        // The observer gets the page, the list and the adapter, with no progress display, for
        // every comment page.
        RetrofitManager.getInstance().create(HttpService.class)
                .getMovieComments(page, 20, vodId)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<CommentEntity>>(false, page, rvComments, commentsAdapter));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloadSource(ReloadSourceEvent event) {
        // Fetches the details again and restarts playback the same way as the first load.
        loadVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendBarrage(SendBarrageEvent event) {
        // With no current episode, 0 is sent as the drama. The barrage is stamped with the
        // player's current position, so it belongs to that moment of that episode.
        EpisodesEntity episode = playManager.getCurrentEpisode();
        RetrofitManager.getInstance().create(HttpService.class)
                .sendBarrage(vodId, episode == null ? 0 : episode.getDrama(), playManager.getCurrentPosition(),
                        event.getColorId(), event.getMessage())
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSuccess(Root<String> root) {
                        // The text in the server's response is shown as the toast.
                        ToastUtils.show(root.getData());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clarity:
                List<MovieSourceEntity> clarities = playManager.getClarityList();
                // A null list means a single address, so the button does nothing.
                if (clarities == null) return;
                List<String> names = new ArrayList<>();
                for (MovieSourceEntity clarity : clarities) {
                    names.add(clarity.getName());
                }
                // The dialog opens on clarityIndex. The chosen index goes to restoreClarity.
                CommonChooseDialog dialog = new CommonChooseDialog(this, "清晰度", names, clarityIndex);
                dialog.setCallBack(new CallBack<Integer>() {
                    @Override
                    public void onCallBack(Integer index) {
                        playManager.restoreClarity(index);
                    }
                });
                dialog.show();
                break;
            case R.id.iv_snapshot:
                playManager.takeSnapshot();
                break;
            case R.id.tv_speed:
                // Each tap switches the overlay between visible and gone.
                playMultipleView.setVisibility(playMultipleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_tv:
                playTVView.setVisibility(playTVView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_stop_cast:
                playManager.stopScreencast();
                break;
            case R.id.tv_barrage:
                new SendBarrageDialog(this, barrageColors).show();
                break;
            case R.id.tv_download:
                // Rebinds every download row, then shows or hides the panel.
                downloadAdapter.notifyDataSetChanged();
                llDownload.setVisibility(llDownload.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_write_comment:
                CommentsDialog commentsDialog = new CommentsDialog(this);
                commentsDialog.setOnCommentBack(new CommentsDialog.OnCommentBack() {
                    @Override
                    public void onCommentBack(String comment) {
                        addComment(comment);
                    }
                });
                commentsDialog.show();
                break;
            default:
                // Back and play/pause are handled in PlayLocalActivity.
                super.onClick(view);
        }
    }

    private void addComment(String comment) {
        // The comment is sent with 0 for the two middle arguments. On success it is inserted at
        // the top, and showContent switches the list out of any empty state it was in.
        RetrofitManager.getInstance().create(HttpService.class)
                .sendMoviesComment(vodId, 0, 0, comment)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<CommentEntity>() {
                    @Override
                    public void onSuccess(Root<CommentEntity> root) {
                        commentsAdapter.addData(0, root.getData());
                        rvComments.showContent();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clears this page's callback and overlays first. super.onDestroy then removes the
        // parent's callback, destroys the error view and resets the shared player.
        playManager.removeCallback(playPageCallBack);
        playPermissionView.destroy();
        playMultipleView.destroy();
        playTVView.destroy();
        super.onDestroy();
    }
}
