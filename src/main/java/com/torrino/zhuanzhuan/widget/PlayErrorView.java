/*
 * Shows a play-failure overlay that listens to a PlayManager and lets the user change source,
 * retry or report the error. The callback built in initViews shows the overlay on an error or an
 * empty episode list, hides it when playback starts, and records the current position.
 * setPlayDelegate registers that callback and must run before any click; destroy unregisters it. A
 * retry sets the static isRetry flag. The next episode change reads it to seek back to the saved
 * position, and PlayPermissionView reads it to skip its checks; it is cleared on each episode
 * change and on destroy.
 */
package com.torrino.zhuanzhuan.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myeasemik.app.R;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.ProgressTransformer;
import com.leibown.base.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import com.od.event.ReloadSourceEvent;
import com.od.player.OnPlayCallBack;
import com.od.player.PlayManager;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.MovieSourceEntity;
import com.torrino.zhuanzhuan.entity.PlayerBean;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.widget.dialog.ChooseSourceDialog;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

public class PlayErrorView extends LinearLayoutCompat {
    @BindView(R.id.tv_change_source)
    public TextView tvChangeSource;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.tv_report_error)
    public TextView tvReportError;
    @BindView(R.id.tv_play_error_title)
    public TextView tvPlayErrorTitle;
    public PlayManager playDelegate;
    public OnPlayCallBack onPlayCallBack;
    public long mDuration;// 播放进度
    public int moviesId;
    public boolean isPlayLocal;
    /**
     * Static, so it is shared by every instance and read by PlayPermissionView. It is true between
     * a change-source or non-local retry click and the next episode change.
     */
    public static boolean isRetry = false;

    public PlayErrorView(@NonNull Context context) {
        this(context, null);
    }

    public PlayErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and binding happen here, so the bound TextViews exist once construction
        // finishes.
        initViews();
    }

    /**
     * Needs setPlayDelegate to have run first, since playDelegate is dereferenced. It also resets
     * the shared retry flag so a later player does not start with a pending seek.
     */
    public void destroy() {
        playDelegate.removeCallback(onPlayCallBack);
        isRetry = false;
    }

    public void initViews() {
        inflate(getContext(), R.layout.layout_play_error, this);
        ButterKnife.bind(this);
        setClickable(true);
        onPlayCallBack = new OnPlayCallBack() {
            @Override
            public void onCurrentDurationChanged(long duration) {
                Log.e("player_dev", "onDurationChanged:" + duration);
                // Kept so a retry can seek back; onPlayEpisodesChanged zeroes it on an ordinary
                // episode change.
                mDuration = duration;
            }

            @Override
            public void onEpisodesListLoadComplete(List<EpisodesEntity> episodesEntityList) {
                // The list is assumed non-null; an empty list means there is nothing to play, so
                // the overlay stays up.
                if (episodesEntityList.isEmpty()) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onError(String msg) {
                setVisibility(VISIBLE);
                List<PlayerBean> playerBeans = playDelegate.getSources();
                // The change-source button appears only when the manager reports at least one
                // source; a null or empty list hides it.
                tvChangeSource.setVisibility(playerBeans == null || playerBeans.isEmpty() ? GONE : VISIBLE);
            }

            @Override
            public void onPlayEpisodesChanged(int position) {
                // Seeks only on a retry that has a recorded position (0 means none). Any other
                // episode change forgets the position, so a retry resumes only within the episode
                // that failed. The flag is cleared after every episode change.
                if (!isRetry) mDuration = 0;
                if (mDuration != 0 && isRetry) {
                    playDelegate.seekTo(mDuration);
                }
                isRetry = false;
            }

            @Override
            public void onStartPlay() {
                // Any successful start, including one after a retry, removes the overlay.
                setVisibility(GONE);
            }
        };
    }

    @OnClick({R.id.tv_change_source, R.id.tv_retry, R.id.tv_report_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_source:
                // Set before the dialog so that the episode change caused by a new source keeps
                // mDuration and seeks to it.
                isRetry = true;
                new ChooseSourceDialog(getContext()).show();
                break;
            case R.id.tv_retry:
                // Local playback replays the current URL without touching isRetry, so no seek
                // follows.
                if (isPlayLocal) {
                    playDelegate.playUrl(playDelegate.getCurrentUrl());
                } else {
                    isRetry = true;
                    List<MovieSourceEntity> movieSourceEntityList = playDelegate.getClarityList();
                    // With no clarity list loaded, the source data is reloaded by whatever handles
                    // ReloadSourceEvent.
                    if (movieSourceEntityList == null || movieSourceEntityList.isEmpty()) {
                        EventBus.getDefault().post(new ReloadSourceEvent());
                    } else {
                        // Without an episode list the next source is tried; otherwise the current
                        // episode's sources are fetched again by its index.
                        if (playDelegate.getEpisodesNonNull().isEmpty()) {
                            playDelegate.playNextSource();
                        } else {
                            playDelegate.fetchEpisodeSources(playDelegate.getCurrentEpisodeIndex());
                        }
                    }
                }

                break;
            case R.id.tv_report_error:
                reportError();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a report text from the current video, episode and source, then posts it. For example,
     * name Foo, drama E1, moviesId 42 and no source give 《Foo E142》[源数据为空]请修复, because the id
     * follows the drama with no separator.
     */
    private void reportError() {
        VideoEntity videoEntity = playDelegate.getVideo();
        EpisodesEntity episodesEntity = playDelegate.getCurrentEpisode();
        PlayerBean playerBean = playDelegate.getCurrentSource();

        StringBuilder sb = new StringBuilder();
        sb.append("《");
        if (videoEntity != null) {
            sb.append(videoEntity.getVod_name());
        }
        if (episodesEntity != null) {
            sb.append(" ");
            sb.append(episodesEntity.getDrama());
        }
        sb.append(moviesId);
        sb.append("》");
        if (playerBean != null) {
            sb.append("[源：");
            sb.append(playerBean.getName());
            sb.append("]");
        } else {
            sb.append("[源数据为空");
            sb.append("]");
        }
        sb.append("请修复");
        String content = sb.toString();

        // getContext() must be an Activity that is also a LifecycleProvider, or the casts throw
        // ClassCastException. The transformers show a progress bar and tie the request to that
        // lifecycle; a toast appears only on success.
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .reportError(content)
                .compose(ProgressTransformer.applyProgressBar(((Activity) getContext())))
                .compose(new HttpTransformer<>((LifecycleProvider) getContext()))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSuccess(Root<String> response) {
                        ToastUtils.show("报错信息已提交");
                    }
                });
    }

    /**
     * Registers the callback built in initViews, so it is never null here; destroy undoes this.
     */
    public void setPlayDelegate(PlayManager player) {
        this.playDelegate = player;
        playDelegate.addCallback(onPlayCallBack);
    }

    public void setMovieId(int id) {
        this.moviesId = id;
    }

    /**
     * Local mode hides the report button and swaps the title. Passing false restores the button
     * but leaves whatever title is already set.
     */
    public void setPlayLocal(boolean playLocal) {
        isPlayLocal = playLocal;
        tvReportError.setVisibility(isPlayLocal ? GONE : VISIBLE);
        if (isPlayLocal) {
            tvPlayErrorTitle.setText("加载失败，请点击重试");
        }
    }
}
