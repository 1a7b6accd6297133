/*
 * Comic detail screen driven by a comic, its id and a chapter position taken from the launch
 * Intent. initViews sets up a horizontal chapter strip and fills the header when a comic was
 * passed in. loadData fetches the comic only if it is missing, and also fetches one page of
 * chapters large enough to reach the position. Tapping a chapter, the continue button, or a pick
 * in ComicListDialog opens ComicWatchActivity at that chapter. The chapter-list controls do
 * nothing until the chapters have loaded.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kc.openset.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.glide.GlideUtils;
import com.torrino.zhuanzhuan.entity.ComicSectionEntity;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.manager.CallBack;
import com.torrino.zhuanzhuan.widget.MainTitleView;
import com.torrino.zhuanzhuan.widget.dialog.ComicListDialog;

import java.util.List;

/**
 * Description:漫画详情
 */
public class ComicDetailActivity extends BaseActivity {
    @BindView(com.example.myeasemik.app.R.id.tv_author)
    public TextView tvAuthor;
    @BindView(com.example.myeasemik.app.R.id.tv_class)
    public TextView tvClass;
    @BindView(com.example.myeasemik.app.R.id.tv_content)
    public TextView tvContent;
    @BindView(com.example.myeasemik.app.R.id.rv_list)
    public RecyclerView rvList;
    @BindView(com.example.myeasemik.app.R.id.tv_hots)
    public TextView tvHots;
    @BindView(com.example.myeasemik.app.R.id.tv_current)
    public TextView tvCurrent;
    @BindView(com.example.myeasemik.app.R.id.tv_choose_count)
    public TextView tvChooseCount;
    @BindView(com.example.myeasemik.app.R.id.tv_tips)
    public MainTitleView tvTips;
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.item_title)
    public MainTitleView itemTitle;
    @BindView(com.example.myeasemik.app.R.id.iv_zhuigeng)
    public ImageView ivZhuigeng;
    @BindView(com.example.myeasemik.app.R.id.tv_zhuigeng_count)
    public TextView tvZhuigengCount;

    /**
     * comic is null until it is passed in or fetched. list stays null until the chapter request
     * succeeds, and onClick checks for that.
     */
    public ComicsEntity comic;
    public int comic_id;
    public List<ComicSectionEntity> list;
    public BaseQuickAdapter<ComicSectionEntity, BaseViewHolder> baseQuickAdapter;
    public int pos;

    /**
     * Needs a non-null comic. It is called from initViews only when one was passed, and otherwise
     * after the detail fetch succeeds.
     */
    private void setUpViews() {
        GlideUtils.showImageView(this, comic.getComic_pic(), ivImg);
        itemTitle.setText(comic.getComic_name());
        tvHots.setText(String.valueOf(comic.getComic_hits()));
        tvAuthor.setText("作者：" + comic.getComic_author());
        tvClass.setText(comic.getComic_class());
        tvContent.setText(comic.getComic_content());
        tvChooseCount.setText("更新至" + comic.getLast_chapter_name());
        // comic_isend equal to 1 shows 已完结; any other value shows 连载中.
        tvTips.setText(comic.getComic_isend() == 1 ? "已完结" : "连载中");
    }

    /**
     * The whole comic is serialised into the Intent and its id is sent separately, so comic must
     * not be null because getComic_id is called on it.
     */
    public static void start(Context context, ComicsEntity comic,int pos) {
        Intent intent = new Intent(context, ComicDetailActivity.class);
        intent.putExtra("comic", comic);
        intent.putExtra("comic_id", comic.getComic_id());
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        hideActionBar();
        pos = getIntent().getIntExtra("pos", 0);
        // getSerializableExtra returns null when no comic extra was put, which leaves loadData to
        // fetch the comic by comic_id.
        comic = (ComicsEntity) getIntent().getSerializableExtra("comic");
        comic_id = getIntent().getIntExtra("comic_id", 0);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        baseQuickAdapter = new BaseQuickAdapter<ComicSectionEntity, BaseViewHolder>(com.example.myeasemik.app.R.layout.layout_commic_detail_horizentol_item) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, ComicSectionEntity item) {
                holder.setText(com.example.myeasemik.app.R.id.tv_title, item.getChapter_name());
                holder.setText(com.example.myeasemik.app.R.id.tv_index, String.valueOf(item.getSort()));
                GlideUtils.showImageViewToRound(ComicDetailActivity.this, com.example.myeasemik.app.R.drawable.img_placeholder_1, item.getChapter_pic(), holder.getView(R.id.iv_img), 10);
            }
        };
        rvList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the tapped item's index in the loaded chapter list and becomes the
                // reader's start position.
                ComicWatchActivity.start(ComicDetailActivity.this, comic, position);
            }
        });
        if (comic != null) {
            setUpViews();
        }
    }

    @Override
    public void loadData() {
        // The comic is fetched by id only when none came with the Intent; onSuccess then fills the
        // header.
        if (comic == null) {
            RetrofitManager.getInstance()
                    .create(HttpService.class)
                    .getComicsDetails(comic_id)
                    .compose(new HttpTransformer<>(this))
                    .subscribe(new HttpObserver<ComicsEntity>(this) {
                        @Override
                        public void onSuccess(Root<ComicsEntity> root) {
                            comic = root.getData();
                            setUpViews();
                        }
                    });
        }
        // The page size is 20, raised to the next multiple of 20 above pos so that page 1 contains
        // index pos. For example, pos 45 gives 45/20 = 2 and a count of 60, pos 19 keeps 20, and
        // pos 20 gives 40.
        int count = 20;
        if(pos>=count){
            count = 20*(pos/20+1);
        }
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getComicSection(1, count, comic_id)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<ComicSectionEntity>>(true, this) {
                    @Override
                    public void onSuccess(Root<ListRoot<ComicSectionEntity>> root) {
                        // Replaces the adapter data and shows the chapter at pos as the current
                        // one, when the list reaches that far.
                        list = root.getData().getList();
                        baseQuickAdapter.setNewData(list);
                        if (pos < list.size()) {
                            tvCurrent.setText(list.get(pos).getChapter_name());
                        }
                    }
                });

    }

    @Override
    public int getResId() {
        return com.example.myeasemik.app.R.layout.activity_comic_detail;
    }

    @Override
    @OnClick({com.example.myeasemik.app.R.id.iv_my_bcak, R.id.tv_continue, com.example.myeasemik.app.R.id.tv_choose_count, com.example.myeasemik.app.R.id.tv_current})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.example.myeasemik.app.R.id.iv_my_bcak:
                finish();
                break;
            case R.id.tv_continue:
                // Resumes at pos from the Intent, not at a chapter tapped in the strip.
                ComicWatchActivity.start(this,comic,pos);
                break;
            case com.example.myeasemik.app.R.id.tv_current:
            case com.example.myeasemik.app.R.id.tv_choose_count:
                // The dialog needs the loaded chapters, so taps made before the request finishes
                // are ignored.
                if (list == null) {
                    return;
                }
                // The dialog gets the status label, the id, the current pos and the loaded list.
                // The Integer it calls back with is passed as the start position to
                // ComicWatchActivity.
                ComicListDialog dialog = new ComicListDialog(this, comic.getComic_isend() == 1 ? "已完结" : "连载中", comic_id, pos, list);
                dialog.setCallBack(new CallBack<Integer>() {
                    @Override
                    public void onCallBack(Integer data) {
                        ComicWatchActivity.start(ComicDetailActivity.this, comic, data);
                    }
                });
                dialog.show();
                break;
        }
    }
}
