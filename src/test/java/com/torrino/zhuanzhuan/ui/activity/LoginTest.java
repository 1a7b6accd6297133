/*
 * Walks the login screen's two checks in order: first the phone length with the agreement checked,
 * then the agreement with a valid phone. A final attempt succeeds, finishes the screen and stores
 * the user, whose launcher name is built from the phone's last four digits.
 */
package com.torrino.zhuanzhuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.example.myeasemik.app.R;
import com.leibown.base.manager.UserManager;
import com.torrino.zhuanzhuan.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void loginNeedsTheAgreementAndElevenDigitsThenKeepsTheUser() {
        MainActivity main = launch();
        main.findViewById(R.id.iv_avatar).performClick();
        LoginActivity login = openNext(LoginActivity.class);
        // The code is set once and serves all three attempts.
        login.etCode.setText("1234");

        // Seven digits fail the phone check even with the agreement checked.
        login.etPhone.setText("1380000");
        login.protocolView.getCheckBox().setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        login.etPhone.setText("13800005678");
        login.protocolView.getCheckBox().setChecked(false);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请先阅读并同意用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt logs the user in.
        assertFalse(UserManager.get().isLogin());

        login.protocolView.getCheckBox().setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // The screen finishes itself on success; waiting for that avoids reading UserManager
        // before the login answer arrives.
        waitUntil(login::isFinishing);
        assertEquals("13800005678", UserManager.get().getUserInfo().getPhone());
        // A fresh launcher reads the stored user, e.g. 13800005678 is shown as 用户5678.
        assertEquals("用户5678", ((TextView) launch().findViewById(R.id.tv_user_name)).getText().toString());
    }
}
