/*
 * Picture strip: a FlexboxLayout of picture items with the add button kept as its last child. The
 * add button opens the image picker. A local result is added at once with its path as tag, and
 * when the upload result arrives the item's tag is swapped for it, so getPicUrls returns whatever
 * each item holds at that moment. Deletes, failed uploads and finished uploads notify the callback
 * set by setOnPicChangedCallBack. The add button hides once the picture count reaches maxCount.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myeasemik.app.R;
import com.google.android.flexbox.FlexboxLayout;
import com.leibown.base.manager.ActivityStackManager;
import com.torrino.zhuanzhuan.manager.CallBack;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.ToastUtils;
import com.leibown.base.utils.glide.GlideUtils;
import com.torrino.zhuanzhuan.manager.ImagePickManager;

public class TakePicContainer extends RelativeLayout {
    @BindView(R.id.fl_child_container)
    public FlexboxLayout flContainer;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    /**
     * Replaced in the constructor from the styled attribute. setMaxCount changes it later, and the
     * change takes effect at the next refresh.
     */
    public int maxCount = Integer.MAX_VALUE;
    public int addIconRes;
    /**
     * Side length in pixels of the add button and of each picture, taken from picSize or 60dp.
     */
    public float itemSize;

    public TakePicContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakePicContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.torrino.zhuanzhuan.R.styleable.TakePicContainer);
        if (ta != null) {
            // maxCount defaults to 6.
            maxCount = ta.getInt(com.torrino.zhuanzhuan.R.styleable.TakePicContainer_maxCount, 6);
            addIconRes = ta.getResourceId(com.torrino.zhuanzhuan.R.styleable.TakePicContainer_addIcon, R.drawable.icon_add_pic);
            // getDimension returns pixels, so the 60dp default is converted first.
            itemSize = ta.getDimension(com.torrino.zhuanzhuan.R.styleable.TakePicContainer_picSize, DisplayUtil.dip2px(context, 60));
            ta.recycle();
        }
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_take_pic, this, true);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = ivAdd.getLayoutParams();
        // The add button is sized once here. Pictures take the same size in addPic.
        layoutParams.width = (int) itemSize;
        layoutParams.height = (int) itemSize;
        ivAdd.requestLayout();
        ivAdd.setBackgroundResource(addIconRes);
    }

    public void addPic(String url) {
        // Inflated without a parent, so the flexbox params set below are the ones it uses.
        final View itemView = View.inflate(getContext(), R.layout.layout_take_pic_item, null);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DisplayUtil.dip2px(getContext(), 8);
        itemView.setLayoutParams(layoutParams);
        ImageView ivImg = itemView.findViewById(com.kc.openset.R.id.iv_img);
        ViewGroup.LayoutParams imageLayoutParams = ivImg.getLayoutParams();
        imageLayoutParams.width = (int) itemSize;
        imageLayoutParams.height = (int) itemSize;
        ivImg.requestLayout();
        GlideUtils.showImageViewToRound(getContext(), 0, url, ivImg, 4);
        // The tag holds the local path until onPicResult swaps it for the upload result.
        // findChildByTag and getPicUrls both work from it.
        itemView.setTag(url);
        itemView.findViewById(R.id.iv_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent check skips removal when the item has already left the container, for
                // instance through onError or removeAllViews.
                if (itemView.getParent() != null) {
                    flContainer.removeView(itemView);
                    if (callBack != null) {
                        callBack.onCallBack(TakePicContainer.this);
                    }
                }
                refreshAddVisibility();
            }
        });
        // Inserting at childCount - 1 keeps the add button last. With the button and two pictures
        // (3 children), the new item goes to index 2, just before the button. An empty container
        // takes it at 0.
        if (flContainer.getChildCount() > 0) {
            flContainer.addView(itemView, flContainer.getChildCount() - 1);
        } else {
            flContainer.addView(itemView, 0);
        }
        Log.e("TakePicContainer", "flContainer：" + flContainer.getChildCount());
        refreshAddVisibility();
    }

    /**
     * Returns the first child whose tag equals tag as text, or null. Two items with the same path
     * both match, and the first one wins.
     */
    public final View findChildByTag(String tag) {
        for (int i = 0; i < flContainer.getChildCount(); i++) {
            View view = flContainer.getChildAt(i);
            if (TextUtils.equals(tag, (CharSequence) view.getTag())) {
                return view;
            }
        }
        return null;
    }

    public final void refreshAddVisibility() {
        // With maxCount 6, six pictures make 7 children, so 6 < 6 is false and the button hides.
        // Deleting one picture shows it again.
        ivAdd.setVisibility(flContainer.getChildCount() - 1 < maxCount ? VISIBLE : GONE);
    }

    public int getPicCount() {
        // The add button counts as a child, so it is subtracted.
        return flContainer.getChildCount() - 1;
    }

    public String getPicUrls() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flContainer.getChildCount(); i++) {
            // Children without a tag are skipped. For example, tags "a" and "b" give "a,b".
            if (flContainer.getChildAt(i).getTag() != null) {
                // A comma goes in only once something has been written, so there is never a
                // leading comma.
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(",");
                }
                sb.append(flContainer.getChildAt(i).getTag());
            }
        }
        return sb.toString();
    }


    @OnClick(R.id.iv_add)
    public void onClick() {
        ImagePickManager.start(ActivityStackManager.getInstance().getTopActivity(), new ImagePickManager.OnPicResult() {
            @Override
            public void onError(String tag) {
                ToastUtils.show("上传失败");
                // The tag identifies which pending picture failed. Its removal is a change, as a
                // delete is.
                View childByTag = findChildByTag(tag);
                flContainer.removeView(childByTag);
                refreshAddVisibility();
                if (callBack != null) {
                    callBack.onCallBack(TakePicContainer.this);
                }
            }

            @Override
            public void onLocalResult(String path) {
                addPic(path);
            }

            @Override
            public void onPicResult(String result, String tag) {
                Log.e("TakePicContainer", "getPic:" + result);
                View childByTag = findChildByTag(tag);
                if (childByTag != null) {
                    // After this, getPicUrls reports the upload result for this item instead of
                    // its local path. If the item was deleted meanwhile, nothing changes, but the
                    // callback still fires.
                    childByTag.setTag(result);
                }
                if (callBack != null) {
                    callBack.onCallBack(TakePicContainer.this);
                }
            }
        });
    }

    @Override
    public void removeAllViews() {
        for (int i = 0; i < flContainer.getChildCount(); i++) {
            View childAt = flContainer.getChildAt(i);
            if (childAt != ivAdd) {
                flContainer.removeView(childAt);
                // Stepping back keeps the same index, since each removal shifts the next child
                // into it.
                i--;
            }
        }
    }

    public void setMaxCount(int maxCount) {
        // Does not refresh the add button, so the new limit applies at the next add or delete.
        this.maxCount = maxCount;
    }

    public CallBack<TakePicContainer> callBack;

    public void setOnPicChangedCallBack(CallBack<TakePicContainer> listener) {
        this.callBack = listener;
    }
}
