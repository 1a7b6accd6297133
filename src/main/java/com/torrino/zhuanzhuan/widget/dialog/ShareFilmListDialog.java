/*
 * Abstract base for a film-list share dialog that declares the image, the code image and the
 * container to bind, and leaves the save and close click handling to subclasses.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class ShareFilmListDialog extends Dialog {

    @BindView(com.kc.openset.R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.cl_container)
    public LinearLayoutCompat clContainer;

    @OnClick({R.id.iv_save, R.id.iv_close})
    public abstract void onClick(View view);

    protected ShareFilmListDialog(Context context) {
        super(context);
    }
}
