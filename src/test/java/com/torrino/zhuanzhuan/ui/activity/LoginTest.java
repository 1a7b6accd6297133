package com.torrino.zhuanzhuan.ui.activity;

import static com.torrino.zhuanzhuan.ui.activity.Screens.openNext;
import static com.torrino.zhuanzhuan.ui.activity.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.example.myeasemik.app.R;
import com.leibown.base.manager.UserManager;
import com.torrino.zhuanzhuan.server.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void loginNeedsTheAgreementAndElevenDigitsThenKeepsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_avatar).performClick();
        LoginActivity login = openNext(LoginActivity.class);
        login.etCode.setText("1234");

        login.etPhone.setText("1380000");
        login.protocolView.getCheckBox().setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        login.etPhone.setText("13800005678");
        login.protocolView.getCheckBox().setChecked(false);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请先阅读并同意用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.get().isLogin());

        login.protocolView.getCheckBox().setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(login::isFinishing);
        assertEquals("13800005678", UserManager.get().getUserInfo().getPhone());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("用户5678", ((TextView) again.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
