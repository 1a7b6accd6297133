/*
 * Plays one file path taken from the intent on the shared PlayManager, and shows its title, times,
 * progress and play state. initPlayer binds the surface, the controls and the seek bar to the
 * manager, and registers onPlayCallBack, which writes the manager's updates into those views.
 * PlayActivity reuses initPlayer and this callback with its own layout. loadData resets the
 * manager and plays the path. onDestroy unregisters the callback and resets the manager again, so
 * the next player screen gets an idle instance.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.od.player.OnPlayCallBack;
import com.od.player.PlayManager;
import com.od.player.PlayManagerSingleton;
import com.torrino.zhuanzhuan.widget.PlayErrorView;

/**
 * 本地播放：播放已缓存的文件
 */
public class PlayLocalActivity extends BaseActivity {
    /**
     * Every player screen takes this same instance. Whatever one screen leaves in it stays there
     * until reset is called.
     */
    public PlayManager playManager = PlayManagerSingleton.getInstance();
    public PlayErrorView playErrorView;
    public TextView tvCurrent;
    public TextView tvTotal;
    public ImageView ivPlay;
    public SeekBar seekBar;

    public static void start(Context context, String title, String path) {
        Intent intent = new Intent(context, PlayLocalActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_play_local;
    }

    public OnPlayCallBack onPlayCallBack = new OnPlayCallBack() {
        @Override
        public void onCurrentDurationChanged(String duration) {
            tvCurrent.setText(duration);
        }

        @Override
        public void onTotalDurationChanged(String duration) {
            tvTotal.setText(duration);
        }

        @Override
        public void onProgressChanged(int progress) {
            seekBar.setProgress(progress);
        }

        @Override
        public void onPlayStatusChanged(int status) {
            // 3：正在播放
            ivPlay.setSelected(status == IPlayer.started);
        }
    };

    @Override
    public void initViews() {
        initPlayer();
        ((TextView) findViewById(R.id.tv_play_title)).setText(getIntent().getStringExtra("title"));
        // PlayActivity gives the error view a movie id instead. Here the error view is only
        // flagged as local.
        playErrorView.setPlayLocal(true);
    }

    /**
     * The picture, the error view, play/pause, the times and the seek bar that both player screens
     * have.
     */
    public void initPlayer() {
        // Runs first in initViews on both screens, so every id looked up below must exist in both
        // layouts.
        hideActionBar();
        SurfaceView surfaceView = findViewById(R.id.surface_view);
        playErrorView = findViewById(R.id.play_error_view);
        tvCurrent = findViewById(R.id.tv_current);
        tvTotal = findViewById(R.id.tv_total);
        ivPlay = findViewById(R.id.iv_play_pause);
        seekBar = findViewById(R.id.seek_bar);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        // The surface follows the view's lifecycle. The manager receives it when it is created and
        // null when it is destroyed, so it is not left holding a surface that is gone.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                playManager.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                playManager.onSurfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                playManager.setSurface(null);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks once, when the user lets go, instead of on every step of the drag.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                playManager.seekToPercent(seekBar.getProgress());
            }
        });
        playErrorView.setPlayDelegate(playManager);
        // Registered after every view it writes to has been bound.
        playManager.addCallback(onPlayCallBack);
    }

    @Override
    public void loadData() {
        // Drops whatever the shared manager was playing before the new path starts.
        playManager.reset();
        playManager.playUrl(getIntent().getStringExtra("path"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play_pause:
                playManager.togglePlayPause();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the callback and resets the player before the views go away, so the next
        // screen starts from an idle manager.
        playManager.removeCallback(onPlayCallBack);
        playErrorView.destroy();
        playManager.reset();
        super.onDestroy();
    }
}
