/*
 * Pages a list of banners, building one BigBanner view per entry when the pager asks for it. The
 * view is itself the key object returned from instantiateItem, so isViewFromObject compares
 * identity and destroyItem removes that same view. A tap on a banner's image reports its entity
 * and position to the listener if one is set.
 */
package com.torrino.zhuanzhuan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torrino.zhuanzhuan.entity.BannerEntity;
import com.torrino.zhuanzhuan.widget.BigBanner;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter {

    public OnItemClickListener onItemClickListener;
    public List<BannerEntity> list;
    public Context context;

    public HomePagerAdapter(Context ctx, List<BannerEntity> list) {
        this.context= ctx;
        this.list= list;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is the page count.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        // The object is always the BigBanner returned by instantiateItem.
        container.removeView((BigBanner) object);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BigBanner instantiateItem(@NonNull ViewGroup container, int position) {

        BannerEntity item = list.get(position);
        final BigBanner banner = new BigBanner(context);
        banner.setImage(item.getBanner_pic());
        banner.getIvImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the page was built still gets
                // the click.
                if(onItemClickListener!=null) {
                    onItemClickListener.onItemClick(item,position);
                }
            }
        });
        container.addView(banner);
        return banner;
    }

    public interface OnItemClickListener{
        void onItemClick(BannerEntity item, int position);
    }

}
