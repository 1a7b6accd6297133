/*
 * Shows one comic chapter as a vertical list of page images. start packs the comic and the chapter
 * index into the Intent, and initViews unpacks them and wires the list. loadData then calls
 * getComicChapterPics, sets the title to the chapter name and fills the adapter with the page
 * image addresses. loadData reads comic, so it relies on initViews having run first.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.glide.GlideUtils;
import com.torrino.zhuanzhuan.entity.ComicSectionEntity;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.http.HttpService;

/**
 * Reader: the pages of one chapter of a comic, top to bottom.
 */
public class ComicWatchActivity extends BaseActivity {

    public ComicsEntity comic;
    public int index;
    public BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * index is the chapter's position in the comic's chapter list.
     */
    public static void start(Context context, ComicsEntity comic, int index) {
        Intent intent = new Intent(context, ComicWatchActivity.class);
        intent.putExtra("comic", comic);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_comic_watch;
    }

    @Override
    public void initViews() {
        // This screen must be opened through start(); otherwise comic is null and loadData's
        // comic.getComic_id() throws.
        comic = (ComicsEntity) getIntent().getSerializableExtra("comic");
        // Falls back to chapter 0 when the extra is missing.
        index = getIntent().getIntExtra("index", 0);
        RecyclerView rvPages = findViewById(R.id.rv_pages);
        rvPages.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comic_page) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                // Each item is one page image address; img_placeholder_1 is passed as the
                // placeholder image.
                GlideUtils.showImageView(ComicWatchActivity.this, R.drawable.img_placeholder_1, item, helper.getView(R.id.iv_page));
            }
        };
        rvPages.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getComicChapterPics(comic.getComic_id(), index)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ComicSectionEntity>(true, this) {
                    @Override
                    public void onSuccess(Root<ComicSectionEntity> root) {
                        setTitle(root.getData().getChapter_name());
                        // setNewData replaces earlier pages rather than appending, so a second
                        // loadData shows one chapter, not two.
                        adapter.setNewData(root.getData().getChapter_pics());
                    }
                });
    }
}
