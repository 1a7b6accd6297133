/*
 * Shows one community post with its comments. The post id comes from the launching intent, and the
 * post fills a header view added at the top of a paginated comment list. A compact bar with avatar
 * and name fades in once the list is scrolled past 50 dp. loadData fires the post-detail request
 * and the first comment page independently, while refresh and load-more move the shared page
 * counter. dynamicEntity stays null until the detail response arrives, and the like and comment
 * actions do nothing before then.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.ProgressTransformer;
import com.leibown.base.utils.crop.BitmapUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.torrino.zhuanzhuan.entity.CommentEntity;
import com.torrino.zhuanzhuan.entity.DynamicEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.adapter.CommentsAdapter;
import com.torrino.zhuanzhuan.widget.dialog.CommentsDialog;

import java.util.List;

/**
 * @function:社区详情
 */
public class CommunityDetailActivity extends BaseActivity {

    public static final String TAG = "CommunityDetailActivity";
    @BindView(R.id.tv_zan)
    public TextView tvZan;
    @BindView(R.id.rv_list)
    public SwipeRecyclerView rvList;
    @BindView(R.id.iv_avatar_small)
    public ImageView ivAvatarSmall;
    @BindView(R.id.tv_header_name)
    public TextView tvHeaderName;
    @BindView(R.id.ll_header)
    public LinearLayoutCompat llHeader;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    @BindView(R.id.status_child_bar)
    public View statusChildBar;
    /**
     * Comment list adapter; the post header is added to it as a header view, so it scrolls with
     * the comments.
     */
    public CommentsAdapter baseQuickAdapter;
    /**
     * Post id read from the intent extra "id"; -1 when the extra is missing.
     */
    public int id;
    /**
     * Post data: null until the detail request succeeds. zan and addComment return early while it
     * is null.
     */
    public DynamicEntity dynamicEntity;
    /**
     * Inflated post header; setUpHeader looks up its child views each time it runs.
     */
    public View header;
    /**
     * Running sum of every vertical scroll delta, in pixels, used to decide when the compact bar
     * appears.
     */
    public int scrollY;
    /**
     * Last visibility requested for the compact bar, kept so the fade only starts on a change.
     */
    public boolean isHeaderShown = false;

    /**
     * Opens this screen for one post id, carried as the "id" extra.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        hideActionBar();
        // On KitKat and later the spacer view is stretched to the status bar height so the custom
        // bar sits below it; on older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusChildBar.getLayoutParams().height = DisplayUtil.getBarHeight(this);
            statusChildBar.requestLayout();
        } else {
            statusChildBar.setVisibility(View.GONE);
        }
        id = getIntent().getIntExtra("id", -1);
        rvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new CommentsAdapter(false, true);

        // Inflated without a parent. The comment-count view is captured before the header is
        // handed to the adapter.
        header = View.inflate(this, R.layout.layout_community_detail_header, null);
        tvCommentsCount = header.findViewById(R.id.tv_comments_count);
        baseQuickAdapter.addHeaderView(header);
        rvList.getRecyclerView().setAdapter(baseQuickAdapter);

        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData(false);
            }

            @Override
            public void onReRequest() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData(false);
            }
        });
        rvList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Deltas are accumulated rather than read from the view. Example: scrolls of 40,
                // 30 and 90 px give 160, and the bar shows as soon as the sum passes the 50 dp
                // threshold in pixels; scrolling back below it hides the bar again.
                scrollY += dy;
                int threshold = DisplayUtil.dip2px(CommunityDetailActivity.this, 50);
                showHeader(scrollY > threshold);
            }
        });
        // Fills the header now only if post data is already present; otherwise the detail response
        // in loadData does it.
        if (dynamicEntity != null) {
            setUpHeader(dynamicEntity);
        }
    }

    private void showHeader(boolean show) {
        // Returning here keeps every scroll event from restarting the same animation.
        if (isHeaderShown == show) {
            return;
        }
        isHeaderShown = show;
        // Fades the bar to fully opaque or fully transparent over 300 ms; only its alpha changes,
        // not its visibility.
        llHeader.animate().alpha(show ? 1 : 0).setDuration(300).start();
    }


    /**
     * Comment page counter, reset to 1 by loadData and refresh and advanced by load-more.
     */
    public int page = 1;

    @Override
    public void loadData() {
        // Post details and comments are requested separately, so the header and the list fill in
        // whichever order the responses arrive.
        RetrofitManager.getInstance().create(HttpService.class)
                .getDynamicDetails(id)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<DynamicEntity>(this) {
                    @Override
                    public void onSuccess(Root<DynamicEntity> root) {
                        dynamicEntity = root.getData();
                        setUpHeader(dynamicEntity);
                    }
                });

        page = 1;
        requestData(false);
    }

    /**
     * Requests 20 comments of the current page for this post. After the base observer has handled
     * the page, the list is switched to its content state.
     */
    private void requestData(boolean needShowProgress) {
        RetrofitManager.getInstance().create(HttpService.class)
                .getDynamicCommentList(page, 20, id)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<CommentEntity>>(needShowProgress, page, rvList, baseQuickAdapter) {
                    @Override
                    public void onSuccess(Root<List<CommentEntity>> root) throws Exception {
                        super.onSuccess(root);
                        rvList.showContent();
                    }
                });
    }

    /**
     * Comment-count label inside the header, set from the post's comment number in setUpHeader.
     */
    public TextView tvCommentsCount;

    /**
     * Fills both the in-list header and the compact top bar (small avatar and name) from the post,
     * and shows the comment count in both the bottom bar and the header. The like label gets the
     * count, and its selected state reflects whether the post is liked.
     */
    private void setUpHeader(DynamicEntity dynamicEntity) {
        ImageView ivAvatar = header.findViewById(R.id.iv_avatar);
        GlideUtils.showImageViewToCircle(this, R.drawable.icon_avatar_default, dynamicEntity.getTopic_avatar(), ivAvatar);
        GlideUtils.showImageViewToCircle(this, R.drawable.icon_avatar_default, dynamicEntity.getTopic_avatar(), ivAvatarSmall);
        TextView tvName = header.findViewById(R.id.tv_name);
        tvName.setText(dynamicEntity.getTopic_name());
        tvHeaderName.setText(dynamicEntity.getTopic_name());
        TextView tvContent = header.findViewById(R.id.tv_content);
        tvContent.setText(dynamicEntity.getTopic_content());
        TextView tvTime = header.findViewById(R.id.tv_time);
        tvTime.setText(dynamicEntity.getCreate_time_str());
        tvMessage.setText(String.valueOf(dynamicEntity.getComment_num()));
        tvZan.setText(String.valueOf(dynamicEntity.getTopic_up()));
        tvZan.setSelected(dynamicEntity.isDiggo());
        ImageView bigImage = header.findViewById(R.id.iv_big);
        List<String> topic_pic_slide = dynamicEntity.getTopic_pic_slide();
        // With no images nothing is shown. A single image is loaded large and sized to its aspect
        // ratio, and two or more go into a three-column grid.
        if (topic_pic_slide != null && !topic_pic_slide.isEmpty()) {
            if (topic_pic_slide.size() == 1) {
                // Loads as a bitmap into a custom target so the bitmap's own dimensions can size
                // the view. Placeholder and error drawables are also converted to bitmaps and go
                // through setBigImage.
                Glide.with(this).asBitmap()
                        .placeholder(R.drawable.img_placeholder_2)
                        .error(R.drawable.img_placeholder_2)
                        .load(topic_pic_slide.get(0))
                        .into(new BaseTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                setBigImage(resource, bigImage);
                            }

                            @Override
                            public void getSize(@NonNull SizeReadyCallback cb) {
                                // Reports SIZE_ORIGINAL for both sides, so Glide decodes at the
                                // source resolution instead of the view's size.
                                if (!Util.isValidDimensions(SIZE_ORIGINAL, SIZE_ORIGINAL)) {
                                    throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
                                }
                                cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                            }

                            // getSize answers at once and keeps no callback, so there is nothing
                            // to remove.
                            @Override
                            public void removeCallback(@NonNull SizeReadyCallback cb) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                Bitmap bitmap = BitmapUtil.drawableToBitmap(errorDrawable);
                                setBigImage(bitmap, bigImage);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                Bitmap bitmap = BitmapUtil.drawableToBitmap(placeholder);
                                setBigImage(bitmap, bigImage);
                            }
                        });

                // Tapping the single image opens the viewer with that one URL.
                bigImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigImageViewActivity.start(CommunityDetailActivity.this, topic_pic_slide.get(0));
                    }
                });
            } else {
                RecyclerView rvImg = header.findViewById(R.id.rv_img);
                rvImg.setLayoutManager(new GridLayoutManager(this, 3));
                // The grid adapter uses the post's image list directly; a tap passes the adapter's
                // whole list and the tapped position to the viewer.
                BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_img, topic_pic_slide) {
                    @Override
                    public void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
                        // The item root view is cast to ImageView, so layout_img's root must be an
                        // ImageView or binding throws ClassCastException.
                        GlideUtils.showImageViewToRound(CommunityDetailActivity.this,
                                R.drawable.img_placeholder_3, s, (ImageView) baseViewHolder.itemView, 8);
                    }
                };
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter imageAdapter, View view, int position) {
                        BigImageViewActivity.start(CommunityDetailActivity.this, imageAdapter.getData(), position);
                    }
                });
                rvImg.setAdapter(adapter);
            }
        }
        tvCommentsCount.setText(String.valueOf(dynamicEntity.getComment_num()));
    }

    /**
     * Fixes the width to the screen width minus 24 dp and scales the height to keep the bitmap's
     * aspect ratio.
     */
    private void setBigImage(@NonNull Bitmap resource, ImageView bigImage) {
        int resourceHeight = resource.getHeight();
        int resourceWidth = resource.getWidth();
        int imgMaxWidth = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 24);
        ViewGroup.LayoutParams layoutParams = bigImage.getLayoutParams();
        layoutParams.width = imgMaxWidth;
        // Float division keeps the ratio exact. Example: max width 1000 and a 300×450 bitmap give
        // 1000/300×450 = 1500, where integer division would give 3×450 = 1350.
        layoutParams.height = (int) ((float) imgMaxWidth / resourceWidth * resourceHeight);
        bigImage.requestLayout();
        bigImage.setImageBitmap(resource);
    }

    @Override
    public int getResId() {
        return R.layout.activity_community_detail;
    }

    @Override
    @OnClick({R.id.iv_child_back, R.id.tv_comment, R.id.tv_message, R.id.tv_zan})
    public void onClick(View view) {
        // Back closes the screen. Both the comment field and the message count open the comment
        // dialog, whose callback posts the text, and the like label toggles the like.
        switch (view.getId()) {
            case R.id.iv_child_back:
                finish();
                break;
            case R.id.tv_comment:
            case R.id.tv_message:
                CommentsDialog commentsDialog = new CommentsDialog(this);
                commentsDialog.setOnCommentBack(new CommentsDialog.OnCommentBack() {
                    @Override
                    public void onCommentBack(String comment) {
                        addComment(comment);
                    }
                });
                commentsDialog.show();
                break;
            case R.id.tv_zan:
                zan();
                break;
        }
    }

    /**
     * Ignores taps until the post has loaded, then sends the like request with a progress bar.
     */
    private void zan() {
        if (dynamicEntity == null) {
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class)
                .zanDynamic(dynamicEntity.getTopic_id())
                .compose(ProgressTransformer.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<DynamicEntity>(this) {
                    @Override
                    public void onSuccess(Root<DynamicEntity> root) {
                        DynamicEntity data = root.getData();
                        // The liked flag is flipped locally, while the new like count is taken
                        // from the server's response.
                        dynamicEntity.setDiggo(!dynamicEntity.isDiggo());
                        dynamicEntity.setTopic_up(data.getTopic_up());
                        tvZan.setText(String.valueOf(dynamicEntity.getTopic_up()));
                        tvZan.setSelected(dynamicEntity.isDiggo());
                    }
                });

    }

    /**
     * Posts a top-level comment on the post, passing 0 for both middle arguments. On success it
     * inserts the comment as the first data item, just below the header, and scrolls to adapter
     * position 0.
     */
    private void addComment(String comment) {
        if (dynamicEntity == null) {
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class)
                .sendDiscussCommentReply(dynamicEntity.getTopic_id(), 0, 0, comment)
                .compose(ProgressTransformer.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<CommentEntity>() {
                    @Override
                    public void onSuccess(Root<CommentEntity> root) {
                        CommentEntity data = root.getData();
                        baseQuickAdapter.addData(0, data);
                        rvList.getRecyclerView().scrollToPosition(0);
                        // Puts the list into its content state whatever state it was showing
                        // before.
                        rvList.showContent();
                    }
                });
    }
}
