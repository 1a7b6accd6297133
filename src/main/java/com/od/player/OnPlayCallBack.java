/*
 * Gives PlayManager's callback interface a body with every method empty. A listener subclasses it
 * and overrides only the events it handles, and events it ignores fall through to no-ops. No
 * method keeps state or calls another, so the order of calls makes no difference here.
 */
package com.od.player;

import com.od.screencast.ScreencastDevice;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.MovieSourceEntity;
import com.torrino.zhuanzhuan.entity.PlayerBean;

import java.util.List;

/**
 * PlayManager's callback with every method empty, so a listener overrides only the events it
 * needs.
 */
public abstract class OnPlayCallBack implements com.torrino.zhuanzhuan.play.OnPlayCallBack {

    /**
     * The long and String forms of this event are separate overloads, so a subclass that wants
     * both must override both.
     */
    @Override
    public void onCurrentDurationChanged(long times) {
    }

    @Override
    public void onTotalDurationChanged(long times) {
    }

    @Override
    public void onCurrentDurationChanged(String duration) {
    }

    /**
     * As with the current position, the String overload is independent of the long one above it.
     */
    @Override
    public void onTotalDurationChanged(String duration) {
    }

    @Override
    public void onStartPlay() {
    }

    @Override
    public void onClarityList(List<MovieSourceEntity> list, int pos) {
    }

    @Override
    public void onVoiceChanged(int voice) {
    }

    @Override
    public void onMovieSourceChanged(List<PlayerBean> playerBeanList, int pos) {
    }

    @Override
    public void onPlayEpisodesChanged(int pos) {
    }

    @Override
    public void onBarrageEnableChanged(boolean enable) {
    }

    @Override
    public void onPlayStatusChanged(int status) {
    }

    @Override
    public void onPlaySpeedChanged(float speed) {
    }

    @Override
    public void onEpisodePrepared(EpisodesEntity currentEpisode) {
    }

    @Override
    public void onEpisodesListPrepared(List<EpisodesEntity> episodesList, boolean isCover) {
    }

    @Override
    public void onEpisodesCountChanged(String sections) {
    }

    /**
     * The device passed here is the ScreencastDevice now casting, so a listener can keep it to
     * stop the cast later.
     */
    @Override
    public void onScreencastBegin(String deviceName, ScreencastDevice device) {
    }

    @Override
    public void onScreencastCancel() {
    }

    @Override
    public void onEpisodesListLoadComplete(List<EpisodesEntity> episodesList) {
    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {
    }

    @Override
    public void onLoadingBegin() {
    }

    @Override
    public void onLoadingEnd() {
    }

    @Override
    public void onError(String tip) {
    }

    @Override
    public void onSeekToPos(long pos) {
    }

    @Override
    public void onProgressChanged(int progress) {
    }
}
