/*
 * Wraps one AliPlayer and the system AudioManager, and keeps the state of the current video: its
 * play groups (sources), the chosen group's episode list, the episode index, the clarity list and
 * index, position, duration, speed and the screencast flag. playVideo or switchSource loads the
 * episode list over the network. fetchEpisodeSources then asks for an episode's clarities or a
 * single URL, and playClarity or playUrl decrypts the URL and prepares the player. Player
 * listeners, and setters such as seekTo, setSpeed and setVolume, notify every registered
 * OnPlayCallBack, and addCallback replays the current state to a new listener. Each position
 * report also schedules a delayed history save.
 */
package com.od.player;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.google.gson.Gson;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.manager.ActivityStackManager;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.DateUtil;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.SPUtils;
import com.leibown.base.utils.ToastUtils;
import com.leibown.base.utils.Utils;
import com.od.dlna.ControlInvocation;
import com.od.screencast.ScreencastDevice;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.HistoryEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.entity.MovieSourceEntity;
import com.torrino.zhuanzhuan.entity.PlayerBean;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.play.OnPlayCallBack;
import com.torrino.zhuanzhuan.utils.AES256Encryption;
import com.torrino.zhuanzhuan.utils.SettingConfigsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lornerel.lib.screening.listener.DLNAControlCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayManager {
    /**
     * Used only for the STREAM_MUSIC volume.
     */
    private final AudioManager audioManager;
    /**
     * Created once in the constructor and reused for every URL; switching episodes stops it rather
     * than replacing it.
     */
    private final AliPlayer player;
    /**
     * The in-flight first-page episode request. The next loadEpisodes subscription or reset
     * disposes it.
     */
    private Disposable pendingDisposable;
    /**
     * Listeners notified of every change; addCallback keeps out duplicates.
     */
    private List<OnPlayCallBack> callbacks = new ArrayList<>();
    private List<EpisodesEntity> episodes;
    /**
     * Last state reported by the player's state listener; reset sets it to -1.
     */
    private int playState;
    //集数
    private String remarks;
    /**
     * -1 means no episode is chosen; getCurrentEpisode then returns null.
     */
    private int episodeIndex = -1;
    private long duration; // 视频总时长 单位ms
    private long position; // 视频播放位置 单位ms
    //所有播放组
    private List<PlayerBean> sources;
    //当前播放组索引
    private int sourceIndex;
    //所有清晰度
    private List<MovieSourceEntity> clarities;
    //当前清晰度索引
    private int clarityIndex = -1;
    //当前播放的地址
    private String currentUrl;
    private float speed = 1.0f;
    private VideoEntity video;

    /**
     * The barrage flag is read from SharedPreferences before the listeners are registered, so
     * dispatchState can report it from the first callback on.
     */
    public PlayManager() {
        audioManager = (AudioManager) Utils.getContext().getSystemService(Context.AUDIO_SERVICE);
        // 创建播放器
        player = AliPlayerFactory.createAliPlayer(Utils.getContext());
        player.setTraceId("traceId");
        barrageEnabled = SPUtils.getInstance().getBoolean("barrageEnable", true);
        registerListeners();
    }

    public VideoEntity getVideo() {
        return video;
    }

    public List<PlayerBean> getSources() {
        return sources;
    }

    /**
     * Returns null when no groups are loaded or sourceIndex is past the end of the list.
     */
    public PlayerBean getCurrentSource() {
        if (sources != null && sources.size() - 1 >= sourceIndex) {
            return sources.get(sourceIndex);
        }
        return null;
    }

    public int getCurrentEpisodeIndex() {
        return episodeIndex;
    }

    public int getPlayState() {
        return playState;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Listeners hear about the group change before the request starts. Page 1 is requested with a
     * page size of 5000, and results are observed on the main thread.
     */
    private void loadEpisodes(VideoEntity videoEntity, PlayerBean playerBean, boolean autoPlay) {
        for (OnPlayCallBack callback : callbacks) {
            callback.onMovieSourceChanged(sources, sourceIndex);
        }
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getMoviesPlayersEpisodes(1, 5000, videoEntity.getVod_id(), playerBean.getCode())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ListRoot<EpisodesEntity>>() {
                    // This call's own disposable, kept so that the later page loading can tell
                    // whether this request has since been superseded.
                    private Disposable request;

                    // reset() or the next group's request disposes this one, and its later pages
                    // are then dropped.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (pendingDisposable != null) pendingDisposable.dispose();
                        pendingDisposable = request = d;
                    }

                    @Override
                    public void onSuccess(Root<ListRoot<EpisodesEntity>> root) {
                        // The first page replaces the previous group's list outright.
                        episodes = root.getData().getList();
                        remarks = videoEntity.getVod_remarks();
                        for (OnPlayCallBack callback : callbacks) {
                            callback.onEpisodesListPrepared(episodes, autoPlay);
                            callback.onEpisodesListLoadComplete(episodes);
                            callback.onEpisodesCountChanged(remarks);
                        }

                        //加载完第一页后，再加载剩余分页
                        //如果总数大于当前拿到的数据时，需要加载剩余分页数据
                        if (root.getData().getCount() > episodes.size()) {
                            // A copy, so the later pages are appended to this list and not to the
                            // one just handed to listeners.
                            List<EpisodesEntity> allEpisodes = new ArrayList<>(episodes);
                            // Continues from page 2 through EpisodesLoader, which uses its own
                            // page size of 50.
                            EpisodesLoader.loadAllEpisodes(allEpisodes, 2, videoEntity.getVod_id(), playerBean.getCode(), new EpisodesLoader.EpisodesCallback() {
                                @Override
                                public void onEpisodesLoaded(List<EpisodesEntity> episodes) {
                                    if (request.isDisposed()) return;
                                    // Swaps in the complete list without touching episodeIndex.
                                    PlayManager.this.episodes = episodes;
                                    for (OnPlayCallBack callback : callbacks) {
                                        callback.onEpisodesListLoadComplete(episodes);
                                    }
                                }
                            });
                        }

                        // firstLoad is true here, so the saved position and the current
                        // episodeIndex are kept. That resumes the same episode on the newly loaded
                        // list; with no episode chosen yet (-1), none is prepared.
                        if (autoPlay) {
                            switchEpisode(episodeIndex, autoPlay);
                        }

                    }
                });
    }

    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Returns an empty string rather than null when the config has no referrer.
     */
    public String getReferrer() {
        if (player.getConfig() != null && !TextUtils.isEmpty(player.getConfig().mReferrer)) {
            return player.getConfig().mReferrer;
        }
        return "";
    }

    public IPlayer.ScaleMode getScaleMode() {
        return player.getScaleMode();
    }

    public long getTotalDuration() {
        return duration;
    }

    /**
     * When nothing is loaded, each call returns a fresh empty list, so anything added to it is
     * lost.
     */
    public List<EpisodesEntity> getEpisodesNonNull() {
        return episodes == null ? new ArrayList<>() : episodes;
    }

    public boolean isScreencasting() {
        return screencasting;
    }

    /**
     * Replays the current state to one listener in a fixed order. Duration, episodes, episode
     * index, sources and clarities are sent only once they exist.
     */
    private void dispatchState(OnPlayCallBack onPlayCallBack) {
        if (onPlayCallBack == null) return;
        //同步播放器状态到监听器
        if (duration != 0) {
            onPlayCallBack.onTotalDurationChanged(duration);
            onPlayCallBack.onTotalDurationChanged(DateUtil.getTimeForMill(duration));
        }
        onPlayCallBack.onCurrentDurationChanged(DateUtil.getTimeForMill(position));
        onPlayCallBack.onCurrentDurationChanged(position);
        onPlayCallBack.onPlayStatusChanged(playState);
        if (episodes != null) {
            onPlayCallBack.onEpisodesListLoadComplete(episodes);
        }
        onPlayCallBack.onEpisodesCountChanged(remarks);
        if (episodeIndex != -1) {
            onPlayCallBack.onPlayEpisodesChanged(episodeIndex);
        }
        if (sources != null) {
            onPlayCallBack.onMovieSourceChanged(sources, sourceIndex);
        }
        // With position 30000 and duration 120000 this is 25. When both are 0, the division gives
        // NaN, which casts to 0.
        onPlayCallBack.onProgressChanged((int) ((position / (double) duration) * 100));
        if (clarities != null) {
            onPlayCallBack.onClarityList(clarities, clarityIndex);
        }
        onPlayCallBack.onPlaySpeedChanged(speed);
        onPlayCallBack.onVoiceChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        onPlayCallBack.onBarrageEnableChanged(barrageEnabled);
    }

    public void pause() {
        player.pause();
    }

    /**
     * Sets episodeIndex before the request, then asks the server for this episode's clarities or a
     * single URL. Requests for an index outside the list are ignored.
     */
    public void fetchEpisodeSources(int episodeIndex) {
        if (episodes == null || episodeIndex < 0 || episodes.size() - 1 < episodeIndex) return;
        this.episodeIndex = episodeIndex;
        EpisodesEntity episodesEntity = episodes.get(episodeIndex);
        // video_id is a string parsed with Integer.valueOf, so a non-numeric value throws before
        // any request is made.
        fetchPlayUrl(Integer.valueOf(episodesEntity.getVideo_id()), episodesEntity.getPlyer(), episodesEntity.getJu_id())
                .subscribe(new HttpObserver<List<MovieSourceEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network failures are reported with the same message as a response with
                        // no URL.
                        for (OnPlayCallBack callback : callbacks) {
                            callback.onError("url is empty");
                        }
                    }

                    @Override
                    public void onSuccess(Root<List<MovieSourceEntity>> root) {
                        // Example: with clarityIndex -1 and names ["720P", "1080P"], index 1 is
                        // played. With ["720P"], index 0 is played. The name match is exact and
                        // case-sensitive.
                        clarities = root.getData();
                        if (clarities != null && !clarities.isEmpty()) {
                            if (clarityIndex >= 0 && clarityIndex < clarities.size()) {
                                playClarity(clarityIndex);
                            } else {
                                //指定播放1080p，没有1080p就播放默认第一个
                                boolean 没有1080P = true;
                                for (int i = 0; i < clarities.size(); i++) {
                                    if (TextUtils.equals("1080P", clarities.get(i).getName())) {
                                        没有1080P = false;
                                        playClarity(i);
                                        break;
                                    }
                                }

                                if (没有1080P) {
                                    playClarity(0);
                                }
                            }
                        } else {
                            // When there is no clarity list, the server's single URL is played
                            // instead, and callbacks receive a null clarity list and no selection.
                            if (!TextUtils.isEmpty(root.getUrl())) {
                                for (OnPlayCallBack callback : callbacks) {
                                    callback.onClarityList(null, -1);
                                }
                                //直接播放单个
                                playUrl(root.getUrl());
                            } else {
                                for (OnPlayCallBack callback : callbacks) {
                                    callback.onError("url is empty");
                                }
                            }
                        }
                    }
                });
    }

    public void play(VideoEntity videoEntity, int sourceIndex) {
        playVideo(videoEntity, sourceIndex, false);
    }

    /**
     * sourceIndex and video are stored before validation, so they keep the rejected values even
     * when the error path is taken.
     */
    public void playVideo(VideoEntity videoEntity, int sourceIndex, boolean autoPlay) {
        this.sourceIndex = sourceIndex;
        //加载剧集
        this.video = videoEntity;
        // Fails when the video or its group list is null, or when sourceIndex is past the end of
        // the list.
        if (videoEntity == null || videoEntity.getPlayer() == null || videoEntity.getPlayer().size() - 1 < sourceIndex) {
            for (OnPlayCallBack callback : callbacks) {
                callback.onError("播放组列表为空");
            }
            return;
        } else {
            sources = videoEntity.getPlayer();
        }
        loadEpisodes(videoEntity, sources.get(sourceIndex), autoPlay);
    }

    public void switchToEpisode(int episodeIndex) {
        switchEpisode(episodeIndex, false);
    }

    /**
     * When firstLoad is true, the position is kept and the same index can be prepared again. When
     * it is false, the position is zeroed before the early return, so picking the current episode
     * again still clears the position.
     */
    public void switchEpisode(int episodeIndex, boolean firstLoad) {
        if (!firstLoad) {
            position = 0;
        }
        if (episodeIndex == this.episodeIndex && !firstLoad) return;
        // An index outside the list, or an unloaded list, is reported as onEpisodePrepared(null).
        if (episodes == null || episodeIndex < 0 || episodes.size() - 1 < episodeIndex) {
            //异常，未能将剧集加载
            for (OnPlayCallBack callback : callbacks) {
                callback.onEpisodePrepared(null);
            }
            return;
        }
        //开始播放
        player.stop();
        player.clearScreen();
        this.episodeIndex = episodeIndex;
        EpisodesEntity episodesEntity = episodes.get(episodeIndex);
        // prepareEpisode only notifies listeners; no data source is set and fetchEpisodeSources is
        // not called here.
        prepareEpisode(episodesEntity);
    }


    /**
     * The URL arrives encrypted and is decrypted with AES256Encryption. The plain value is kept in
     * currentUrl for getCurrentUrl.
     */
    public void playUrl(String urlEncoding) {
        //解密url
        this.currentUrl = AES256Encryption.decrypt(urlEncoding);
        //设置url
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(this.currentUrl);
        this.player.setDataSource(urlSource);
        //播放
        this.player.prepare();
        // While screencasting, the local player is prepared without auto-starting, so it does not
        // play alongside the cast device.
        this.player.setAutoPlay(!screencasting);
        for (OnPlayCallBack callback : callbacks) {
            callback.onStartPlay();
            callback.onLoadingBegin();
        }
    }

    public void removeCallback(OnPlayCallBack onPlayCallBack) {
        callbacks.remove(onPlayCallBack);
    }

    private ScreencastDevice castDevice;
    private boolean screencasting = false;

    /**
     * Local playback is paused and listeners are told before the flag is set. playUrl called
     * afterwards prepares without auto-play.
     */
    public void startScreencast(String deviceName, ScreencastDevice device) {
        this.castDevice = device;
        pause();
        for (OnPlayCallBack callback : callbacks) {
            callback.onScreencastBegin(deviceName, device);
        }
        screencasting = true;
    }

    /**
     * Resumes local playback and then asks the device to stop. The DLNA callbacks are empty, so
     * the stop result is ignored either way.
     */
    public void stopScreencast() {
        start();
        for (OnPlayCallBack callback : callbacks) {
            callback.onScreencastCancel();
        }
        if (castDevice != null)
            castDevice.stop(new DLNAControlCallback() {
                @Override
                public void onSuccess(@Nullable ControlInvocation invocation) {

                }

                @Override
                public void onReceived(@Nullable ControlInvocation invocation, @Nullable Object... args) {

                }

                @Override
                public void onFailure(@Nullable ControlInvocation invocation, int errorCode, @Nullable String errorMsg) {

                }
            });
        screencasting = false;
        castDevice = null;
    }

    /**
     * position is updated at once, so onPrepared seeks to it again if the player was not yet
     * prepared.
     */
    public void seekTo(long mils) {
        player.seekTo(mils);
        position = mils;
        for (OnPlayCallBack callback : callbacks) {
            callback.onSeekToPos(mils);
        }
    }

    /**
     * percent is 0 to 100 of the duration: 25 with a duration of 120000 gives 30000. Unlike
     * seekTo, position is left for the next CurrentPosition report to update.
     */
    public void seekToPercent(long percent) {
        long targetPosition = (long) (percent / 100.0 * duration);
        player.seekTo(targetPosition);
        for (OnPlayCallBack callback : callbacks) {
            callback.onSeekToPos(targetPosition);
        }
    }

    private boolean barrageEnabled;

    /**
     * Saved under the same key the constructor reads, so the choice survives a restart.
     */
    public void setBarrageEnabled(boolean newBarrageEnabled) {
        SPUtils.getInstance().put("barrageEnable", newBarrageEnabled);
        barrageEnabled = newBarrageEnabled;
        for (OnPlayCallBack callback : callbacks) {
            callback.onBarrageEnableChanged(barrageEnabled);
        }
    }

    /**
     * Sets the index and notifies listeners, with no range check and no loading.
     */
    public void setEpisodeIndex(int index) {
        this.episodeIndex = index;
        for (OnPlayCallBack callback : callbacks) {
            callback.onPlayEpisodesChanged(index);
        }
    }

    private void prepareEpisode(EpisodesEntity episode) {
        for (OnPlayCallBack callback : callbacks) {
            callback.onEpisodePrepared(episode);
            callback.onLoadingBegin();
        }
        //设置剧集
        setEpisodeIndex(episodeIndex);
    }

    /**
     * A listener already registered is not added twice, but it still gets the full state replayed.
     */
    public void addCallback(OnPlayCallBack onPlayCallBack) {
        if (!callbacks.contains(onPlayCallBack)) {
            callbacks.add(onPlayCallBack);
        }
        //按照当前状态初始化
        dispatchState(onPlayCallBack);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        player.setSpeed(speed);
        for (OnPlayCallBack callback : callbacks) {
            callback.onPlaySpeedChanged(speed);
        }
    }

    public void setScaleMode(IPlayer.ScaleMode mode) {
        player.setScaleMode(mode);
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    /**
     * Each player event is stored where needed and passed to every callback.
     */
    private void registerListeners() {
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Stored for togglePlayPause and for replay in dispatchState.
                playState = newState;
                for (OnPlayCallBack callback : callbacks) {
                    callback.onPlayStatusChanged(newState);
                }
            }
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {

            @Override
            public void onLoadingBegin() {
                for (OnPlayCallBack callback : callbacks) {
                    callback.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingEnd() {
                for (OnPlayCallBack callback : callbacks) {
                    callback.onLoadingEnd();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
                for (OnPlayCallBack callback : callbacks) {
                    callback.onLoadingProgress(percent, kbps);
                }
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // 判断是否需要自动下一集
                if (SettingConfigsUtils.isAutoNext() && episodes != null && episodeIndex + 1 <= episodes.size() - 1) {
                    switchToEpisode(episodeIndex + 1);
                } else {
                    player.stop();
                }
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // The whole ErrorInfo is logged as JSON, the player is stopped, and only the
                // message goes to listeners.
                Log.e("PlayManager", "aliPlayer.onError:" + new Gson().toJson(errorInfo));
                String errMessage = errorInfo.getMsg();
                player.stop();
                for (OnPlayCallBack callback : callbacks) {
                    callback.onError(errMessage);
                }
            }
        });
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //视频准备好了再继续播放
                duration = player.getDuration();
                for (OnPlayCallBack callback : callbacks) {
                    callback.onTotalDurationChanged(duration);
                    callback.onTotalDurationChanged(DateUtil.getTimeForMill(duration));
                }
                // A non-zero position from an earlier seek, clarity change or first load is
                // restored once the stream is ready.
                if (position != 0) {
                    player.seekTo(position);
                }
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                InfoCode infoCode = infoBean.getCode();
                if (infoCode == InfoCode.CurrentPosition) {
                    // The position is in milliseconds. Every report starts a history save, and
                    // recordHistory debounces these saves.
                    position = infoBean.getExtraValue();
                    Log.e("leibown", "播放进度:" + position);
                    //记录播放位置
                    recordHistory();
                    for (OnPlayCallBack callback : callbacks) {
                        callback.onCurrentDurationChanged(position);
                        callback.onCurrentDurationChanged(DateUtil.getTimeForMill(position));
                        callback.onProgressChanged((int) ((position / (double) duration) * 100));
                    }
                }
            }
        });
        player.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int width, int height) {
                Log.e("PlayManager", "截图成功:" + Thread.currentThread().getName());
                // Called after player.snapshot() from takeSnapshot, and saves the bitmap through
                // the top activity.
                DisplayUtil.saveImageToGallery(ActivityStackManager.getInstance().getTopActivity(), bitmap);
                ToastUtils.show("已保存到相册");
            }
        });
    }

    public void setVolume(int volume) {
        // Flag 0 sets the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        for (OnPlayCallBack callback : callbacks) {
            callback.onVoiceChanged(volume);
        }
    }

    public void takeSnapshot() {
        // Storage permission is requested first. The actual image arrives later through the
        // OnSnapShotListener.
        new RxPermissions(ActivityStackManager.getInstance().getTopActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        Log.e("PlayManager", "开始截图");
                        if (granted) {
                            player.snapshot();
                        } else {
                            ToastUtils.show("获取权限失败，无法保存");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void start() {
        //播放
        player.start();
    }

    public void onSurfaceChanged() {
        player.surfaceChanged();
    }

    public void togglePlayPause() {
        // 3：正在播放
        if (playState != IPlayer.started) {
            // Any state other than started starts playback, including -1 after reset.
            start();
        } else {
            pause();
        }
    }

    private Disposable historyDisposable;

    /**
     * Each call disposes the previous pending timer, so a burst of position reports saves only the
     * last one, 1 second after it.
     */
    private void recordHistory() {
        if (historyDisposable != null && !historyDisposable.isDisposed()) {
            historyDisposable.dispose();
        }
        // Both checks return only when there is no current episode; the login state alone never
        // stops the save.
        if (!UserManager.get().isLogin() && getCurrentEpisode() == null) {
            return;
        }
        if (getCurrentEpisode() == null) {
            return;
        }
        final HistoryEntity history = new HistoryEntity();
        history.setEnd_time(position);
        // The remaining time: a duration of 120000 with position 30000 gives 90000.
        history.setRelease_time(duration - position);
        history.setPlayer(getCurrentEpisode().getPlyer());
        history.setDrama(getCurrentEpisode().getDrama());
        history.setVod_remarks(video.getVod_remarks());
        history.setVod_id(video.getVod_id());
        history.setName(video.getVod_name());
        history.setPic(video.getVod_pic());
        // The history values are captured now. Only the save itself is delayed, and
        // Observable.timer runs it on RxJava's computation scheduler.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        historyDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //记录历史播放
                        com.od.history.HistoryStore.save(history);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An index past the end of the list is ignored. Listeners hear the new selection before the
     * URL is decrypted and prepared.
     */
    public void playClarity(int index) {
        if (clarities != null && clarities.size() - 1 >= index) {
            this.clarityIndex = index;
            for (OnPlayCallBack callback : callbacks) {
                callback.onClarityList(clarities, index);
            }
            MovieSourceEntity movieSourceEntity = clarities.get(index);
            PlayerConfig config = player.getConfig();
            if (movieSourceEntity.getHeaders() != null && !TextUtils.isEmpty(movieSourceEntity.getHeaders().getReferer())) {
                //设置referrer
                config.mReferrer = movieSourceEntity.getHeaders().getReferer();
            } else {
                // Cleared when the clarity has no Referer, so a previous clarity's referrer does
                // not carry over.
                config.mReferrer = null;
            }
            player.setConfig(config);
            playUrl(movieSourceEntity.getUrl());
        }
    }

    /**
     * Seeks right after preparing. onPrepared also seeks to the same position when it is not zero.
     */
    public void restoreClarity(int index) {
        playClarity(index);
        player.seekTo(position);
    }

    /**
     * autoPlay is true, so after the new group's episodes load, switchEpisode(episodeIndex, true)
     * prepares the same index with the saved position.
     */
    public void switchSource(int sourceIndex) {
        if (sources != null && sources.size() - 1 >= sourceIndex) {
            this.sourceIndex = sourceIndex;
            loadEpisodes(video, sources.get(sourceIndex), true);
        }
    }

    /**
     * 切换到下一个播放源
     */
    public void playNextSource() {
        if (video == null || video.getPlayer() == null || video.getPlayer().isEmpty() || video.getPlayer().size() == 1)
            return;
        // Wraps around: with 3 groups and sourceIndex 2, the index becomes 3 and then 0. play
        // passes autoPlay false, so no episode is prepared after loading.
        int index = sourceIndex + 1;
        if (index >= video.getPlayer().size()) {
            index = index % video.getPlayer().size();
        }
        play(video, index);
    }

    /**
     * Clears playback state and cancels the pending episode request. Callbacks, speed, video and
     * the barrage flag are left as they are.
     */
    public void reset() {
        this.episodeIndex = -1;
        this.duration = 0;
        this.position = 0;
        this.playState = -1;
        this.episodes = null;
        this.remarks = "";
        this.sources = null;
        this.sourceIndex = -1;
        this.clarities = null;
        this.clarityIndex = -1;
        this.currentUrl = "";
        this.screencasting = false;
        this.player.stop();
        this.player.clearScreen();
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
            pendingDisposable = null;
        }
    }

    /**
     * The request runs only once something subscribes. Results are delivered on the main thread.
     */
    public Observable<Root<List<MovieSourceEntity>>> fetchPlayUrl(int vodId, String playerCode, int drama) {
        return RetrofitManager.getInstance()
                .create(HttpService.class)
                .getPlayUrl(vodId, playerCode, drama)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public List<MovieSourceEntity> getClarityList() {
        return clarities;
    }

    public long getCurrentPosition() {
        return position;
    }

    /**
     * Returns null when no episodes are loaded or episodeIndex is outside the list.
     */
    public EpisodesEntity getCurrentEpisode() {
        if (getEpisodesNonNull().isEmpty()) return null;
        if (episodeIndex < 0 || getEpisodesNonNull().size() - 1 < episodeIndex) return null;
        return getEpisodesNonNull().get(episodeIndex);
    }
}
