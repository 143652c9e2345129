/*
 * Turns OkHttp results into two callbacks: a 200 reply's body text, or an error body together with
 * its status.
 */
package net.melmelor.loginmodule.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 请求回调：200 交给 backMessage200，其他状态（含 204）与连接失败交给 backMessageFail，都在 OkHttp 的线程上
 */
public abstract class MyOkHttpCallBack implements Callback {

    public MyOkHttpCallBack(Context context) {
    }

    public abstract void backMessage200(String res);

    public abstract void backMessageFail(String res, int code);

    @Override
    public void onFailure(Call call, IOException e) {
        // 没有响应：状态记为 0，内容与服务器的错误同样带 detail
        JSONObject error = new JSONObject();
        error.put("code", 0);
        // String.valueOf turns a null exception message into the text "null" rather than a JSON
        // null.
        error.put("detail", String.valueOf(e.getMessage()));
        backMessageFail(error.toJSONString(), 0);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() consumes the body, so it is read once here and the same text goes to whichever
        // callback runs.
        String res = response.body().string();
        if (response.code() == 200) {
            backMessage200(res);
        } else {
            backMessageFail(res, response.code());
        }
    }
}
