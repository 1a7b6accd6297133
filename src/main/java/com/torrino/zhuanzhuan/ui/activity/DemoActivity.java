/*
 * Sends a counter from an RxJava timer into a LiveData and on to an observer, logging each value
 * on both sides. onCreate registers the observer against the activity's lifecycle and starts the
 * timer. onDestroy stops the timer.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.example.myeasemik.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DemoActivity extends AppCompatActivity {
    public final static String TAG = "DemoActivity";
    public MutableLiveData<Long> liveData = new MutableLiveData<>();
    private Disposable interval;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        // With the activity as owner, values reach the observer only while the activity is at
        // least started, and the observer is removed on destroy. While the activity is stopped,
        // only the latest value is kept for delivery on restart.
        liveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                Log.e(TAG, "接收到liveData的值：" + aLong);
            }
        });


        // Emits 0, 1, 2, and so on once a second on a background scheduler. The switch to the main
        // thread is needed because setValue throws off the main thread. It runs until onDestroy.
        interval = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        liveData.setValue(aLong);
                        Log.e(TAG, "设置给liveData的值：" + aLong);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Ends the timer subscription so it stops setting values after the activity is gone.
        interval.dispose();
        super.onDestroy();
    }
}
