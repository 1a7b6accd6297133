/*
 * Shows the user's collection records in the shared editable list, 20 per page, fetched by the
 * type and kind stored in the fragment arguments. The base fragment calls requestData with its
 * page counter, draws each row through convertItem, and routes taps to onItemClick or, in edit
 * mode, to the selection. In convertItem and onItemClick, kind 1 reads the row's video and any
 * other value reads its comic. delete sends the selected collect ids in one request and hands the
 * rows to onDeleted only after the server succeeds.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.glide.GlideUtils;
import com.torrino.zhuanzhuan.entity.CollectEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.fragmet.BaseEditableListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's collected videos (kind 1) or comics (kind 2) of one collection type (1 追更, 2 收藏).
 */
public class MovieCollectFragment extends BaseEditableListFragment<CollectEntity> {

    /**
     * Create the fragment only through this method, because getKind and requestData read both
     * values back with requireArguments, which throws when no arguments were set.
     */
    public static MovieCollectFragment newInstance(int kind, int type) {
        MovieCollectFragment fragment = new MovieCollectFragment();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public int getKind() {
        return requireArguments().getInt("kind");
    }

    @Override
    public void convertItem(BaseViewHolder helper, CollectEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        if (getKind() == 1) {
            GlideUtils.showImageViewToRound(getContext(), R.drawable.img_placeholder_2, item.getVideo().getVod_pic(), ivCover, 4);
            helper.setText(R.id.tv_name, item.getVideo().getVod_name());
            helper.setText(R.id.tv_remarks, item.getVideo().getVod_remarks());
        } else {
            GlideUtils.showImageViewToRound(getContext(), R.drawable.img_placeholder_2, item.getComic().getComic_pic(), ivCover, 4);
            helper.setText(R.id.tv_name, item.getComic().getComic_name());
            // Comic rows have no remarks field, so the remarks line shows the last chapter name
            // after the 更新至 prefix.
            helper.setText(R.id.tv_remarks, "更新至" + item.getComic().getLast_chapter_name());
        }
    }

    @Override
    public void requestData(boolean needShowProgress) {
        // Asks the server for the current page with 20 rows. The observer gets the page, the list
        // and the adapter, and getList tells it that the rows sit at data.list inside the
        // response.
        RetrofitManager.getInstance().create(HttpService.class)
                .getCollectList(requireArguments().getInt("type"), getKind(), page, 20)
                .compose(new HttpTransformer<>((BaseActivity) requireActivity()))
                .subscribe(new HttpObserver<ListRoot<CollectEntity>>(needShowProgress, page, rvList, adapter) {
                    @Override
                    public List getList(Root<ListRoot<CollectEntity>> root) {
                        return root.getData().getList();
                    }
                });
    }

    @Override
    public void onItemClick(CollectEntity item) {
        if (getKind() == 1) {
            PlayActivity.start(getContext(), item.getVideo().getVod_id());
        } else {
            ComicDetailActivity.start(getContext(), item.getComic(), 0);
        }
    }

    @Override
    public void delete(List<CollectEntity> items) {
        // The ids sent are the collect ids, not video or comic ids. Three selected rows with
        // collect ids 5, 9 and 12 are sent as the single string "5,9,12".
        List<String> ids = new ArrayList<>();
        for (CollectEntity item : items) {
            ids.add(String.valueOf(item.getCollect_id()));
        }
        RetrofitManager.getInstance().create(HttpService.class)
                .deleteCollect(TextUtils.join(",", ids))
                .compose(new HttpTransformer<>((BaseActivity) requireActivity()))
                .subscribe(new HttpObserver<String>(requireActivity()) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        // The rows leave the list only in onSuccess, so this code leaves the local
                        // list untouched when the request does not succeed.
                        onDeleted(items);
                    }
                });
    }
}
