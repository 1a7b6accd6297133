/*
 * Phone sign-in screen. Both buttons route to onClick, which first requires a trimmed phone of 11
 * characters. The send-code button then calls sendCode and stops, while the login button also
 * requires the agreement checkbox before calling login. On success the returned user goes to
 * UserManager and the screen closes.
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
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.ToastUtils;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.widget.ProtocolView;

/**
 * Sign-in with a phone number and a code; the agreement box must be ticked.
 */
public class LoginActivity extends BaseActivity {

    public EditText etPhone;
    public EditText etCode;
    public ProtocolView protocolView;

    @Override
    public int getResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        setTitle("登录");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        protocolView = findViewById(R.id.protocol_view);
        findViewById(R.id.tv_send_code).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        String phone = etPhone.getText().toString().trim();
        // Only the length is checked: "12345678901" passes, so would 11 letters, and a 10-digit
        // number stops here.
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        HttpService service = RetrofitManager.getInstance().create(HttpService.class);
        // tv_send_code returns early; every other id, here only tv_login, goes on to the login
        // path.
        if (v.getId() == R.id.tv_send_code) {
            service.sendCode(phone)
                    .compose(new HttpTransformer<>(this))
                    .subscribe(new HttpObserver<String>(this) {
                        @Override
                        public void onSuccess(Root<String> root) {
                            ToastUtils.show("验证码已发送");
                        }
                    });
            return;
        }
        // Checked only for login, so a code can be requested before the box is ticked.
        if (!protocolView.getCheckBox().isChecked()) {
            ToastUtils.show("请先阅读并同意用户服务协议和隐私政策");
            return;
        }
        // The code is only trimmed, never checked, so an empty code is still sent.
        service.login(phone, etCode.getText().toString().trim())
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<UserInfoEntity>(true, this) {
                    @Override
                    public void onSuccess(Root<UserInfoEntity> root) {
                        // Stored before finish() so that a screen below, such as MainActivity in
                        // onResume, can read the new user.
                        UserManager.get().setUserInfo(root.getData());
                        ToastUtils.show("登录成功");
                        finish();
                    }
                });
    }
}
