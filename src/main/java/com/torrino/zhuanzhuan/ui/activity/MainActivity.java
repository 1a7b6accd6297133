/*
 * Home screen. initViews wires seven entry views to onClick and sets up the comics rank list.
 * onResume refreshes the name and avatar from UserManager every time the screen comes back.
 * loadData sends three independent requests: banners, the first ten ranked comics and the version
 * check. onClick routes the avatar and the name to a sign-in check and the other entries to their
 * screens; CollectActivity opens with 2 for the collect entry and 1 for the follow entry, matching
 * the collect type codes in HttpService.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.ToastUtils;
import com.leibown.base.utils.glide.GlideUtils;
import com.torrino.zhuanzhuan.entity.BannerEntity;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.entity.VersionEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.adapter.ComicsItemAdapter;
import com.torrino.zhuanzhuan.ui.adapter.HomePagerAdapter;
import com.torrino.zhuanzhuan.widget.dialog.UpdateDialog;

import java.util.List;

/**
 * Launcher: the user's avatar over banners, the comics rank and the entries to every screen.
 */
public class MainActivity extends BaseActivity {

    public ImageView ivAvatar;
    public TextView tvUserName;
    public ViewPager vpBanner;
    public ComicsItemAdapter rankAdapter;

    @Override
    public int getResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        hideActionBar();
        ivAvatar = findViewById(R.id.iv_avatar);
        tvUserName = findViewById(R.id.tv_user_name);
        vpBanner = findViewById(R.id.vp_banner);
        // Every id here needs a case in onClick; an id without one is registered but does nothing.
        int[] ids = {R.id.iv_avatar, R.id.tv_user_name, R.id.tv_comics, R.id.tv_community, R.id.tv_collect,
                R.id.tv_follow, R.id.tv_download};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        RecyclerView rvRank = findViewById(R.id.rv_rank);
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new ComicsItemAdapter();
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ComicDetailActivity.start(MainActivity.this, rankAdapter.getItem(position), 0);
            }
        });
        rvRank.setAdapter(rankAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfoEntity user = UserManager.get().getUserInfo();
        // With no signed-in user the views keep whatever the layout or an earlier onResume put
        // there.
        if (user != null) {
            tvUserName.setText(user.getNickname());
            GlideUtils.showImageViewToCircle(this, R.drawable.icon_avatar_default, user.getAvatar(), ivAvatar);
        }
    }

    @Override
    public void loadData() {
        HttpService service = RetrofitManager.getInstance().create(HttpService.class);
        // The three requests run side by side and may finish in any order; each answer touches
        // only its own view.
        service.getBanners()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<BannerEntity>>() {
                    @Override
                    public void onSuccess(Root<List<BannerEntity>> root) {
                        // Builds a new adapter for each answer, so a repeated loadData replaces
                        // the banner pages instead of adding to them.
                        HomePagerAdapter adapter = new HomePagerAdapter(MainActivity.this, root.getData());
                        adapter.setOnItemClickListener(new HomePagerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BannerEntity item, int position) {
                                // A banner opens the player by vod_id alone.
                                PlayActivity.start(MainActivity.this, item.getVod_id());
                            }
                        });
                        vpBanner.setAdapter(adapter);
                    }
                });
        // Page 1 with limit 10 gives the top ten; the bare List answer has no count, and this
        // screen does no further paging.
        service.getComicsRank(1, 10)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<ComicsEntity>>() {
                    @Override
                    public void onSuccess(Root<List<ComicsEntity>> root) {
                        rankAdapter.setNewData(root.getData());
                    }
                });
        service.getVersion()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<VersionEntity>() {
                    @Override
                    public void onSuccess(Root<VersionEntity> root) throws Exception {
                        String own = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        // Plain string equality: "1.2.0" against "1.2.1" shows the dialog, and so
                        // does a server that reports an older version than the app's.
                        // TextUtils.equals also treats two nulls as equal.
                        if (!TextUtils.equals(own, root.getData().getVer_num())) {
                            new UpdateDialog(MainActivity.this, root.getData()).show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_user_name:
                // The toast runs only when this check returns true, so getUserInfo is read only
                // then.
                if (UserManager.get().isLoginIfNotToLoginActivity()) {
                    UserInfoEntity user = UserManager.get().getUserInfo();
                    ToastUtils.show(user.getNickname() + " " + user.getPhone());
                }
                break;
            case R.id.tv_comics:
                startActivity(new Intent(this, ComicsScheduleActivity.class));
                break;
            case R.id.tv_community:
                startActivity(new Intent(this, CommunityActivity.class));
                break;
            case R.id.tv_collect:
                // 2 and 1 are the type codes that HttpService lists for getCollectList.
                CollectActivity.start(this, 2);
                break;
            case R.id.tv_follow:
                CollectActivity.start(this, 1);
                break;
            case R.id.tv_download:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
        }
    }
}
