/*
 * Bottom sheet that lists the sources of the current playback and lets the user switch between
 * them. onCreate builds the list and registers sourceListener with PlayManagerSingleton. Each
 * source change from the player replaces the list and the highlighted index. Tapping a row
 * dismisses the dialog, which unregisters the listener, and then asks the player to switch; cancel
 * only dismisses.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.utils.DisplayUtil;
import com.od.player.OnPlayCallBack;
import com.od.player.PlayManagerSingleton;
import com.torrino.zhuanzhuan.entity.PlayerBean;

import java.util.List;

public class ChooseSourceDialog extends Dialog {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public ChooseSourceDialog(@NonNull Context context) {
        super(context, R.style.CustomStyle);
    }

    public BaseQuickAdapter<PlayerBean, BaseViewHolder> adapter;
    /**
     * Index of the highlighted row, set by the player callback; convert compares it with each
     * row's layout position.
     */
    public int selectedIndex;

    /**
     * Mirrors the player's source state into the dialog. The index is stored before setNewData, so
     * the rows redrawn by that call already use the new index.
     */
    public OnPlayCallBack sourceListener = new OnPlayCallBack() {
        @Override
        public void onMovieSourceChanged(List<PlayerBean> list, int selectedIndex) {
            ChooseSourceDialog.this.selectedIndex = selectedIndex;
            adapter.setNewData(list);
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal, including cancel and outside taps, removes the callback, so a dismissed
        // dialog stops getting source updates.
        PlayManagerSingleton.getInstance().removeCallback(sourceListener);
    }

    @OnClick({R.id.tv_cancel})
    public void onClick() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_source);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full screen width, anchored to the bottom.
        lp.width = DisplayUtil.getScreenWidth(getContext());
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<PlayerBean, BaseViewHolder>(R.layout.layout_source_item) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, PlayerBean item) {
                helper.setText(R.id.tv_title, item.getName());
                // Only the row whose position equals selectedIndex is drawn selected. The list and
                // the index arrive together in the callback, so they stay in step.
                helper.getView(R.id.tv_title).setSelected(helper.getLayoutPosition() == selectedIndex);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismissing first unregisters the listener, so changes caused by switchSource
                // never reach this dialog.
                dismiss();
                PlayManagerSingleton.getInstance().switchSource(position);
            }
        });
        // Registered last, after adapter is created, because the callback writes into it.
        PlayManagerSingleton.getInstance().addCallback(sourceListener);
    }
}
