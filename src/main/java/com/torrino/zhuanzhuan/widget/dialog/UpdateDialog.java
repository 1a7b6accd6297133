/*
 * Shows an update prompt with the new version number and notes; on confirm it requests storage
 * permissions, downloads the package and passes the file to APKManager for install. The
 * downloading flag, set when a download starts and cleared on completion or error, makes confirm
 * taps do nothing meanwhile. When is_force_update equals 1, outside touches and the back key do
 * not close the dialog. ButterKnife.bind in onCreate has to run before any view field is used.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myeasemik.app.R;
import com.leibown.base.manager.APKManager;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.torrino.zhuanzhuan.entity.VersionEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UpdateDialog extends Dialog {

    public FragmentActivity activity;
    public VersionEntity version;
    @BindView(R.id.tv_new_version)
    public TextView tvNewVersion;
    @BindView(R.id.tv_update_content)
    public TextView tvUpdateContent;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    public UpdateDialog(@NonNull FragmentActivity activity, VersionEntity version) {
        super(activity, R.style.CustomStyle);
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // Binds tvNewVersion, tvUpdateContent and tvConfirm from the layout just set; the code
        // below and download() rely on them.
        ButterKnife.bind(this);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window takes the full screen width reported by DisplayUtil and is centred.
        attributes.width = DisplayUtil.getScreenWidth(getContext());
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        // Any value other than 1, such as 0, lets a touch outside the window cancel the dialog.
        setCanceledOnTouchOutside(version.getIs_force_update() != 1);

        if (version != null) {
            tvNewVersion.setText(version.getVer_num());
            tvUpdateContent.setText(version.getContent());
        }

    }

    @Override
    public void onBackPressed() {
        // With is_force_update equal to 1 the back key is ignored, so only code such as error()
        // below closes the dialog.
        if (version.getIs_force_update() != 1) {
            super.onBackPressed();
        }
    }

    /**
     * True from the start of download() until its completed or error callback; onClick checks it
     * to avoid a second download.
     */
    public boolean downloading = false;

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        // Only the confirm button routes to this handler, so the id check passes for every call
        // the binding makes.
        if (view.getId() == R.id.tv_confirm) {
            if (downloading) {
                return;
            }
            // Both storage permissions are requested together, and onNext receives one Boolean
            // that is true only when all were granted.
            new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                    .READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                download();
                            } else {
                                // On refusal a toast is shown and downloading stays false, so the
                                // user can tap again.
                                ToastUtils.show("权限申请失败");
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
    }

    /**
     * Sets the label to 0% and downloads version's down_url through FileDownloader; progress,
     * success and failure come back through the listener below, each updating tvConfirm.
     */
    public final void download(){
        tvConfirm.setText("0%");
        downloading = true;
        // A failed download is retried up to 3 times before error() is called.
        FileDownloader.getImpl()
                .create(version.getDown_url())
                .setAutoRetryTimes(3)
                .setMinIntervalUpdateSpeed(400)    //设置最小更新的间隔
                .setCallbackProgressTimes(300)   //设置回调次数
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    public void completed(BaseDownloadTask task) {
                        //安装
                        APKManager.installApk(getContext(), task.getTargetFilePath());
                        // Clearing the flag and restoring the label after the install starts lets
                        // a later tap begin a new download.
                        downloading = false;
                        tvConfirm.setText("立即升级");
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        // The dialog closes on failure even for a forced update.
                        dismiss();
                        ToastUtils.show("下载失败");
                        downloading = false;
                        tvConfirm.setText("立即升级");
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("UpdateDialog", "soFarBytes:" + soFarBytes + ", totalBytes:" + totalBytes);
                        // An unknown length (0 or less) leaves the last percentage shown.
                        if (totalBytes > 0) {
                            // Float division keeps the fraction before scaling: 512 of 2048 bytes
                            // gives 0.25 * 100 = 25, whereas integer division would give 0.
                            int progress = (int) ((float) soFarBytes / totalBytes * 100);
                            tvConfirm.setText(progress + "%");
                        }
                    }
                }).start();
    }
}
