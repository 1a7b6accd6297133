/*
 * Bottom sheet listing a comic's chapters with thumbnails; it highlights the chapter at
 * scrollPosition and scrolls to it. It starts with the sections the caller already holds and
 * fetches more from the comic section service, 20 a page, handing each response to HttpObserver
 * with page, rvList and adapter. A reverse toggle flips the shown order, and fetchSections keeps
 * new pages in that order. A tapped row is reported to the optional callBack as a zero-based
 * chapter index; selection does not dismiss the dialog.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.torrino.zhuanzhuan.entity.ComicSectionEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.manager.CallBack;
import com.torrino.zhuanzhuan.widget.MainTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComicListDialog extends Dialog {

    @BindView(R.id.rv_list)
    public SwipeRecyclerView rvList;
    @BindView(com.kc.openset.R.id.item_title)
    public MainTitleView itemTitle;
    @BindView(R.id.tv_reverse)
    public TextView tvReverse;

    public BaseQuickAdapter<ComicSectionEntity, BaseViewHolder> adapter;
    public BaseActivity activity;
    /**
     * Copy made in the constructor and handed to the adapter in onCreate.
     */
    public List<ComicSectionEntity> sections;
    /**
     * Last page requested: reset to 1 on refresh or retry, and raised by load more before each
     * fetch.
     */
    public int page = 1;
    public int comicId;
    /**
     * Zero-based index of the current chapter. The row whose sort is scrollPosition + 1 is
     * highlighted, and the list scrolls to this position once, in onCreate.
     */
    public int scrollPosition;
    /**
     * True while rows are shown last chapter first; tv_reverse toggles it and fetchSections reads
     * it.
     */
    public boolean reversed;
    public CallBack<Integer> callBack;

    public String title;

    public ComicListDialog(@NonNull BaseActivity context, String title, int comicId, int scrollPosition, List<ComicSectionEntity> sections) {
        super(context, R.style.CustomStyle);
        activity = context;
        // sections must not be null. For the page computed below, 40 sections give page 2, 45 give
        // 3 (a part page is the last one, so load-more asks for page 4 and finds nothing), and 1 to
        // 20 give 1. The dialog pages into its own copy, so the caller's list stays as it was.
        this.sections = new ArrayList<>(sections);
        // continue paging after the sections already loaded, 20 per page
        page = (sections.size() + 19) / 20;
        this.comicId = comicId;
        this.scrollPosition = scrollPosition;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comic_list_item);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtil.getScreenWidth(getContext());
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        rvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // convert highlights by sort rather than by position, so the highlight stays on the same
        // chapter after reversing.
        adapter = new BaseQuickAdapter<ComicSectionEntity, BaseViewHolder>(R.layout.layout_comic_dialog_item, sections) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, ComicSectionEntity item) {
                helper.setText(R.id.tv_title, item.getChapter_name());
                // Example: scrollPosition 0 selects the row whose sort is 1, wherever that row
                // sits in the list.
                helper.getView(R.id.tv_title).setSelected(item.getSort() - 1 == scrollPosition);
                // Loads the chapter picture into iv_img, showing the placeholder until it arrives.
                GlideUtils.showImageViewToRound(ComicListDialog.this.getContext(), R.drawable.img_placeholder_1, item.getChapter_pic(),  helper.getView(com.kc.openset.R.id.iv_img), 4);

            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // callBack is optional. It gets the chapter's own index (sort counts from 1), in
                // either order.
                if (callBack != null) {
                    callBack.onCallBack(((ComicSectionEntity) adapter.getItem(position)).getSort() - 1);
                }
            }
        });
        rvList.getRecyclerView().setAdapter(adapter);
        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onReRequest() {
                // Retry starts over from the first page and is the only caller that passes true
                // for load.
                page = 1;
                fetchSections(true);
            }

            @Override
            public void onRefresh() {
                page = 1;
                fetchSections(false);
            }

            @Override
            public void onLoadMore() {
                // page goes up before the request, so the request asks for the next page. For
                // example, 40 preloaded sections give page 2, and load more then asks for page 3.
                page++;
                fetchSections(false);
            }
        });
        rvList.getRecyclerView().scrollToPosition(scrollPosition);
        itemTitle.setText(title);
    }

    /**
     * Reads page at call time, so callers set it first; the page size of 20 matches the
     * constructor's page arithmetic.
     */
    public final void fetchSections(boolean load) {
        RetrofitManager.getInstance().create(HttpService.class)
                .getComicSection(page, 20, comicId)
                .compose(new HttpTransformer<>(activity))
                .subscribe(new HttpObserver<ListRoot<ComicSectionEntity>>(load, page, rvList, adapter) {
                    // While reversed, the page joins the rows in chapter order, and then all the
                    // rows are turned again, so they still run from the last chapter to the first.
                    @Override
                    public void onSuccess(Root<ListRoot<ComicSectionEntity>> root) throws Exception {
                        // Example with 20 rows shown from 20 down to 1: they are turned to 1..20,
                        // the next page adds 21..40, and the final reverse shows 40 down to 1.
                        if (reversed) Collections.reverse(adapter.getData());
                        super.onSuccess(root);
                        if (reversed) {
                            Collections.reverse(adapter.getData());
                            // Collections.reverse moves rows without telling the adapter, so every
                            // row is redrawn here.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public List<ComicSectionEntity> getList(Root<ListRoot<ComicSectionEntity>> root) throws Exception {
                        return root.getData().getList();
                    }
                });
    }

    public void setCallBack(CallBack<Integer> callBack) {
        // Can be set after the dialog is shown, because the item click reads callBack only at tap
        // time.
        this.callBack = callBack;
    }

    @OnClick({R.id.iv_close, R.id.tv_reverse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_reverse:
                // Reverses the rows shown in place, then notifyDataSetChanged redraws every row in
                // the new order. Pages loaded later keep to it.
                reversed = !reversed;
                Collections.reverse(adapter.getData());
                adapter.notifyDataSetChanged();
                break;
        }
    }

}
