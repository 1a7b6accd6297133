/*
 * Binds community posts: avatar, name, expandable text, comment and like counts, time and like
 * state. A post with one image shows it as a single large view sized from the bitmap's aspect
 * ratio, two or more go into a three-column grid, and none hides both. The single image loads into
 * a custom Glide target whose three load callbacks all pass through setUpBigImageView, and the
 * view's tag keeps that target between binds. Share and like taps go to the adapter's child click
 * listener, and taps reported by RecyclerMarginClickHelper on the grid are forwarded as item
 * clicks of the post.
 */
package com.torrino.zhuanzhuan.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.myeasemik.app.R;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.crop.BitmapUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.torrino.zhuanzhuan.entity.DynamicEntity;
import com.torrino.zhuanzhuan.utils.RecyclerMarginClickHelper;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicEntity, BaseViewHolder> {
    public DynamicAdapter() {
        super(R.layout.layout_community_item);
    }

    /**
     * Sizes the large view: width is the screen width minus 56dp, cut to two thirds for portrait
     * images, and height keeps the bitmap's ratio. On a 1080px screen at density 3, 1080 − 168 =
     * 912. A 600×900 bitmap is portrait, so 912 / 3 * 2 = 608 and height = 900 × 608 / 600 = 912.
     * The view's params must be FrameLayout.LayoutParams.
     */
    private void setUpBigImageView(Bitmap resource,ImageView ivBig) {
        int viewWidth = DisplayUtil.getScreenWidth(ivBig.getContext()) - DisplayUtil.dip2px(ivBig.getContext(), 56);
        int width = resource.getWidth();
        int height = resource.getHeight();
        if(height>width) {
            // Integer division comes first, so 913 gives 304 * 2 = 608, not 608.67.
            viewWidth = viewWidth/3*2;
        }
        double scale = (double)viewWidth/width;
        int viewHeight = (int)(height*scale);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivBig.getLayoutParams();
        lp.width = viewWidth;
        lp.height = viewHeight;
        ivBig.setLayoutParams(lp);
        ivBig.setImageBitmap(resource);


    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DynamicEntity item) {

        // Registers iv_share and tv_zan with the base adapter so their taps reach its child click
        // listener.
        helper.addOnClickListener(R.id.iv_share,R.id.tv_zan);
        GlideUtils.showImageViewToCircle(mContext,
                R.drawable.icon_avatar_default,item.getTopic_avatar(),helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getTopic_name());
        ExpandableTextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setContent(item.getTopic_content());

        helper.setText(R.id.tv_message,String.valueOf(item.getComment_num()));
        helper.setText(R.id.tv_zan,String.valueOf(item.getTopic_up()));
        helper.setText(R.id.tv_time,item.getCreate_time_str());

        helper.getView(R.id.tv_zan).setSelected(item.isDiggo());

        List<String> imgList = item.getTopic_pic_slide();

        // No images hides both views; exactly one shows only iv_big, and two or more show only the
        // grid.
        if(imgList==null||imgList.isEmpty()) {
            helper.setGone(R.id.iv_big,false);
            helper.setGone(R.id.rv_img,false);
        } else {
            helper.setGone(R.id.iv_big,imgList.size()==1);
            helper.setGone(R.id.rv_img,imgList.size()!=1);
            if(imgList.size()==1) {
                ImageView ivBig = helper.getView(R.id.iv_big);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.img_placeholder_2)
                        .error(R.drawable.img_placeholder_2);

                // A custom target lets the placeholder, the error image and the loaded bitmap all
                // size the view by the same rule. Glide does not tie it to the view, so the view
                // keeps it, and a recycled row first clears the load of the post it showed before.
                Glide.with(mContext).clear((Target<?>) ivBig.getTag(R.id.iv_big));
                ivBig.setTag(R.id.iv_big, Glide.with(mContext)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(imgList.get(0)).into(new BaseTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // Placeholder and error drawables are turned into bitmaps so the view is
                        // sized by the same rule before the real image arrives or in its place.
                        setUpBigImageView(BitmapUtil.drawableToBitmap(placeholder),ivBig);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        setUpBigImageView(BitmapUtil.drawableToBitmap(errorDrawable),ivBig);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        setUpBigImageView(resource,ivBig);
                    }

                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {
                        // isValidDimensions accepts SIZE_ORIGINAL.
                        if (!Util.isValidDimensions(SIZE_ORIGINAL, SIZE_ORIGINAL)) {
                            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
                        }
                        // Load the bitmap at its original size
                        cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                    }

                    // Nothing to remove, because getSize answers at once and keeps no callback.
                    @Override
                    public void removeCallback(@NonNull SizeReadyCallback cb) {

                    }
                }));


            } else {
                RecyclerView recyclerView = helper.getView(R.id.rv_img);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                // A new grid adapter is built on every bind over the post's own image list.
                BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_img, imgList) {
                    @Override
                    public void convert(@NonNull BaseViewHolder helper, String item) {
                        GlideUtils.showImageViewToRound(mContext,
                                R.drawable.img_placeholder_3,item, (ImageView) helper.itemView, 8);
                    }
                };

                RecyclerMarginClickHelper.setOnMarginClickListener(recyclerView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwards to this adapter's item click listener with the post's position
                        // at the tap, passing the grid adapter as the adapter argument; nothing
                        // happens when no listener is set.
                        if(getOnItemClickListener()!=null) {
                            getOnItemClickListener().onItemClick(adapter,v,helper.getAdapterPosition());
                        }
                    }
                });

                recyclerView.setAdapter(adapter);

            }
        }

    }
}
