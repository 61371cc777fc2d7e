/*
 * Adapts the HTTP library's raw callback into one that splits a JSON response into its data, msg
 * and code fields before handing them to a subclass. Failures are passed on with the response
 * detail and the network code. Exceptions thrown by either subclass method are logged and
 * swallowed.
 */
package com.renlenix.paike.https;

import android.util.Log;

import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.renlenix.paike.utils.GsonValueUtils;

import java.io.IOException;

public abstract class OkHttpCallback implements Callback {
    @Override
    public void onSuccess(HttpInfo info) throws IOException {
        String json = info.getRetDetail();
        Log.e("request", json);
        String data = GsonValueUtils.getValue("data", json);
        String msg = GsonValueUtils.getValue("msg", json);
        int code;
        try {
            String strCode = GsonValueUtils.getValue("code", json);
            // Integer.decode also accepts hex and leading-zero octal, so "010" yields 8; any value
            // it cannot parse makes code -1.
            code = Integer.decode(strCode);
        } catch (Exception e) {
            e.printStackTrace();
            code = -1;
        }
        try {
            onSuccess(data, msg, code, info);
        } catch (Exception e) {
            Log.e("OkHttpCallback", "onSuccess出现错误");
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(String data, String msg, int code, HttpInfo info);

    @Override
    public void onFailure(HttpInfo info) throws IOException {
        try {
            onFailure(info.getRetDetail(), info.getNetCode(), info);
        } catch (Exception e) {
            Log.e("OkHttpCallback", "onFailure出现错误");
            e.printStackTrace();
        }
    }

    public abstract void onFailure(String error, int netCode, HttpInfo info);
}
