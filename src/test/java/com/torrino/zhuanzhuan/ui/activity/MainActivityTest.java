/*
 * Covers the launcher in two tests. The first checks the banner and rank content, the activity and
 * extra each entry starts, and the avatar shrinking on a nested scroll. The second has the server
 * offer a newer version so that UpdateDialog appears. It then follows the dialog's download to the
 * install intent while recording each percentage shown on the confirm button.
 */
package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myeasemik.app.R;
import com.leibown.base.utils.DisplayUtil;
import com.torrino.zhuanzhuan.AppTest;
import com.torrino.zhuanzhuan.widget.BigBanner;
import com.torrino.zhuanzhuan.widget.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherShowsBannersAndRankAndOpensEveryScreen() {
        MainActivity main = launch();
        RecyclerView rvRank = main.findViewById(R.id.rv_rank);
        // Banner and rank load asynchronously; more than three rank rows are needed because row
        // index 3 is read.
        waitUntil(() -> main.vpBanner.getChildCount() > 0 && rvRank.getChildCount() > 3);
        // The adapter count gives the banner total, since the pager lays out only some of its
        // pages as children.
        assertEquals(2, main.vpBanner.getAdapter().getCount());
        // Medals for the first three rows, numbers from the fourth; the most read comic first.
        assertEquals("", ((TextView) rvRank.getChildAt(0).findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("4", ((TextView) rvRank.getChildAt(3).findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("剑与少年", ((TextView) rvRank.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        ((BigBanner) main.vpBanner.getChildAt(0)).getIvImg().performClick();
        // Each entry is checked by the activity it starts and the extra it carries, e.g. vodId 1
        // for the first banner.
        assertEquals(1, nextStarted(PlayActivity.class).getIntExtra("vodId", 0));
        rvRank.getChildAt(0).performClick();
        assertEquals(1, nextStarted(ComicDetailActivity.class).getIntExtra("comic_id", 0));
        main.findViewById(R.id.tv_comics).performClick();
        nextStarted(ComicsScheduleActivity.class);
        main.findViewById(R.id.tv_community).performClick();
        nextStarted(CommunityActivity.class);
        main.findViewById(R.id.tv_collect).performClick();
        // Collect and follow share CollectActivity and are told apart by type, 2 and 1.
        assertEquals(2, nextStarted(CollectActivity.class).getIntExtra("type", 0));
        main.findViewById(R.id.tv_follow).performClick();
        assertEquals(1, nextStarted(CollectActivity.class).getIntExtra("type", 0));
        main.findViewById(R.id.tv_download).performClick();
        nextStarted(DownloadActivity.class);
        main.findViewById(R.id.iv_avatar).performClick();
        nextStarted(LoginActivity.class);

        // The avatar shrinks as the page scrolls up.
        NestedScrollView scroll = main.findViewById(R.id.nsv_main);
        // Starts a touch-type nested scroll and dispatches a 100 px pre-scroll, which the
        // assertion expects to land fully as scrollY.
        scroll.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        scroll.dispatchNestedPreScroll(0, 100, new int[2], null, ViewCompat.TYPE_TOUCH);
        assertEquals(100, scroll.getScrollY());
        // Once the page has moved, the avatar's width falls below its full 100 dp.
        assertTrue(main.ivAvatar.getLayoutParams().width < DisplayUtil.dip2px(main, 100));
    }

    @Test
    public void newVersionOnServerShowsUpdateThatInstallsTheDownload() {
        server.setVersion("1.1.0", false);
        MainActivity main = launch();
        // The dialog appears only after the version check answers.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", dialog.tvNewVersion.getText().toString());
        // Granting both storage permissions up front lets the download run without a permission
        // prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The button counts the bytes against the whole length that the server's range answer gives.
        List<Integer> percents = new ArrayList<>();
        dialog.tvConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records only texts ending in %, parsed as numbers, e.g. 37% gives 37; the
                // button's other labels are ignored.
                if (s.toString().endsWith("%")) percents.add(Integer.parseInt(s.toString().replace("%", "")));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        click(dialog.tvConfirm);
        // The looper runs as the download goes, so each progress shows as it comes.
        for (long end = System.currentTimeMillis() + 10000; shadowOf(main.getApplication()).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        // getNextStartedActivity consumes the queued intent; after a timeout it is null and the
        // next line throws.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // After the download, the button is back to its starting label.
        assertEquals("立即升级", dialog.tvConfirm.getText().toString());
        // At least two percentages must have been seen, the last above 0, and every one within 0
        // to 100.
        assertTrue(percents.size() > 1 && percents.get(percents.size() - 1) > 0);
        for (int percent : percents) assertTrue(percent >= 0 && percent <= 100);
    }
}
