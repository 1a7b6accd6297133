/*
 * Gates playback of each prepared episode behind a VIP check, an optional ad and a non-Wi-Fi
 * prompt. The callback registered by setPlayDelegate shows the panel when an episode is prepared
 * and hides it when playback starts. checkPermission then either plays, shows an ad, or waits for
 * a button press. Every path that plays ends in playNow, which asks the PlayManager to fetch the
 * current episode's sources. After the first ad, isFirst is false, so later episodes show an ad
 * automatically and skip the Wi-Fi prompt; a pending retry in PlayErrorView bypasses the panel
 * entirely.
 */
package com.torrino.zhuanzhuan.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kc.openset.R;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.DialogUtils;
import com.leibown.base.utils.NetUtils;
import com.od.player.OnPlayCallBack;
import com.od.player.PlayManager;
import com.torrino.zhuanzhuan.ADManager;
import com.torrino.zhuanzhuan.entity.ADConfigEntity;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.utils.ADUtils;
import com.torrino.zhuanzhuan.utils.SettingConfigsUtils;

public class PlayPermissionView extends LinearLayoutCompat {
    public static final String TAG = "PlayPermissionView";
    /**
     * Cleared by the first showAD call and never set again for this instance.
     */
    public boolean isFirst = true;

    @BindView(com.example.myeasemik.app.R.id.ll_control)
    public LinearLayoutCompat llControl;
    @BindView(com.example.myeasemik.app.R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.ll_container)
    public LinearLayoutCompat llContainer;

    public PlayManager playDelegate;
    public EpisodesEntity currentEpisodesEntity;
    public OnPlayCallBack onPlayCallBack;

    public PlayPermissionView(@NonNull Context context) {
        this(context, null);
    }

    public PlayPermissionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPermissionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void destroy() {
        playDelegate.removeCallback(onPlayCallBack);
    }

    public void initViews() {
        inflate(getContext(), com.example.myeasemik.app.R.layout.layout_play_permission, this);
        ButterKnife.bind(this);
        setClickable(true);
        // Without a cached ad config, the description keeps its layout text.
        ADConfigEntity adConfigEntity = ADUtils.getCacheADConfig();
        if(adConfigEntity!=null) {
            String desc = "观看广告领取" + adConfigEntity.getExc_num() + "次免广告次数";
            tvDesc.setText(desc);
        }
        onPlayCallBack = new OnPlayCallBack() {
            @Override
            public void onEpisodePrepared(EpisodesEntity episodesEntity) {
                if (episodesEntity == null) {
                    return;
                }
                // During a retry the panel is not shown and currentEpisodesEntity is not updated.
                if (PlayErrorView.isRetry) {
                    play();
                } else {
                    currentEpisodesEntity = episodesEntity;
                    setVisibility(VISIBLE);
                    llContainer.setVisibility(VISIBLE);
                    // Shows the start content and hides the ad-choice buttons.
                    llControl.setVisibility(GONE);
                    checkPermission();
                }
            }

            @Override
            public void onStartPlay() {
                setVisibility(GONE);
            }
        };
    }

    private void checkPermission() {
        // getUserInfo is cast to UserInfoEntity, so a logged-in user must carry that type.
        if (UserManager.get().isLogin() && ((UserInfoEntity) UserManager.get().getUserInfo()).isVip()) {
            // 会员直接播放
            play();
        } else {
            if (ADUtils.isShowJiLiAd() || ADUtils.isShowFullScreenAd()) {
                // On the first episode no ad is shown automatically; the panel stays up until a
                // button is pressed.
                if (!isFirst) {
                    showAD();
                }
            } else {
                play();
            }
        }
    }

    private void play() {
        Boolean isNoWifiCanPlay = SettingConfigsUtils.isNoWifiAutoPlay();
        boolean isWifiNet = NetUtils.isWifiConnected(getContext());
        // Plays at once if the setting allows mobile data, Wi-Fi is connected, or an ad has
        // already been shown. For example, the first episode on mobile data with the setting off
        // opens the dialog, and Cancel leaves the panel visible.
        if (isNoWifiCanPlay || isWifiNet || !isFirst) {
            playNow();
            setVisibility(GONE);
        } else {
            new AlertDialog.Builder(getContext())
                    .setMessage("当前为非wifi网络，是否继续播放？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setVisibility(GONE);
                            playNow();
                        }
                    }).create().show();
        }
    }

    private void playNow() {
        playDelegate.fetchEpisodeSources(playDelegate.getCurrentEpisodeIndex());
    }

    /**
     * Hides the panel before the ad so it cannot be tapped meanwhile. A dismissal without success
     * brings the panel back, while an ad error plays anyway.
     */
    private void showAD() {
        setVisibility(GONE);
        ADManager.ADCallBack callBack = new ADManager.ADCallBack() {
            @Override
            public void onShow() {
            }

            @Override
            public void onReward() {
                // 奖励
            }

            @Override
            public void onAdDismiss(boolean success) {
                if (success) {
                    play();
                } else {
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void onError() {
                play();
            }
        };
        // The reward ad wins when both kinds are enabled.
        if (ADUtils.isShowJiLiAd()) {
            ADManager.getInstance().showRewardVideoAd((Activity) getContext(), callBack);
        } else if (ADUtils.isShowFullScreenAd()) {
            ADManager.getInstance().showFullScreenAd((Activity) getContext(), callBack);
        }
        isFirst = false;
    }

    @OnClick({com.example.myeasemik.app.R.id.btn_1, com.example.myeasemik.app.R.id.btn_2, R.id.iv_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.example.myeasemik.app.R.id.btn_1:
                showAD();
                break;
            case com.example.myeasemik.app.R.id.btn_2:
                // Shows a reward ad through ADUtils; nothing here starts playback afterwards.
                ADUtils.showJiliAd((Activity)getContext(),new DialogUtils());
                break;
            case R.id.iv_play:
                // Starts at once, without the VIP check, ad or Wi-Fi prompt.
                playNow();
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Must be called before an episode is prepared or destroy runs, since both use playDelegate.
     */
    public void setPlayDelegate(PlayManager playManager) {
        this.playDelegate = playManager;
        playDelegate.addCallback(onPlayCallBack);

    }
}
