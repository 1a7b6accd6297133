/*
 * Full-width, bottom-anchored dialog that lists strings, highlights the one at selectedIndex, and
 * reports the tapped position through callBack before closing. The constructor only stores its
 * arguments, and onCreate uses them: it binds the views, sets the optional title and builds a
 * BaseQuickAdapter over items. The row highlight is recomputed each time a row is bound. The
 * cancel view just dismisses without calling back.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kc.openset.R;
import com.leibown.base.utils.DisplayUtil;
import com.torrino.zhuanzhuan.manager.CallBack;

import java.util.List;

public class CommonChooseDialog extends Dialog {
    @BindView(com.example.myeasemik.app.R.id.rv_list)
    public RecyclerView rvList;
    @BindView(com.example.myeasemik.app.R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.line)
    public View line;
    public String title;
    public List<String> items;
    public BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Index of the row to mark as selected. A value outside the list, such as -1, marks no row.
     */
    public int selectedIndex;
    public CallBack<Integer> callBack;

    public CommonChooseDialog(@NonNull Context context,String title, List<String> items, int selectedIndex) {
        super(context, com.example.myeasemik.app.R.style.CustomStyle);
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.title = title;
    }
    public void setCallBack(CallBack<Integer> callBack) {
        this.callBack = callBack;
    }
    @OnClick(com.example.myeasemik.app.R.id.tv_cancel)
    public void onClick() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.myeasemik.app.R.layout.dialog_common_choose);
        // Must follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.getScreenWidth(getContext());
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);


        tvTitle.setText(title);
        // The title and its divider line follow one rule: a null or empty title hides both.
        tvTitle.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        line.setVisibility(!TextUtils.isEmpty(title)?View.VISIBLE:View.GONE);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(com.example.myeasemik.app.R.layout.layout_source_item, items) {

            @Override
            public void convert(@NonNull BaseViewHolder holder, String o) {
                holder.setText(com.example.myeasemik.app.R.id.tv_title, o);
                // The layout position is compared, so with selectedIndex 2 only the third row is
                // selected.
                holder.getView(com.example.myeasemik.app.R.id.tv_title).setSelected(holder.getLayoutPosition()==selectedIndex);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // callBack is optional, and without it a tap only closes the dialog. Tapping the
                // first row passes 0.
                if(callBack!=null){
                    callBack.onCallBack(position);
                }
                dismiss();
            }
        });
    }

}
