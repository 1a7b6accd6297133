/*
 * Base screen for tabbed lists whose pages all switch into and out of an edit mode together.
 * initViews styles the tab bar, asks the subclass for its fragments and tab titles, and binds them
 * to the ViewPager. Tapping the right-hand text flips isEditAble, pushes the new value to every
 * fragment in the list, and swaps the label between 完成 and 编辑. A subclass must have whatever
 * getFragments needs ready before calling super.initViews.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.od.adapter.FragmentTabsAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.torrino.zhuanzhuan.ui.fragmet.BaseEditableListFragment;
import com.torrino.zhuanzhuan.utils.TabUtils;

import java.util.List;

public abstract class BaseEditableListActivity extends BaseActivity {

    public List<BaseEditableListFragment> fragments;

    @BindView(R.id.tab_rank)
    public ScrollIndicatorView tabRank;
    @BindView(R.id.vp_rank)
    public ViewPager vpRank;

    public abstract List<BaseEditableListFragment> getFragments();

    public abstract String[] getTabStrings();

    public boolean isEditAble = false;

    @Override
    public void initViews() {
        TabUtils.setUpColorBar(this, tabRank);
        initTabs();
        setRightText(isEditAble?"完成":"编辑");
    }

    private void initTabs() {
        String[] tabs = getTabStrings();
        if (fragments != null) {
            fragments.clear();
        }
        fragments = getFragments();
        // Setting the offscreen limit to the page count keeps every page attached rather than
        // destroying and recreating pages as the user swipes.
        vpRank.setOffscreenPageLimit(fragments.size());
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(tabRank, vpRank);
        indicatorViewPager.setAdapter(new FragmentTabsAdapter(getSupportFragmentManager(), fragments, tabs));
    }

    @Override
    public int getResId() {
        return R.layout.activity_collect;
    }

    @Override
    public void clickRightText(View v) {
        isEditAble = !isEditAble;
        setUpEditViews();
    }

    private void setUpEditViews() {
        setRightText(isEditAble?"完成":"编辑");
        for (BaseEditableListFragment fragment:
             fragments) {
            fragment.setEditAble(isEditAble);
        }
    }
}
