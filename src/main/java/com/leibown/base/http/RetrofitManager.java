package com.leibown.base.http;

import com.leibown.base.manager.UserManager;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the base URL in the system property "api.base"; a changed setting builds a new
 * one. A logged-in user's token goes out in the "token" header.
 */
public class RetrofitManager {
    private static RetrofitManager instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitManager(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    UserInfoEntity user = UserManager.get().getUserInfo();
                    if (user != null && user.getToken() != null) {
                        request.header("token", user.getToken());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        String baseUrl = System.getProperty("api.base", "http://127.0.0.1:8765/");
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitManager(baseUrl);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
