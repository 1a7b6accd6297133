package com.torrino.zhuanzhuan;

import android.app.Application;

import com.leibown.base.http.RetrofitManager;
import com.leibown.base.utils.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.torrino.zhuanzhuan.utils.ADUtils;

/**
 * The app's start: helpers get the context, the HTTP client is built for the base URL setting,
 * the downloader is set up and the ad config is fetched.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        RetrofitManager.getInstance();
        FileDownloader.setup(this);
        ADUtils.requestADConfig();
    }
}
