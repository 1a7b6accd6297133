/*
 * Tests the community screens against the API server: the feed's likes, shares, image sizing and
 * taps, the post detail's comments and image viewer, publishing a post with a picture picked
 * through the system picker, a failed upload, and row recycling in DynamicAdapter. Posts are found
 * by topic id rather than by position in the feed.
 */
package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.google.gson.Gson;
import com.torrino.zhuanzhuan.AppTest;
import com.torrino.zhuanzhuan.entity.DynamicEntity;
import com.torrino.zhuanzhuan.ui.adapter.DynamicAdapter;
import com.torrino.zhuanzhuan.widget.dialog.CommentsDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

// A tall screen keeps every post of the feed laid out.
@Config(qualifiers = "w360dp-h2000dp")
public class CommunityTest extends AppTest {

    /**
     * Waits for at least three laid-out rows, since the tests use posts 1, 2 and 3.
     */
    private CommunityActivity openFeed() {
        launch().findViewById(R.id.tv_community).performClick();
        CommunityActivity feed = openNext(CommunityActivity.class);
        waitUntil(() -> feed.rvList.getRecyclerView().getChildCount() >= 3);
        return feed;
    }

    /** The feed row of the post with this id. */
    private static View row(CommunityActivity feed, int topicId) {
        // Searches by topic id so the test does not depend on the server's order; the row must be
        // laid out, or the holder lookup returns null.
        for (int i = 0; i < feed.adapter.getData().size(); i++) {
            if (feed.adapter.getData().get(i).getTopic_id() == topicId) {
                return feed.rvList.getRecyclerView().findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no post " + topicId);
    }

    /**
     * Sends a down and an up 50 ms apart at one point, a tap that reaches touch handling, which
     * performClick bypasses.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private CommunityDetailActivity openDetail(int topicId) {
        CommunityActivity feed = openFeed();
        row(feed, topicId).performClick();
        CommunityDetailActivity detail = openNext(CommunityDetailActivity.class);
        // Waits until the entity has loaded and the header has been filled from it.
        waitUntil(() -> detail.dynamicEntity != null && detail.tvHeaderName.getText().length() > 0);
        return detail;
    }

    @Test
    public void feedLikesSharesAndOpensPosts() {
        CommunityActivity feed = openFeed();
        TextView zan = row(feed, 2).findViewById(R.id.tv_zan);
        // Liking raises the count from 30 to 31 once the server answers and marks the button
        // selected.
        assertEquals("30", zan.getText().toString());
        zan.performClick();
        waitUntil(() -> "31".equals(((TextView) row(feed, 2).findViewById(R.id.tv_zan)).getText().toString()));
        assertTrue(row(feed, 2).findViewById(R.id.tv_zan).isSelected());
        // The single image is sized from its 600x900 bitmap: portrait, so taller than wide.
        waitUntil(() -> row(feed, 2).findViewById(R.id.iv_big).getLayoutParams().height
                > row(feed, 2).findViewById(R.id.iv_big).getLayoutParams().width);

        row(feed, 2).findViewById(R.id.iv_share).performClick();
        // Sharing goes through a chooser, so the shared text sits in the wrapped intent.
        Intent chooser = shadowOf(feed.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("山城小馆的取景地，周末去打卡了。", share.getStringExtra(Intent.EXTRA_TEXT));

        // A plain row tap opens the detail with the post's id.
        row(feed, 1).performClick();
        assertEquals(1, nextStarted(CommunityDetailActivity.class).getIntExtra("id", 0));
        // Four pictures in three columns leave the second row's right side empty.
        RecyclerView grid = row(feed, 3).findViewById(R.id.rv_img);
        // A point two pixels in from the grid's bottom-right corner falls where no picture lies,
        // and the tap opens the post itself.
        tap(grid, grid.getWidth() - 2, grid.getHeight() - 2);
        assertEquals(3, nextStarted(CommunityDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void detailRefusesAnEmptyCommentAndPutsANewOneOnTop() {
        CommunityDetailActivity detail = openDetail(2);
        // The comment box opens as a dialog, taken here as the latest dialog shown.
        click(detail.tvComment);
        CommentsDialog dialog = (CommentsDialog) ShadowDialog.getLatestDialog();
        // Submitting empty text is refused with a toast.
        click(dialog.findViewById(R.id.tv_submit));
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        dialog.etComments.setText("拍得真好");
        click(dialog.findViewById(R.id.tv_submit));
        // The new comment must come first in the list.
        waitUntil(() -> !detail.baseQuickAdapter.getData().isEmpty()
                && "拍得真好".equals(detail.baseQuickAdapter.getData().get(0).getComment_content()));
    }

    @Test
    public void tappedGridImageOpensTheViewerAtItsPage() {
        CommunityDetailActivity detail = openDetail(3);
        RecyclerView grid = detail.header.findViewById(R.id.rv_img);
        // Post 3 has four pictures in its header grid.
        waitUntil(() -> grid.getChildCount() == 4);
        grid.getChildAt(2).performClick();
        Intent intent = nextStarted(BigImageViewActivity.class);
        // All four URLs reach the viewer as one comma-joined extra, and the viewer opens at the
        // tapped picture's page, 2.
        assertEquals(4, intent.getStringExtra("imgUrl").split(",").length);
        BigImageViewActivity viewer = open(BigImageViewActivity.class, intent);
        assertEquals(4, viewer.vpHome.getAdapter().getCount());
        assertEquals(2, viewer.vpHome.getCurrentItem());
        click(viewer.findViewById(R.id.iv_child_back));
        assertTrue(viewer.isFinishing());
    }

    /** Taps the add button, and the system picker answers with a PNG. */
    private void pickPicture(PublishActivity publish) {
        // The add button starts ImagePickerActivity, which in turn asks the system for an image.
        click(publish.takePic.ivAdd);
        ImagePickerActivity picker = openNext(ImagePickerActivity.class);
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The system picker answers with a content URI whose bytes are a PNG.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40x30 PNG is encoded so that the bytes behind the URI form a valid image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Robolectric's content resolver serves these bytes when the URI is opened.
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The picker finishes once the result comes in, and the publish screen now counts one
        // picture.
        assertTrue(picker.isFinishing());
        assertEquals(1, publish.takePic.getPicCount());
    }

    @Test
    public void publishedPostWithAPictureShowsInTheFeed() {
        CommunityActivity feed = openFeed();
        // Called directly with a null view rather than through a tap.
        feed.clickRightText(null);
        ShadowActivity.IntentForResult publishIntent = shadowOf(feed).getNextStartedActivityForResult();
        // The publish screen is built from the captured intent so its result can later be passed
        // back to the feed by hand.
        PublishActivity publish = open(PublishActivity.class, publishIntent.intent);
        publish.etContent.setText("周末的新照片");
        pickPicture(publish);
        // The picture uploads as soon as it is picked; once done, its URL lies under the server's
        // uploads path.
        waitUntil(() -> publish.takePic.getPicUrls().startsWith(server.url() + "uploads/"));

        String picUrl = publish.takePic.getPicUrls();
        publish.clickRightText(null);
        // Publishing finishes the screen with RESULT_OK; Robolectric does not deliver that to the
        // feed, so the next lines pass it on by hand.
        waitUntil(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        shadowOf(feed).receiveResult(publishIntent.intent, Activity.RESULT_OK, null);
        // On that result the feed reloads, and the new post comes first.
        waitUntil(() -> "周末的新照片".equals(feed.adapter.getData().get(0).getTopic_content()));
        DynamicEntity post = feed.adapter.getData().get(0);
        assertEquals(picUrl, post.getTopic_pic_slide().get(0));
    }

    @Test
    public void aFailedUploadTakesThePictureOffAndBringsBackTheAddButton() throws Exception {
        CommunityActivity feed = openFeed();
        feed.clickRightText(null);
        PublishActivity publish = open(PublishActivity.class, shadowOf(feed).getNextStartedActivityForResult().intent);
        // With one picture allowed, the add button hides once a picture is picked.
        publish.takePic.setMaxCount(1);
        // A port taken and then closed gives an address where no server listens, so the upload
        // fails.
        try (ServerSocket nobody = new ServerSocket(0)) {
            System.setProperty("api.base", "http://127.0.0.1:" + nobody.getLocalPort() + "/");
        }
        try {
            pickPicture(publish);
        } finally {
            // Restored in finally so later requests in this class reach the server even if picking
            // fails.
            System.setProperty("api.base", server.url());
        }
        // Right after picking, the add button is hidden, before the upload has failed.
        assertEquals(View.GONE, publish.takePic.ivAdd.getVisibility());
        waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, publish.takePic.getPicCount());
        // The failed picture is removed and the add button is shown again.
        assertEquals(View.VISIBLE, publish.takePic.ivAdd.getVisibility());
    }

    @Test
    public void aRecycledRowShowsOnlyTheImageOfItsOwnPost() {
        CommunityActivity feed = openFeed();
        Gson gson = new Gson();
        // Each post carries one image URL; the tall post's bitmap is recognised below by its
        // height of 300.
        DynamicEntity wide = gson.fromJson("{'topic_content':'宽','topic_pic_slide':['" + server.url() + "img/wide.png?w=300&h=100']}", DynamicEntity.class);
        DynamicEntity tall = gson.fromJson("{'topic_content':'高','topic_pic_slide':['" + server.url() + "img/tall.png?w=100&h=300']}", DynamicEntity.class);
        DynamicAdapter adapter = new DynamicAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList(wide, tall)));
        // One holder created by hand and bound to different positions, as RecyclerView does when
        // it recycles a row.
        BaseViewHolder row = adapter.onCreateViewHolder(feed.rvList.getRecyclerView(), adapter.getItemViewType(0));
        ImageView big = row.getView(R.id.iv_big);
        BooleanSupplier showsTall = () -> big.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) big.getDrawable()).getBitmap().getHeight() == 300;
        adapter.onBindViewHolder(row, 1);
        waitUntil(showsTall);
        // Bound to the wide post while its image loads, then back to the tall one, already loaded.
        adapter.onBindViewHolder(row, 0);
        // The wide image's load, started by the previous bind, may still be pending; the second of
        // looper time lets it finish, and the row must keep showing the tall image.
        adapter.onBindViewHolder(row, 1);
        runFor(1000);
        assertTrue(showsTall.getAsBoolean());
    }
}
