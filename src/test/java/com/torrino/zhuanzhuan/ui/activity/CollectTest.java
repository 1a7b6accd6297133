/*
 * Tests the collections screen opened from the launcher. Its first two fragments list videos and
 * comics from the API server, a tapped row opens PlayActivity or ComicDetailActivity with that
 * row's id, and in edit mode rows are checked and deleted on the server.
 */
package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.myeasemik.app.R;
import com.torrino.zhuanzhuan.AppTest;
import com.torrino.zhuanzhuan.ui.fragmet.BaseEditableListFragment;

import org.junit.Test;

public class CollectTest extends AppTest {

    /** 我的收藏 from the launcher, once its pages show this many videos and comics. */
    private CollectActivity openCollections(int videos, int comics) {
        launch().findViewById(R.id.tv_collect).performClick();
        CollectActivity collect = openNext(CollectActivity.class);
        // Waiting on both pages' child counts means both requests have answered; the expected
        // counts come from the caller because a deletion changes the server's data.
        waitUntil(() -> collect.fragments.get(0).rvList.getRecyclerView().getChildCount() == videos
                && collect.fragments.get(1).rvList.getRecyclerView().getChildCount() == comics);
        return collect;
    }

    private static View row(BaseEditableListFragment<?> fragment, int index) {
        return fragment.rvList.getRecyclerView().getChildAt(index);
    }

    @Test
    public void editModeDeletesTheSelectedOnTheServer() {
        CollectActivity collect = openCollections(2, 1);
        assertEquals("我的收藏", collect.getTitle().toString());
        BaseEditableListFragment<?> movies = collect.fragments.get(0);
        BaseEditableListFragment<?> comics = collect.fragments.get(1);
        assertEquals("星河旅人", ((TextView) row(movies, 0).findViewById(R.id.tv_name)).getText().toString());
        click(row(movies, 0));
        assertEquals(1, nextStarted(PlayActivity.class).getIntExtra("vodId", 0));
        click(row(comics, 0));
        assertEquals(2, nextStarted(ComicDetailActivity.class).getIntExtra("comic_id", 0));

        TextView right = collect.findViewById(com.leibown.base.R.id.base_tv_right);
        // The title bar's right text switches edit mode on and then reads 完成; the comics page
        // shows its delete button too, so the mode reaches both fragments.
        click(right);
        assertEquals("完成", right.getText().toString());
        assertEquals(View.VISIBLE, comics.tvDelete.getVisibility());
        // In edit mode a row tap checks the row instead of opening the player.
        click(row(movies, 0));
        assertTrue(((CheckBox) row(movies, 0).findViewById(R.id.cb_check)).isChecked());
        click(movies.tvDelete);
        // The deleted row goes away only after the server answers, hence the wait.
        waitUntil(() -> movies.rvList.getRecyclerView().getChildCount() == 1);
        assertEquals("午夜列车", ((TextView) row(movies, 0).findViewById(R.id.tv_name)).getText().toString());
        // The server forgot it too.
        openCollections(1, 1);
    }
}
