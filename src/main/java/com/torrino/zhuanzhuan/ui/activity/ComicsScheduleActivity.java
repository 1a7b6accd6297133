/*
 * Shows a weekly comics schedule: a seven-column row of weekday cells on top and a three-column,
 * paginated grid of comics below. The date row starts with today's column selected. Tapping a cell
 * stores its column in checkIndex, restyles the row and reloads page 1, and checkIndex is sent
 * with every list request as the third argument. Pull-to-refresh and load-more move the shared
 * page counter and call requestData, whose HttpObserver fills the grid. Tapping a comic opens its
 * detail screen.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.skin.SkinChangedEvent;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.DateUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.http.HttpService;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComicsScheduleActivity extends BaseActivity {

    @BindView(R.id.rv_date)
    public RecyclerView rvDate;
    @BindView(R.id.rv_list)
    public SwipeRecyclerView rvList;

    public BaseQuickAdapter<String, BaseViewHolder> dateAdapter;
    /**
     * Column labels in order, starting with Sunday; a cell's adapter position is its column index,
     * and that index is what checkIndex holds.
     */
    public String[] dates = {"日", "一", "二", "三", "四", "五", "六"};
    public BaseQuickAdapter<ComicsEntity, BaseViewHolder> baseQuickAdapter;
    /**
     * Column of the selected day: set to today in initDateAdapter, changed on tap, and passed to
     * getComicsPlan on every request.
     */
    public int checkIndex = 0;

    private void initDateAdapter() {
        // Today's weekday reduced modulo 7 to a column index; the adapter below captures it, and
        // it does not change when checkIndex does.
        int todayIndex = DateUtil.getIndexWeekOfDate(new Date()) % 7;
        this.checkIndex = todayIndex;
        rvDate.setLayoutManager(new GridLayoutManager(this, 7));
        dateAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_movie_date, Arrays.asList(dates)) {

            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.tv_week, s);
                // Day of month for this column, counted from today's column as position minus
                // todayIndex plus today's date. Example: today is the 30th of a 31-day month at
                // column 2, so column 6 gives 34, which the next check wraps to 3. If today is the
                // 1st at column 3, column 0 gives -2, which becomes 29 after adding a 31-day
                // previous month.
                int dayOfMonth = baseViewHolder.getLayoutPosition() - todayIndex + DateUtil.getNowDay();
                if (dayOfMonth > DateUtil.getNowDaysOfMonth()) {
                    dayOfMonth = dayOfMonth - DateUtil.getNowDaysOfMonth();
                }
                if (dayOfMonth <= 0) {
                    int year = DateUtil.getNowYear();
                    int month = DateUtil.getNowMonth() - 1;
                    // Months are counted from 1 here, so the month before January wraps to
                    // December of the previous year.
                    if (month == 0) {
                        month = 12;
                        year = year - 1;
                    }
                    dayOfMonth = DateUtil.daysOfMonth(year, month) + dayOfMonth;
                }

                baseViewHolder.setText(R.id.tv_date, dayOfMonth + "");
                // Today's cell shows the today label instead of its number, whether or not it is
                // selected.
                if (baseViewHolder.getLayoutPosition() == todayIndex) {
                    baseViewHolder.setText(R.id.tv_date, "今");
                }

                // The selected cell gets the filled main-colour circle and white text. Other cells
                // get grey text: today keeps a white-bordered circle and every other cell is
                // cleared with resource 0, so a recycled holder does not keep an old background.
                if (baseViewHolder.getLayoutPosition() == checkIndex) {
                    baseViewHolder.setBackgroundRes(R.id.tv_date, R.drawable.shape_circle_main_color);
                    baseViewHolder.setTextColor(R.id.tv_date, Color.WHITE);
                } else {
                    baseViewHolder.setTextColor(R.id.tv_date, Color.parseColor("#666666"));
                    if (baseViewHolder.getLayoutPosition() == todayIndex) {
                        baseViewHolder.setText(R.id.tv_date, "今");
                        baseViewHolder.setBackgroundRes(R.id.tv_date, R.drawable.shape_circle_white_border);
                    } else {
                        baseViewHolder.setBackgroundRes(R.id.tv_date, 0);
                    }
                }
            }
        };
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole row is redrawn so both the previous and the new selection restyle,
                // then the list reloads from page 1 for the new column.
                checkIndex = position;
                dateAdapter.notifyDataSetChanged();
                loadData();
            }
        });
        rvDate.setAdapter(dateAdapter);
    }

    @Override
    public void initViews() {
        setTitle("漫画");
        initDateAdapter();
        rvList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        baseQuickAdapter = new BaseQuickAdapter<ComicsEntity, BaseViewHolder>(R.layout.layout_movie_item) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, ComicsEntity comic) {
                // Cover image with a placeholder and corner radius 4, followed by the title and
                // the remarks text.
                GlideUtils.showImageViewToRound(ComicsScheduleActivity.this, R.drawable.img_placeholder_2,
                        comic.getComic_pic(), baseViewHolder.getView(com.kc.openset.R.id.iv_img), 4);
                baseViewHolder.setText(R.id.tv_title, comic.getComic_name());
                baseViewHolder.setText(com.kc.openset.R.id.tv_count, comic.getComic_remarks());
            }
        };
        rvList.getRecyclerView().setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ComicsEntity comic = (ComicsEntity) adapter.getItem(position);
                // Opens the detail screen for the tapped comic, passing 0 as the third argument.
                ComicDetailActivity.start(ComicsScheduleActivity.this, comic, 0);
            }
        });
        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 without the progress indicator. Load-more advances
                // page before requesting, so page always names the page being fetched.
                page = 1;
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData(false);
            }

            @Override
            public void onReRequest() {
                // Retry goes through loadData, which also resets page but asks for the progress
                // indicator.
                loadData();
            }
        });
    }

    /**
     * Page counter shared by loadData, refresh and load-more; it starts at 1.
     */
    public int page = 1;

    @Override
    public void loadData() {
        page = 1;
        requestData(true);
    }

    private void requestData(boolean needShowProgress) {
        // Requests 20 comics of the current page for the selected column; the observer gets the
        // page, the list view and the adapter so it can update them itself.
        RetrofitManager.getInstance().create(HttpService.class)
                .getComicsPlan(page, 20, checkIndex)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<ComicsEntity>>(needShowProgress, page, rvList, baseQuickAdapter) {
                    @Override
                    public List getList(Root<ListRoot<ComicsEntity>> root) throws Exception {
                        return root.getData().getList();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkinChanged(SkinChangedEvent event) {
        Log.e("leibown", "onSkinChanged:" + event.skin);
        dateAdapter.notifyDataSetChanged();
    }

    @Override
    public int getResId() {
        return R.layout.activity_schedule;
    }
}
