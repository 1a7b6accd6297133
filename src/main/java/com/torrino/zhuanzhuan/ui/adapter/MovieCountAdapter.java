/*
 * Lists episodes, marking the one in currentItem as playing by replacing its name with a playing
 * icon, matched by ju_id. setCurrentItem stores the new episode and rebinds every row. Rows can
 * also show a download mark when isShowDownload is on and DownloadTaskManager reports the episode
 * as downloaded.
 */
package com.torrino.zhuanzhuan.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.od.download.DownloadTaskManager;
import com.example.myeasemik.app.R;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;

public class MovieCountAdapter extends BaseQuickAdapter<EpisodesEntity, BaseViewHolder> {
    public boolean isHorizontal;
    public boolean isShowDownload;
    public EpisodesEntity currentItem;
    public void setCurrentItem(EpisodesEntity currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    public MovieCountAdapter(boolean isHorizontal) {
        this(isHorizontal,false);

    }

    public MovieCountAdapter(boolean isHorizontal, boolean isShowDownload) {
        super(R.layout.layout_movie_count_item);
        this.isHorizontal = isHorizontal;
        this.isShowDownload = isShowDownload;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EpisodesEntity item) {
        // A vertical list stretches each row to full width with a 10dp top margin; a horizontal
        // one keeps the layout's own size.
        if(!isHorizontal) {
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.topMargin = DisplayUtil.dip2px(helper.itemView.getContext(),10);
            helper.itemView.requestLayout();
        }
        // With no current episode, getJu_id throws on null and the catch keeps -1, so no row whose
        // ju_id is not -1 is marked.
        int jid = -1;
        try {
            jid = currentItem.getJu_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(com.kc.openset.R.id.tv_count,item.getJuName());
        ImageView view=helper.getView(R.id.iv_playing);
        GlideUtils.showImageView(view.getContext(),0,R.drawable.icon_playing,view);

        view.setVisibility(jid==item.getJu_id()?View.VISIBLE:View.GONE);
        // setVisible hides with INVISIBLE, so the name keeps its space while the icon shows.
        helper.setVisible(com.kc.openset.R.id.tv_count,jid!=item.getJu_id());
        helper.setVisible(R.id.iv_download,isShowDownload&& DownloadTaskManager.getInstance().isDownloaded(item));
    }

}
