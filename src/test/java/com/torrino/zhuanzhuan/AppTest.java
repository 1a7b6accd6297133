package com.torrino.zhuanzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.torrino.zhuanzhuan.server.ApiServer;
import com.torrino.zhuanzhuan.ui.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the API server stand-in for each test class, screens opened as the app
 * starts them and closed after each test, and waits on the main looper, where the answers from the
 * server's threads reach the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The host's stand-in for Android's separate ":filedownloader" process: Robolectric binds
     * FileDownloader's service inside this one, where the service takes over the message receiver
     * that the app's side listens on, so the app's receiver is put back. Bound once, it stays bound.
     */
    @Before
    public void downloadService() {
        // The host's disk: Robolectric's StatFs has no free space unless told, and FileDownloader
        // checks it before a download of known length.
        int blocks = (int) Math.min(Integer.MAX_VALUE, new File("/").getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats("/", blocks, blocks, blocks);
        FileDownloader.getImpl().bindService();
        shadowOf(Looper.getMainLooper()).idle();
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * Closes the screens, so that they leave the shared PlayManager and EventBus, and runs what the
     * main looper still holds: ButterKnife's listeners take taps again only after that.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper for this long, in real time too.
     */
    protected static void runFor(long millis) {
        for (long i = 0; i < millis; i += 25) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            runFor(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Taps the view, then runs the main looper: ButterKnife's debouncing listeners take the next
     * tap only after that.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity the app started, which must be of this class.
     */
    protected static Intent nextStarted(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Starts the activity with this intent; it is closed after the test.
     */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        opened.add(Robolectric.buildActivity(cls, intent).setup());
        return cls.cast(opened.get(opened.size() - 1).get());
    }

    /**
     * Starts the next activity the app asked for, which must be of this class.
     */
    protected <T extends Activity> T openNext(Class<T> cls) {
        return open(cls, nextStarted(cls));
    }

    /**
     * Starts the app's launcher.
     */
    protected MainActivity launch() {
        return open(MainActivity.class, null);
    }
}
