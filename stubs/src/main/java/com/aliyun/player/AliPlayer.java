// Stand-in for the Aliyun player's AliPlayer: it shows no picture and plays no sound, but reads its
// source and keeps time like a player. prepare() reads the source on a background thread (an
// http(s) URL, sent with the config's Referer, or a local path): an HLS playlist lasts the sum of its
// #EXTINF durations, any other readable file counts as MEDIA_DURATION_MS of media, and a source that
// cannot be read is reported to the error listener. While started it reports the position (elapsed
// uptime x speed) about every 500 ms until the end, then completion. Listeners run on the main looper.
package com.aliyun.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AliPlayer implements IPlayer {
    /**
     * Every readable source that is not an HLS playlist gets this length whatever it holds, where
     * the Aliyun player takes the duration from the media.
     */
    public static final long MEDIA_DURATION_MS = 10000;
    private static final long REPORT_INTERVAL_MS = 500;
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private UrlSource source;
    private boolean autoPlay;
    private boolean startWhenPrepared;
    private float speed = 1f;
    private int state = idle;
    private int generation; // raised by prepare and stop, so a read that finishes late is dropped
    private long duration;
    private long position; // the position at startedAt while started
    private long startedAt;

    private OnStateChangedListener onStateChangedListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private OnSnapShotListener onSnapShotListener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (state != started) return;
            long now = currentPosition();
            // Only CurrentPosition reports are sent; the Aliyun player also reports other info
            // codes, such as the buffered position.
            if (onInfoListener != null) onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, now));
            if (now >= duration) {
                position = duration;
                setState(completion);
                if (onCompletionListener != null) onCompletionListener.onCompletion();
            } else {
                handler.postDelayed(this, REPORT_INTERVAL_MS);
            }
        }
    };

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public void prepare() {
        handler.removeCallbacks(report);
        final int gen = ++generation;
        final String uri = source.getUri();
        final String referer = config.mReferrer;
        duration = 0;
        position = 0;
        startWhenPrepared = false;
        setState(initalized);
        // onLoadingProgress is never called, while the Aliyun player reports buffering progress
        // through it between begin and end.
        if (onLoadingStatusListener != null) onLoadingStatusListener.onLoadingBegin();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long length = -1;
                String failure = null;
                try {
                    length = readDuration(uri, referer);
                } catch (Exception e) {
                    failure = "cannot read " + uri + ": " + e;
                }
                final long result = length;
                final String msg = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSourceRead(gen, result, msg);
                    }
                });
            }
        }, "AliPlayer-prepare").start();
    }

    private static long readDuration(String uri, String referer) throws IOException {
        InputStream in;
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (!TextUtils.isEmpty(referer)) connection.setRequestProperty("Referer", referer);
            if (connection.getResponseCode() >= 400) throw new IOException("HTTP " + connection.getResponseCode());
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("#EXTM3U")) return MEDIA_DURATION_MS;
            double seconds = 0;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#EXTINF:")) {
                    int comma = line.indexOf(',');
                    seconds += Double.parseDouble(line.substring(8, comma < 0 ? line.length() : comma).trim());
                }
            }
            return Math.round(seconds * 1000);
        }
    }

    private void onSourceRead(int gen, long length, String failure) {
        if (gen != generation) return;
        if (onLoadingStatusListener != null) onLoadingStatusListener.onLoadingEnd();
        if (failure != null) {
            setState(error);
            if (onErrorListener != null) onErrorListener.onError(new ErrorInfo(-1, failure));
            return;
        }
        duration = length;
        position = Math.min(position, duration);
        setState(prepared);
        if (onPreparedListener != null) onPreparedListener.onPrepared();
        if (state == prepared && (autoPlay || startWhenPrepared)) start();
    }

    /** Starts from prepared, paused or completion (from 0); asked while preparing, starts once prepared. */
    public void start() {
        if (state == initalized) {
            startWhenPrepared = true;
            return;
        }
        if (state != prepared && state != paused && state != completion) return;
        if (state == completion && position >= duration) position = 0;
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        handler.removeCallbacks(report);
        handler.post(report);
    }

    /** Asked while preparing, the source will not start by itself once prepared. */
    public void pause() {
        if (state == initalized) autoPlay = startWhenPrepared = false;
        if (state != started) return;
        position = currentPosition();
        handler.removeCallbacks(report);
        setState(paused);
    }

    public void stop() {
        generation++;
        startWhenPrepared = false;
        handler.removeCallbacks(report);
        if (state != idle && state != stopped) setState(stopped);
    }

    public void seekTo(long ms) {
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        if (state == started) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(report);
            handler.post(report);
        }
    }

    public void setSpeed(float speed) {
        if (state == started) {
            position = currentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
    }

    private long currentPosition() {
        if (state != started) return position;
        return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    public long getDuration() {
        return duration;
    }

    /** Hands the snapshot listener a (blank) frame of the video size. */
    public void snapshot() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSnapShotListener != null) {
                    onSnapShotListener.onSnapShot(Bitmap.createBitmap(VIDEO_WIDTH, VIDEO_HEIGHT, Bitmap.Config.ARGB_8888), VIDEO_WIDTH, VIDEO_HEIGHT);
                }
            }
        });
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newState);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    /** Nothing is drawn or traced, so the calls below have nothing to do. */
    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    public void clearScreen() {
    }

    public void setTraceId(String traceId) {
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSnapShotListener(OnSnapShotListener listener) {
        onSnapShotListener = listener;
    }
}
