// Stand-in for the ad network: no ads are fetched; a plain "广告" dialog stands for each ad.
package com.torrino.zhuanzhuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows the reward ad and the full-screen ad. Each runs three seconds and then closes by itself;
 * a reward ad rewards only when it runs to its end, so closing it earlier is no success.
 */
public class ADManager {
    private static final ADManager INSTANCE = new ADManager();
    private static final long AD_MILLIS = 3000;

    public static ADManager getInstance() {
        return INSTANCE;
    }

    public void showRewardVideoAd(Activity activity, ADCallBack callBack) {
        show(activity, callBack, true);
    }

    public void showFullScreenAd(Activity activity, ADCallBack callBack) {
        show(activity, callBack, false);
    }

    private void show(Activity activity, final ADCallBack callBack, final boolean reward) {
        final boolean[] finished = {false};
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("广告")
                .setNegativeButton("关闭", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callBack.onAdDismiss(finished[0] || !reward);
            }
        });
        dialog.show();
        callBack.onShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!dialog.isShowing()) return;
                finished[0] = true;
                if (reward) {
                    callBack.onReward();
                }
                dialog.dismiss();
            }
        }, AD_MILLIS);
    }

    public interface ADCallBack {
        void onShow();

        void onReward();

        void onAdDismiss(boolean success);

        void onError();
    }
}
