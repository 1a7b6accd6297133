/*
 * Collects the text and picture urls for a new post and sends both in one request when the title
 * bar's right text is tapped. On success it returns RESULT_OK to the caller and closes.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.ToastUtils;
import com.torrino.zhuanzhuan.entity.DynamicEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.widget.TakePicContainer;

/**
 * A new post: its text and pictures; the right text sends it.
 */
public class PublishActivity extends BaseActivity {

    public EditText etContent;
    public TakePicContainer takePic;

    @Override
    public int getResId() {
        return R.layout.activity_publish;
    }

    @Override
    public void initViews() {
        setTitle("发布动态");
        setRightText("发布");
        etContent = findViewById(R.id.et_content);
        takePic = findViewById(R.id.take_pic);
    }

    /**
     * Nothing is fetched here, so the screen starts empty.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void clickRightText(View v) {
        // The text and picture urls are read at the moment of the tap.
        RetrofitManager.getInstance().create(HttpService.class)
                .publishDynamic(etContent.getText().toString(), takePic.getPicUrls())
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<DynamicEntity>(true, this) {
                    @Override
                    public void onSuccess(Root<DynamicEntity> root) {
                        ToastUtils.show("发布成功");
                        // The caller gets RESULT_OK only after the server accepts the post.
                        // Backing out leaves the default cancelled result.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
