package com.od.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.leibown.base.utils.DisplayUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * One page per fragment, each under a text tab with the title at the same index.
 */
public class FragmentTabsAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public FragmentTabsAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView tab = new TextView(container.getContext());
        int padding = DisplayUtil.dip2px(container.getContext(), 15);
        tab.setPadding(padding, 0, padding, 0);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(15);
        tab.setText(titles[position]);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
