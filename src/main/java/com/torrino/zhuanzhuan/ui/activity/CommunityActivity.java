/*
 * Paged community feed built on SwipeRecyclerView, with page as the shared cursor. loadData and
 * pull-to-refresh reset page to 1, and load-more increments it. requestData sends page with a
 * fixed size of 20 to getDynamicList and hands page, list view and adapter to HttpObserver. A row
 * tap opens CommunityDetailActivity with the topic id; a child tap calls zan for tv_zan or opens a
 * text share chooser for iv_share. Coming back from PublishActivity with RESULT_OK reloads from
 * page 1.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.torrino.zhuanzhuan.entity.DynamicEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.adapter.DynamicAdapter;

import java.util.List;

/**
 * Community feed: posts page by page, like, share, open a post; 发布 opens the publish screen.
 */
public class CommunityActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the publish screen's result.
     */
    public static final int REQUEST_PUBLISH = 1;

    public SwipeRecyclerView rvList;
    public DynamicAdapter adapter;
    /**
     * Starts at 1, and every path sets it before calling requestData, which reads it at call time.
     */
    public int page = 1;

    @Override
    public int getResId() {
        return R.layout.activity_community;
    }

    @Override
    public void initViews() {
        setTitle("社区");
        setRightText("发布");
        rvList = findViewById(R.id.rv_list);
        rvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new DynamicAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                CommunityDetailActivity.start(CommunityActivity.this, adapter.getItem(position).getTopic_id());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                DynamicEntity item = adapter.getItem(position);
                // Child clicks reach this listener only for views that the adapter registers;
                // other ids do nothing here.
                if (view.getId() == R.id.tv_zan) {
                    zan(item, position);
                } else if (view.getId() == R.id.iv_share) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // Shares only the post text; the pictures in topic_pic_slide are not sent.
                    intent.putExtra(Intent.EXTRA_TEXT, item.getTopic_content());
                    startActivity(Intent.createChooser(intent, "分享到"));
                }
            }
        });
        rvList.getRecyclerView().setAdapter(adapter);
        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Refresh and load-more pass false for needShowProgress, while loadData passes
                // true.
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before requestData so the next page number goes out; after the first
                // load, 1 becomes 2.
                page++;
                requestData(false);
            }

            @Override
            public void onReRequest() {
                // Retrying after an error starts over through loadData: page 1 with
                // needShowProgress true.
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        page = 1;
        requestData(true);
    }

    private void requestData(boolean needShowProgress) {
        // Each call creates a new service from RetrofitManager; page is read when the call is
        // built, so each request carries the value page held at that moment.
        RetrofitManager.getInstance().create(HttpService.class)
                .getDynamicList(page, 20)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<DynamicEntity>>(needShowProgress, page, rvList, adapter));
    }

    private void zan(DynamicEntity item, int position) {
        RetrofitManager.getInstance().create(HttpService.class)
                .zanDynamic(item.getTopic_id())
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<DynamicEntity>(this) {
                    @Override
                    public void onSuccess(Root<DynamicEntity> root) {
                        // Runs only after a successful answer. diggo is flipped locally and the
                        // answer's own flag is not read, topic_up is taken from the server, and
                        // then only that row is redrawn.
                        item.setDiggo(!item.isDiggo());
                        item.setTopic_up(root.getData().getTopic_up());
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public void clickRightText(View v) {
        // Uses startActivityForResult so that onActivityResult learns whether a post was
        // published.
        startActivityForResult(new Intent(this, PublishActivity.class), REQUEST_PUBLISH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including the user backing out, leaves the feed as it is.
        if (requestCode == REQUEST_PUBLISH && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
