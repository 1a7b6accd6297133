/*
 * Shows a list of DLNA devices found by a DlnaManager and casts the current episode of a
 * PlayManager to the device the user picks. initViews builds the list and starts the manager. Once
 * the manager reports it is connected, initDlna creates the ScreencastDevice, and that device's
 * connect callback leads to startPlay. startPlay sends the current URL to the device and, on
 * success, hands the device to the PlayManager on the main thread and hides the panel. Device
 * browsing follows the panel's visibility, but only while isConnected is set. setPlayDelegate has
 * to run after initViews, because the callback it registers is built there, and before any cast or
 * destroy, which both use the delegate.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.utils.ToastUtils;
import com.od.dlna.DlnaManager;
import com.od.screencast.ScreencastDevice;
import com.od.screencast.ScreencastParam;
import com.od.dlna.ControlInvocation;
import com.od.player.OnPlayCallBack;
import com.od.player.PlayManager;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.lornerel.lib.screening.bean.DeviceInfo;
import com.lornerel.lib.screening.listener.DLNAControlCallback;
import com.lornerel.lib.screening.listener.DLNADeviceConnectListener;
import com.lornerel.lib.screening.listener.DLNARegistryListener;
import com.lornerel.lib.screening.listener.DLNAStateCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Lists DLNA devices for casting. Tapping a row connects to it, and a connect reported with type
 * CONNECT_TYPE_PLAY starts casting the current episode.
 */
public class PlayTVView extends BaseControlView implements DLNADeviceConnectListener {

    public static final String TAG = "PlayTVView";
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Supplies the video, the episode list and the URL that are cast. It stays null until
     * setPlayDelegate.
     */
    public PlayManager playDelegate;
    public ScreencastDevice mDLNAPlayer;
    public DLNARegistryListener mDLNARegistryListener;
    public DlnaManager mDlnaManager;
    /**
     * Device of the last cast attempt. onStartPlay casts to it again, and onScreencastCancel
     * clears it.
     */
    public DeviceInfo cDeviceInfo;  //当前选中的设备
    public OnPlayCallBack onPlayCallBack;
    /**
     * Set by the manager's state callback. setVisibility ignores browse requests while it is
     * false.
     */
    public boolean isConnected = false;
    /**
     * Holds the main-thread hop of the last successful cast, so a newer success or destroy can
     * cancel one that has not been delivered yet.
     */
    public Disposable subscribe;

    public PlayTVView(@NonNull Context context) {
        this(context, null);
    }

    public PlayTVView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayTVView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Layout position of the tapped row, which convert uses to mark that row selected. -1 means no
     * row is marked.
     */
    public int checkPos = -1;

    /**
     * Runs only from onConnected, so mDLNAPlayer and the registry listener exist only after the
     * manager reports it is connected. A new connection releases the player of the last one.
     */
    private void initDlna() {
        if (mDLNAPlayer != null) {
            mDLNAPlayer.destroy();
        }
        mDLNAPlayer = new ScreencastDevice(getContext());
        mDLNAPlayer.setConnectListener(this);
        mDLNARegistryListener = new DLNARegistryListener() {
            @Override
            public void onDeviceChanged(List<DeviceInfo> deviceInfoList) {
                // Each registry change replaces the whole list with the devices the manager now
                // reports.
                baseQuickAdapter.setNewData(deviceInfoList);
            }
        };
        mDlnaManager.registerListener(mDLNARegistryListener);
    }

    public BaseQuickAdapter<DeviceInfo, BaseViewHolder> baseQuickAdapter;

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.layout_play_tv, this);
        ButterKnife.bind(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.layout_tv_item) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, DeviceInfo deviceInfo) {
                baseViewHolder.setText(com.kc.openset.R.id.tv_text, deviceInfo.getName());
                // Name text and icon both take the selected state when this row's position equals
                // checkPos, so only the tapped position is marked.
                baseViewHolder.getView(com.kc.openset.R.id.tv_text).setSelected(baseViewHolder.getLayoutPosition() == checkPos);
                baseViewHolder.getView(R.id.iv_tv).setSelected(baseViewHolder.getLayoutPosition() == checkPos);
            }
        };
        rvList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored and the list redrawn before connecting, so the highlight
                // shows even when the item turns out null.
                checkPos = position;
                PlayTVView.this.baseQuickAdapter.notifyDataSetChanged();
                DeviceInfo item = (DeviceInfo) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Only starts a connection. Casting begins in onConnect once the player reports
                // the play connect type.
                mDLNAPlayer.connect(item);
            }
        });

        // Created here, so destroy and the browse calls in setVisibility rely on initViews having
        // run.
        mDlnaManager = new DlnaManager();
        mDlnaManager.init(getContext(), new DLNAStateCallback() {
            @Override
            public void onConnected() {
                Log.d(TAG, "DLNAManager ,onConnected");
                isConnected = true;
                initDlna();
                mDlnaManager.setBrowseInterval(30);
                // A panel shown before the connection starts browsing now.
                if (getVisibility() == VISIBLE) {
                    mDlnaManager.startBrowser();
                }
            }

            @Override
            public void onDisconnected() {
                isConnected = false;
                Log.d(TAG, "DLNAManager ,onDisconnected");
            }
        });

        // Built here but registered with the delegate only in setPlayDelegate.
        onPlayCallBack = new OnPlayCallBack() {
            @Override
            public void onStartPlay() {
                // When playback starts while the delegate reports it is casting, the current URL
                // is sent again to the last chosen device.
                if (cDeviceInfo != null && playDelegate.isScreencasting()) {
                    startPlay(cDeviceInfo);
                }
            }

            @Override
            public void onScreencastCancel() {
                // Clearing the device stops onStartPlay from casting again until a row is
                // connected anew.
                cDeviceInfo = null;
            }
        };
    }

    private void startPlay(DeviceInfo deviceInfo) {
        cDeviceInfo = deviceInfo;
        EpisodesEntity episodesEntity = null;
        VideoEntity videoEntity = null;
        // An exception while fetching the video or episode, such as an index outside the episode
        // list, is printed and leaves both null, which only drops the media name.
        try {
            videoEntity = playDelegate.getVideo();
            episodesEntity = playDelegate.getEpisodesNonNull().get(playDelegate.getCurrentEpisodeIndex());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String playUrl = playDelegate.getCurrentUrl();
        ScreencastParam mParam = new ScreencastParam();
        // An empty URL leaves the param without id, URL or name, but it is still set as the data
        // source and started.
        if (!TextUtils.isEmpty(playUrl)) {
            // The media id is the URL encoded as Base64 without line breaks, so the same URL
            // always gives the same id.
            String encodedString = Base64.encodeToString(playUrl.getBytes(), Base64.NO_WRAP);
            mParam.setMediaId(encodedString);
            mParam.setUrl(playUrl);
            if (episodesEntity != null && videoEntity != null) {
                // The name is the video name, a space, then the episode name, e.g. "Show" and "Ep
                // 3" give "Show Ep 3".
                mParam.setMediaName(videoEntity.getVod_name() + " " + episodesEntity.getJuName());
            }
        }
        mParam.setMediaType(2);
        mDLNAPlayer.setDataSource(mParam);
        mDLNAPlayer.start(new DLNAControlCallback() {
            @Override
            public void onSuccess(@Nullable ControlInvocation invocation) {
                // A previous success not yet delivered to the main thread is cancelled, so only
                // the newest device is handed over.
                if (subscribe != null && !subscribe.isDisposed()) {
                    subscribe.dispose();
                }
                // observeOn moves the handling onto the main thread, where the toast, the delegate
                // call and the view change run.
                subscribe = Observable.just(deviceInfo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<DeviceInfo>() {
                            @Override
                            public void accept(DeviceInfo mDeviceInfo) throws Exception {
                                ToastUtils.show("投屏成功");
                                Log.e(TAG, "DeviceInfo：" + mDeviceInfo.getName());
                                playDelegate.startScreencast(mDeviceInfo.getName(), mDLNAPlayer);
                                // Hiding the panel also stops browsing through setVisibility when
                                // the manager is connected.
                                setVisibility(GONE);
                            }
                        });
            }

            @Override
            public void onReceived(@Nullable ControlInvocation invocation, @Nullable Object... objects) {

            }

            @Override
            public void onFailure(@Nullable ControlInvocation invocation, int errorCode, @Nullable String errorMsg) {
                // Failure only shows a toast. cDeviceInfo keeps the device, so onStartPlay may try
                // it again while the delegate reports casting.
                ToastUtils.show("投屏失败");
            }
        });
    }

    @Override
    public void onDisconnect(DeviceInfo device, int errorCode, int connectType) {

    }

    @Override
    public void onConnect(DeviceInfo device, int connectType) {
        // Only connect type CONNECT_TYPE_PLAY starts playback. Other types are ignored.
        if (connectType == ScreencastDevice.CONNECT_TYPE_PLAY) {
            startPlay(device);
        }
    }

    public void setPlayDelegate(PlayManager playDelegate) {
        this.playDelegate = playDelegate;
        // onPlayCallBack is built in initViews, so initViews must have run first. destroy removes
        // the callback again.
        playDelegate.addCallback(onPlayCallBack);
    }

    /**
     * Releases the player, the registry listener, the manager and any pending hop, then leaves the
     * delegate, so it needs both initViews and setPlayDelegate to have run.
     */
    public void destroy() {
        if (mDLNAPlayer != null) {
            mDLNAPlayer.destroy();
        }
        mDlnaManager.unregisterListener(mDLNARegistryListener);
        mDlnaManager.destroy();
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        playDelegate.removeCallback(onPlayCallBack);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Until the manager connects, visibility changes leave browsing alone (onConnected starts
        // it for a visible panel). After that, VISIBLE starts device discovery and any other state
        // stops it.
        if (!isConnected) {
            return;
        }
        if (visibility == VISIBLE) {
            mDlnaManager.startBrowser();
        } else {
            mDlnaManager.stopBrowser();
        }
    }
}
