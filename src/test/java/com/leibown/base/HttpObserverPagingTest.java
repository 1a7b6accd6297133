/*
 * Checks under Robolectric how an HttpObserver built for a list page behaves on a
 * SwipeRecyclerView. A first-page failure brings up the error view. Tapping it calls the load
 * listener's onReRequest and switches to the loading view. An answer that is not a success, fed to
 * onNext, ends as a toast. Answers are parsed from JSON strings with Gson, so no request leaves
 * the test.
 */
package com.leibown.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.Root;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/**
 * The paging constructor of HttpObserver drives the list and the states of a SwipeRecyclerView.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpObserverPagingTest {
    private SwipeRecyclerView rvList;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Set by onReRequest; the test reads it to confirm that tapping the error view asked for a
     * reload.
     */
    private boolean reRequested;

    @Before
    public void setUp() {
        rvList = new SwipeRecyclerView(RuntimeEnvironment.getApplication(), null);
        // convert does nothing because only the list's state views are checked, never the rows.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
            }
        };
        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onReRequest() {
                reRequested = true;
            }
        });
    }

    /**
     * Each call makes a fresh observer; the page number and the list and adapter it updates go to
     * HttpObserver's paging constructor.
     */
    private HttpObserver<List<String>> observer(int page) {
        return new HttpObserver<List<String>>(false, page, rvList, adapter) {
        };
    }

    /**
     * Passes a parsed answer straight to onNext, as the network layer would; Gson's default
     * lenient parsing accepts the single-quoted JSON.
     */
    private void answer(int page, String json) {
        observer(page).onNext(new Gson().fromJson(json, new TypeToken<Root<List<String>>>() {
        }.getType()));
    }

    private int visibility(int id) {
        return rvList.findViewById(id).getVisibility();
    }

    @Test
    public void failedFirstPageShowsErrorStateWhoseRetryRequestsAgain() {
        // Failing page 1 is what brings up the error view checked next.
        observer(1).onError(new IOException("offline"));
        assertEquals(View.VISIBLE, visibility(R.id.base_swipe_error));
        rvList.findViewById(R.id.base_swipe_error).performClick();
        assertTrue(reRequested);
        // The retry hides the error view and shows the loading view before any answer arrives.
        assertEquals(View.GONE, visibility(R.id.base_swipe_error));
        assertEquals(View.VISIBLE, visibility(R.id.base_swipe_loading));
        // An answer that is not a success shows the server's reason.
        answer(1, "{'code':500,'msg':'服务器错误'}");
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
    }
}
