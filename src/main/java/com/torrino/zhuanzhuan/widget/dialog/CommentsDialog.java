/*
 * Full-width, bottom-anchored dialog for typing a comment. Eight quick-text views append their
 * label to the input, and a submit view hands non-empty text to a listener and closes. onCreate
 * inflates the layout and binds the views, so etComments and the other bound fields stay null
 * until the dialog is first created, and onClick relies on them. hideEmoji is read only in
 * onCreate, so it must be chosen at construction.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myeasemik.app.R;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.ToastUtils;

public class CommentsDialog extends Dialog {
    public interface OnCommentBack {
        void onCommentBack(String comments);
    }

    @BindView(R.id.et_comments)
    public EditText etComments;
    @BindView(R.id.ll_emoji)
    public LinearLayoutCompat llEmoji;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;

    public boolean hideEmoji;
    public OnCommentBack commentBackListener;

    public CommentsDialog(@NonNull Context context) {
        this(context, false);
    }

    public CommentsDialog(@NonNull Context context, boolean hideEmoji) {
        super(context, R.style.CustomStyle);
        this.hideEmoji = hideEmoji;
    }

    public void setOnCommentBack(OnCommentBack commentBackListener) {
        this.commentBackListener = commentBackListener;
    }
    @OnClick({R.id.tv_1,R.id.tv_2,R.id.tv_3,R.id.tv_4,R.id.tv_5,R.id.tv_6,R.id.tv_7,R.id.tv_8,R.id.tv_submit})
    public void onClick(View view) {
        // Read once before the switch, and both branches work from this snapshot.
        String str = etComments.getText().toString();
        switch (view.getId()){
            case R.id.tv_submit:{
                // TextUtils.isEmpty rejects only an empty string, so whitespace-only text still
                // reaches the listener.
                if(TextUtils.isEmpty(str)){
                    ToastUtils.show("输入框不能为空");
                    return;
                }
                // With no listener set, submit still dismisses and the typed text is dropped.
                if(commentBackListener!=null){
                    commentBackListener.onCommentBack(str);
                }
                dismiss();
            }
            break;
            case R.id.tv_1:
            case R.id.tv_2:
            case R.id.tv_3:
            case R.id.tv_4:
            case R.id.tv_5:
            case R.id.tv_6:
            case R.id.tv_7:
            case R.id.tv_8:{
                TextView textView = (TextView) view;
                CharSequence text = textView.getText();
                // Always appends at the end, whatever the cursor position. For example, with
                // "Nice" typed and a view reading "!!", the field becomes "Nice!!" and the caret
                // moves to 6.
                etComments.setText(str+text);
                etComments.setSelection(etComments.getText().toString().length());
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comments_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.getScreenWidth(getContext());
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        // GONE removes the emoji row from layout, while INVISIBLE keeps the icon's space.
        if(hideEmoji){
            llEmoji.setVisibility(View.GONE);
            ivEmoji.setVisibility(View.INVISIBLE);
        }
    }
}
