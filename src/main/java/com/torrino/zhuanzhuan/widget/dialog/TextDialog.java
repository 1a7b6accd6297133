/*
 * Base for dialogs showing a text body and a confirm button: TextDialog_ViewBinding fills
 * tvContent and sends confirm clicks, with the clicked view, to the subclass's onClick.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class TextDialog extends Dialog{

    @BindView(R.id.tv_content)
    public TextView tvContent;

    protected TextDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.tv_confirm)
    public abstract void onClick(View view);

}
