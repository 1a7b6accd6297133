/*
 * Binds comic entries to ranking-list rows, taking each row's rank from its adapter position
 * rather than from the entity. The first three rows get a highlighted background and their own
 * badge image with no number. Later rows get a plain background, the icon_rank_4 badge and a
 * printed number.
 */
package com.torrino.zhuanzhuan.ui.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.utils.glide.GlideUtils;
import com.torrino.zhuanzhuan.entity.ComicsEntity;

public class ComicsItemAdapter extends BaseQuickAdapter<ComicsEntity, BaseViewHolder> {

    /**
     * Decides whether the tv_rank badge is visible; the no-argument constructor keeps it shown.
     */
    public boolean isShowRank=true;

    public ComicsItemAdapter() {
        super(R.layout.layout_movie_list_item);
    }

    public ComicsItemAdapter(boolean isShowRank) {
        super(R.layout.layout_movie_list_item);
        this.isShowRank = isShowRank;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ComicsEntity item) {

        // Positions 0 to 2 are the top three; a recycled row must have its background reset either
        // way.
        if(helper.getAdapterPosition()>2) {
            helper.itemView.setBackground(null);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.shape_rank_item_bg);
        }

        GlideUtils.showImageViewToRound(mContext,
                R.drawable.img_placeholder_2,
                item.getComic_pic(), helper.getView(com.kc.openset.R.id.iv_img),
                6);
        helper.setText(R.id.tv_title,item.getComic_name());

        helper.setGone(R.id.tv_rank,isShowRank);

        // Top-three rows leave the text empty because the badge image marks them; position 3
        // prints "4" and position 9 prints "10".
        helper.setText(R.id.tv_rank,helper.getAdapterPosition()<=2?"":String.valueOf(helper.getAdapterPosition()+1));

        if(helper.getAdapterPosition()==0) {
            helper.setBackgroundRes(R.id.tv_rank,R.drawable.icon_rank_1);
        } else if(helper.getAdapterPosition()==1) {
            helper.setBackgroundRes(R.id.tv_rank,R.drawable.icon_rank_2);
        } else if(helper.getAdapterPosition()==2) {
            helper.setBackgroundRes(R.id.tv_rank,R.drawable.icon_rank_3);
        } else {
            helper.setBackgroundRes(R.id.tv_rank,R.drawable.icon_rank_4);
        }

        helper.setText(R.id.tv_desc,item.getComic_class());
        helper.setText(R.id.tv_tag,"更新至："+item.getLast_chapter_name());

    }
}
