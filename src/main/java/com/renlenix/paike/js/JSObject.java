/*
 * Bridges JavaScript on a web page to the host Activity. Each method marked @JavascriptInterface
 * takes a JSON string and parses it into a bean. On the UI thread it then either forwards the bean
 * to the JsCallback or, for appPhone, opens the dialer itself. Every bridge method checks isFinish
 * first, so nothing runs once the Activity is finishing or a reference is missing. A parse that
 * yields null shows a toast, except in appChange, which drops it silently. The two static helpers
 * normalize a pushed path and test whether a link points away from the page's https host.
 */
package com.renlenix.paike.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.renlenix.paike.bean.JsBackBean;
import com.renlenix.paike.bean.JsLinkBean;
import com.renlenix.paike.bean.JsPayBean;
import com.renlenix.paike.bean.JsPhoneBean;
import com.renlenix.paike.bean.JsPopBean;
import com.renlenix.paike.bean.JsPushBean;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.ToastUtils;

public class JSObject {
    private Activity activity;
    private JsCallback jsCallback;

    public JSObject(Activity activity, JsCallback callback) {
        this.activity = activity;
        this.jsCallback = callback;
    }

    /**
     * The path a page pushes, kept behind the host's own "/" so that it can't name another host.
     */
    public static String pathOf(String path) {
        // A path like "home" becomes "/home", and "/home" is kept as is; a null path becomes
        // "/null" by string concatenation.
        return path != null && path.startsWith("/") ? path : "/" + path;
    }

    /**
     * Whether a web link leaves the page's own site over https, where pages may call this bridge.
     */
    public static boolean leavesSite(String pageUrl, String link) {
        Uri to = Uri.parse(link);
        // With the page on host h, an https link to h gives false, a plain http link to h gives
        // true, and a link not starting with http, such as tel:, gives false. A null pageUrl
        // becomes the string "null", which parses with no host, so every http link counts as
        // leaving.
        return link.startsWith("http") && !("https".equals(to.getScheme())
                && to.getHost() != null && to.getHost().equals(Uri.parse(String.valueOf(pageUrl)).getHost()));
    }

    @JavascriptInterface
    public void appPush(String json) {
        if (isFinish()) {
            return;
        }
        Log.e("appPush", json);
        final JsPushBean bean = GsonUtils.json2bean(json, JsPushBean.class);
        if (bean != null) {
            // Bridge calls arrive off the UI thread, so the callback is posted to it; the bean is
            // final so the Runnable can capture it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jsCallback.jsPush(bean);
                }
            });
        } else {
            ToastUtils.show("跳转错误");
        }
    }

    @JavascriptInterface
    public void appLink(String json) {
        if (isFinish()) {
            return;
        }
        Log.e("appLink", json);
        final JsLinkBean bean = GsonUtils.json2bean(json, JsLinkBean.class);
        if (bean != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jsCallback.jsLink(bean);
                }
            });
        } else {
            ToastUtils.show("跳转错误");
        }
    }

    @JavascriptInterface
    public void appPhone(String json) {
        if (isFinish()) {
            return;
        }
        Log.e("appPhone", json);
        final JsPhoneBean bean = GsonUtils.json2bean(json, JsPhoneBean.class);
        if (bean != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    // The dial action only fills the number into the dialer; no call is placed
                    // without the user.
                    intent.setData(Uri.parse("tel:" + bean.getPhoneNumber()));
                    activity.startActivity(intent);
                }
            });
        } else {
            ToastUtils.show("跳转错误");
        }
    }

    @JavascriptInterface
    public void appReturn(String json) {
        if (isFinish()) {
            return;
        }
        Log.e("appReturn", json);
        final JsBackBean bean = GsonUtils.json2bean(json, JsBackBean.class);
        if (bean != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jsCallback.jsBack(bean);
                }
            });
        } else {
            ToastUtils.show("跳转错误");
        }
    }

    @JavascriptInterface
    public void appPay(String json) {
        if (isFinish()) {
            return;
        }
        Log.e("appPay", json);
        final JsPayBean bean = GsonUtils.json2bean(json, JsPayBean.class);
        if (bean != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jsCallback.jsPay(bean);
                }
            });
        } else {
            ToastUtils.show("跳转错误");
        }
    }

    @JavascriptInterface
    public void appChange(String json) {
        if (isFinish()) {
            return;
        }
        Log.e("appChange", json);
        final JsPopBean bean = GsonUtils.json2bean(json, JsPopBean.class);
        if (bean != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jsCallback.jsChange(bean);
                }
            });
        }
    }

    /**
     * Returns true when the Activity is gone or finishing, or when no callback was given, so
     * bridge calls become no-ops.
     */
    public boolean isFinish() {
        if (activity == null || activity.isFinishing() || jsCallback == null) {
            return true;
        }
        return false;
    }
}
