/*
 * Abstract dialog base with one text field; a subclass supplies onClick, which ButterKnife calls
 * for both the cancel and the confirm view.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myeasemik.app.R;

public abstract class AddTagDialog extends Dialog {

    @BindView(R.id.et_text)
    public EditText etText;

    protected AddTagDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public abstract void onClick(View view);

}
