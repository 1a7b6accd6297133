/*
 * Full-screen image viewer built around a comma-separated URL string. The static start overloads
 * turn their input into a list and display it through ImageViewerLauncher at a start position.
 * initViews handles an Intent carrying imgUrl and pos extras: it creates one BigImageViewFragment
 * per URL in a ViewPager and jumps to pos.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.od.imageviewer.ImageViewerLauncher;
import com.torrino.zhuanzhuan.ui.fragmet.BigImageViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:大图查看
 */
public class BigImageViewActivity extends BaseActivity {
    @BindView(R.id.vp_home)
    public ViewPager vpHome;
    public int pos;

    @OnClick(R.id.iv_child_back)
    public void onClick() {
        finish();
    }

    public static void start(Context context, String imgUrls) {
        start(context, imgUrls, 0);
    }

    /**
     * A null or empty string gives an empty list. Otherwise "a,b" gives [a, b], so a single URL
     * must not contain a comma.
     */
    public static void start(Context context, String imgUrls, int position) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(imgUrls)) {
            String[] urls = imgUrls.split(",");
            for (int i = 0; i < urls.length; i++) {
                list.add(urls[i]);
            }
        }
        ImageViewerLauncher.INSTANCE.show(context, list, position, true);
    }
    /**
     * Joins the list with commas and delegates to the string overload; a null or empty list
     * displays nothing. For example, [a, b] becomes "a,b".
     */
    public static void start(Context context, List<String> imgUrls,int position) {
        StringBuilder imgUrlsBuilder = new StringBuilder();
        if (imgUrls != null && !imgUrls.isEmpty()) {
            for (int i = 0; i < imgUrls.size(); i++) {
                // A comma is added only when the builder already holds text, which avoids a
                // leading comma. If the first element is empty, though, the second one also gets
                // no comma before it.
                if (!TextUtils.isEmpty(imgUrlsBuilder)) {
                    imgUrlsBuilder.append(",");
                }
                imgUrlsBuilder.append(imgUrls.get(i));
            }
            start(context, imgUrlsBuilder.toString(),position);
        }
    }

    @Override
    public void initViews() {
        hideActionBar();
        setStatusBarBackgroundColor(Color.parseColor("#30353d"));
        showStatusBar();
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // Defaults to page 0 when the extra is absent.
        pos = getIntent().getIntExtra("pos", 0);
        // Without an imgUrl extra the pager gets no adapter and stays empty.
        if (!TextUtils.isEmpty(imgUrl)) {
            String[] urls = imgUrl.split(",");
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                fragments.add(BigImageViewFragment.newInstance(urls[i]));
            }
            vpHome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
            });
            // ViewPager clamps an out-of-range pos to its first or last page.
            vpHome.setCurrentItem(pos);
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_big_image_view;
    }

    @Override
    public void loadData() {

    }
}
