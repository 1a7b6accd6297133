/*
 * Drives the comic screens against the API server: the weekly schedule with its date strip and
 * paged lists, the detail page with its chapter dialog and reader, and a detail opened directly
 * for a twelve-chapter comic. Lists fill in pages of twenty, so the tests scroll to the end and
 * wait for the adapter to grow, or check that it stays the same size.
 */
package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myeasemik.app.R;
import com.leibown.base.http.RetrofitManager;
import com.torrino.zhuanzhuan.AppTest;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.widget.dialog.ComicListDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ComicsTest extends AppTest {

    @Test
    public void scheduleShowsEachDayPagesAndOpensAComic() {
        MainActivity main = launch();
        main.findViewById(R.id.tv_comics).performClick();
        ComicsScheduleActivity schedule = openNext(ComicsScheduleActivity.class);
        // Seven date cells, one per weekday, with Sunday at index 0.
        waitUntil(() -> schedule.rvDate.getChildCount() == 7);
        // Each cell shows today's date moved by its distance from today's cell (今), across month ends.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // For example, on a Wednesday DAY_OF_WEEK is 4, so today is 3: cell 0 shows the date three
        // days back, cell 6 the date three days ahead, and cell 3 shows 今.
        for (int i = 0; i < 7; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, i - today);
            TextView date = schedule.rvDate.getChildAt(i).findViewById(R.id.tv_date);
            assertEquals(i == today ? "今" : String.valueOf(day.get(Calendar.DAY_OF_MONTH)), date.getText().toString());
        }
        // Sunday has no comics: the empty state.
        click(schedule.rvDate.getChildAt(0));
        // Sunday's request returns no rows, so the list switches to its empty view.
        waitUntil(() -> schedule.rvList.findViewById(com.leibown.base.R.id.base_swipe_empty).getVisibility() == View.VISIBLE);
        // Friday has 23: one page of 20, then the rest when the list is scrolled to its end.
        click(schedule.rvDate.getChildAt(5));
        RecyclerView list = schedule.rvList.getRecyclerView();
        // Waiting for laid-out rows as well makes sure the scroll below has something to move.
        waitUntil(() -> schedule.baseQuickAdapter.getData().size() == 20 && list.getChildCount() > 0);
        // A large scroll reaches the end of the list, which triggers the load of the second page.
        list.scrollBy(0, 100000);
        waitUntil(() -> schedule.baseQuickAdapter.getData().size() == 23);
        // Back to the top so row 0 has a view holder to tap; that comic has id 4 in the server's
        // data.
        list.scrollToPosition(0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(4, nextStarted(ComicDetailActivity.class).getIntExtra("comic_id", 0));
    }

    @Test
    public void detailOpensChaptersThroughTheListDialogAndTheReader() {
        MainActivity main = launch();
        RecyclerView rank = main.findViewById(R.id.rv_rank);
        waitUntil(() -> rank.getChildCount() > 0);
        rank.getChildAt(0).performClick();
        ComicDetailActivity detail = openNext(ComicDetailActivity.class);
        // A non-null list is taken as the sign that the detail's data has arrived and the fields
        // below are filled.
        waitUntil(() -> detail.list != null);
        assertEquals("第1话", detail.tvCurrent.getText().toString());
        assertEquals("连载中", detail.tvTips.getText().toString());

        // Continue reading asks the reader for chapter index 0 here.
        click(detail.findViewById(R.id.tv_continue));
        Intent read = nextStarted(ComicWatchActivity.class);
        assertEquals(0, read.getIntExtra("index", -1));
        ComicWatchActivity reader = open(ComicWatchActivity.class, read);
        // The reader's first chapter yields three items from the server.
        waitUntil(() -> reader.adapter.getData().size() == 3);
        assertEquals("第1话", reader.getTitle().toString());

        // The dialog opens with the twenty chapters the detail already holds.
        click(detail.tvChooseCount);
        ComicListDialog dialog = (ComicListDialog) ShadowDialog.getLatestDialog();
        assertEquals(20, dialog.adapter.getData().size());
        RecyclerView chapters = dialog.rvList.getRecyclerView();
        waitUntil(() -> chapters.getChildCount() > 0);
        // Reversed before the next page comes, the rows still run from the last chapter to the first.
        click(dialog.tvReverse);
        // Scrolling to the end loads chapters 21 to 40, which must join the list in reversed
        // order: 第40话 first, 第1话 last.
        chapters.scrollBy(0, 100000);
        waitUntil(() -> dialog.adapter.getData().size() == 40);
        assertEquals("第40话", dialog.adapter.getData().get(0).getChapter_name());
        assertEquals("第1话", dialog.adapter.getData().get(39).getChapter_name());
        // A row picked in reverse order opens its own chapter.
        chapters.scrollToPosition(0);
        waitUntil(() -> chapters.findViewHolderForAdapterPosition(0) != null);
        click(chapters.findViewHolderForAdapterPosition(0).itemView);
        // Row 0 in reversed order is 第40话, whose index in chapter order is 39.
        assertEquals(39, nextStarted(ComicWatchActivity.class).getIntExtra("index", -1));
        // Reversing again restores chapter order, where row 5 is index 5, shown as 第6话.
        click(dialog.tvReverse);
        chapters.scrollToPosition(5);
        waitUntil(() -> chapters.findViewHolderForAdapterPosition(5) != null);
        click(chapters.findViewHolderForAdapterPosition(5).itemView);
        Intent picked = nextStarted(ComicWatchActivity.class);
        assertEquals(5, picked.getIntExtra("index", -1));
        ComicWatchActivity pickedReader = open(ComicWatchActivity.class, picked);
        waitUntil(() -> "第6话".equals(pickedReader.getTitle().toString()));
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
        // The dialog paged into its own list: opened again, it starts from the detail's 20.
        click(detail.tvChooseCount);
        assertEquals(20, ((ComicListDialog) ShadowDialog.getLatestDialog()).adapter.getData().size());
    }

    @Test
    public void aComicShorterThanOnePageOpensPastItsLastChapterAndListsEachChapterOnce() {
        // Fetches comic 2 straight from the API with a blocking call, so its entity can be handed
        // to start as a calling screen would.
        ComicsEntity comic = RetrofitManager.getInstance().create(HttpService.class).getComicsDetails(2).blockingFirst().getData();
        // For this twelve-chapter comic, 12 lies past the last chapter; the detail must still list
        // all twelve chapters without a toast.
        ComicDetailActivity.start(launch(), comic, 12);
        ComicDetailActivity detail = openNext(ComicDetailActivity.class);
        waitUntil(() -> detail.baseQuickAdapter.getData().size() == 12);
        assertNull(ShadowToast.getTextOfLatestToast());

        click(detail.tvChooseCount);
        ComicListDialog dialog = (ComicListDialog) ShadowDialog.getLatestDialog();
        RecyclerView chapters = dialog.rvList.getRecyclerView();
        waitUntil(() -> chapters.getChildCount() > 0);
        // Scrolling to the end may ask for another page; after a second of looper time the count
        // must still be 12, with no chapter added twice.
        chapters.scrollBy(0, 100000);
        runFor(1000);
        assertEquals(12, dialog.adapter.getData().size());
    }
}
