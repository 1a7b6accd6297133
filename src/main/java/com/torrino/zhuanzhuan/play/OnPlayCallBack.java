/*
 * Listener interface a player uses to push out its state. It covers timing, with each duration
 * given both as a long and as a formatted string, and the clarity, source and episode lists
 * together with the selected index. It also covers playback settings, buffering progress,
 * screencast start and cancel, seeks and errors. An implementer must supply every method,
 * including any it does not use, because the interface declares no defaults.
 */
package com.torrino.zhuanzhuan.play;

import com.od.screencast.ScreencastDevice;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.MovieSourceEntity;
import com.torrino.zhuanzhuan.entity.PlayerBean;

import java.util.List;

public interface OnPlayCallBack {

    void onCurrentDurationChanged(long times);

    void onTotalDurationChanged(long times);

    void onCurrentDurationChanged(String duration);

    void onTotalDurationChanged(String duration);

    void onStartPlay();

    void onClarityList(List<MovieSourceEntity> list, int pos);

    void onVoiceChanged(int voice);

    void onMovieSourceChanged(List<PlayerBean> playerBeanList, int pos);

    void onPlayEpisodesChanged(int pos);

    void onBarrageEnableChanged(boolean enable);

    void onPlayStatusChanged(int status);

    void onPlaySpeedChanged(float speed);

    void onEpisodePrepared(EpisodesEntity currentEpisode);

    void onEpisodesListPrepared(List<EpisodesEntity> episodesList,boolean isCover);

    void onEpisodesCountChanged(String sections);

    void onScreencastBegin(String deviceName, ScreencastDevice device);

    void onScreencastCancel();

    void onEpisodesListLoadComplete(List<EpisodesEntity> episodesList);

    void onLoadingProgress(int percent, float kbps);

    void onLoadingBegin();

    void onLoadingEnd();

    void onError(String tip);

    void onSeekToPos(long pos);

    void onProgressChanged(int progress);
}
