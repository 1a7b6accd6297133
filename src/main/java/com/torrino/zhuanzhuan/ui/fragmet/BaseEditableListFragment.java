/*
 * Runs a paged list whose rows come from a subclass. The subclass fetches pages in requestData,
 * fills rows in convertItem, handles taps in onItemClick and deletes rows in delete. This class
 * owns the page counter, the edit flag and the selection. Refresh and retry reset page to 1, load
 * more increments it, and the first page is requested as soon as the view exists. In edit mode a
 * tap toggles the row in selected, and the delete button passes a copy of the selection to delete,
 * which must call onDeleted to drop the rows locally.
 */
package com.torrino.zhuanzhuan.ui.fragmet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list that its activity switches into edit mode: rows get checkboxes, a tap selects, and
 * 删除 deletes the selected rows. Outside edit mode a tap opens the row.
 */
public abstract class BaseEditableListFragment<T> extends Fragment {

    public SwipeRecyclerView rvList;
    public View tvDelete;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public boolean isEditAble = false;
    /**
     * Checked with contains and remove, so the items' equality decides which rows count as
     * selected.
     */
    public List<T> selected = new ArrayList<>();
    /**
     * The page that requestData should ask for. Subclasses read this field directly.
     */
    public int page = 1;

    public abstract void convertItem(BaseViewHolder helper, T item);

    public abstract void requestData(boolean needShowProgress);

    public abstract void onItemClick(T item);

    /**
     * Deletes the items on the server, then calls onDeleted.
     */
    public abstract void delete(List<T> items);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editable_list, container, false);
        rvList = view.findViewById(R.id.rv_list);
        tvDelete = view.findViewById(R.id.tv_delete);
        rvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_collect) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, T item) {
                // Each row is rebuilt from the edit flag and the selection, so notifying the
                // adapter is enough to update the checkboxes.
                helper.setGone(R.id.cb_check, isEditAble);
                helper.setChecked(R.id.cb_check, selected.contains(item));
                convertItem(helper, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                T item = adapter.getItem(position);
                if (!isEditAble) {
                    BaseEditableListFragment.this.onItemClick(item);
                    return;
                }
                // remove returns false when the item was not selected, so one call both unselects
                // a row and detects when it must be added. Tapping a row twice leaves it
                // unselected.
                if (!selected.remove(item)) {
                    selected.add(item);
                }
                // Only the tapped row is rebound.
                adapter.notifyItemChanged(position);
            }
        });
        rvList.getRecyclerView().setAdapter(adapter);
        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh and load more pass false for needShowProgress. Only retry passes
                // true.
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData(false);
            }

            @Override
            public void onReRequest() {
                page = 1;
                requestData(true);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    // A copy is passed, so taps made while the request runs do not change the list
                    // that delete works on.
                    delete(new ArrayList<>(selected));
                }
            }
        });
        // tvDelete and the adapter now exist, which setEditAble needs. Callers must not switch
        // edit mode before onCreateView has run.
        setEditAble(isEditAble);
        page = 1;
        requestData(true);
        return view;
    }

    /**
     * Switches edit mode; the selection starts empty each time.
     */
    public void setEditAble(boolean editAble) {
        isEditAble = editAble;
        selected.clear();
        tvDelete.setVisibility(editAble ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void onDeleted(List<T> items) {
        // The rows are removed from the adapter's own data list and one notify redraws everything.
        // When the last row is removed, the list shows its empty state.
        adapter.getData().removeAll(items);
        selected.removeAll(items);
        adapter.notifyDataSetChanged();
        if (adapter.getData().isEmpty()) {
            rvList.showEmpty();
        }
    }
}
