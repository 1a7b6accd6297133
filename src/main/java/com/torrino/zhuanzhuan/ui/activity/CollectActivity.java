/*
 * Editable two-tab list screen whose content depends on an int type passed in the launch Intent.
 * Both tabs are MovieCollectFragment pages, created with categories 1 and 2 plus the type. A type
 * of 2 titles the screen 我的收藏, and any other value titles it 我的追更.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.example.myeasemik.app.R;
import com.torrino.zhuanzhuan.ui.fragmet.BaseEditableListFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseEditableListActivity {

    public int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CollectActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public List<BaseEditableListFragment> getFragments() {
        List<BaseEditableListFragment> list = new ArrayList<>();
        list.add(MovieCollectFragment.newInstance(1, type));
        list.add(MovieCollectFragment.newInstance(2, type));
        return list;
    }

    @Override
    public String[] getTabStrings() {
        return new String[]{"影视", "漫画"};
    }

    @Override
    public void initViews() {
        // type must be read before super.initViews, because that call asks getFragments for the
        // pages and the pages are built with type.
        type = getIntent().getIntExtra("type", 0);
        super.initViews();
        setTitle(type == 2 ? "我的收藏" : "我的追更");
    }

    @Override
    public int getResId() {
        return R.layout.activity_collect;
    }

    @Override
    public void loadData() {

    }
}
