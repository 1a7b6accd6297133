package com.leibown.base.manager;

import android.content.Intent;

import com.google.gson.Gson;
import com.leibown.base.utils.SPUtils;
import com.leibown.base.utils.Utils;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;

/**
 * The logged-in user, kept as JSON in SPUtils.
 */
public class UserManager {
    private static final String KEY = "user_info";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager get() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    /**
     * When logged out, opens the login screen and returns false.
     */
    public boolean isLoginIfNotToLoginActivity() {
        if (isLogin()) {
            return true;
        }
        Intent intent = new Intent();
        intent.setClassName(Utils.getContext(), "com.torrino.zhuanzhuan.ui.activity.LoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getContext().startActivity(intent);
        return false;
    }

    public UserInfoEntity getUserInfo() {
        return new Gson().fromJson(SPUtils.getInstance().getString(KEY), UserInfoEntity.class);
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        SPUtils.getInstance().put(KEY, new Gson().toJson(userInfo));
    }
}
