/*
 * Talks to the game's server at BuildConfig.BillServerUrl. Newlogin posts a login request and
 * hands the answering UserInfoModel to the subscriber; post is the shared routine (PayMgr uses it
 * too): it sends the data as JSON off the main thread and delivers the parsed answer, or the
 * failure, on the main thread.
 */
package com.rentetor.sdk.helper;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rentetor.sdk.bean.UserInfoModel;
import com.valneno.covet.fashionbeat.BuildConfig;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LoginHelper {
    private static final Gson gson = new Gson();

    public void Newlogin(String path, Map<String, Object> data, Subscriber<UserInfoModel> subscriber) {
        post(path, data, UserInfoModel.class, subscriber);
    }

    public static <T> void post(final String path, final Map<String, Object> data, final Class<T> type, Subscriber<T> subscriber) {
        Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                HttpURLConnection conn = (HttpURLConnection) new URL(BuildConfig.BillServerUrl + "/" + path).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(gson.toJson(data).getBytes(StandardCharsets.UTF_8));
                out.close();
                Reader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8);
                T answer = gson.fromJson(in, type);
                in.close();
                return answer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                new Handler(Looper.getMainLooper()).post(command);
            }
        })).subscribe(subscriber);
    }
}
