/*
 * Drives the app's web screens under Robolectric by calling, on each screen's WebView, the
 * JSObject registered as "jsAndroid" the way a page would: appPush, appLink, appPay, appPhone and
 * appChange. Results are read from the shadows: the last URL requested, the next started activity,
 * toasts, dialogs and history. Robolectric loads no pages, so after each request the helper
 * loaded() plays the WebView's side before titles or back presses are checked. The shared EventBus
 * stands in for a login event.
 */
package com.renlenix.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.renlenix.paike.bean.UserBean;
import com.renlenix.paike.js.JSObject;
import com.renlenix.paike.ui.content.GoodsDetailsActivity;
import com.renlenix.paike.ui.content.VideoDetailActivity;
import com.renlenix.paike.ui.home.MainActivity;
import com.renlenix.paike.ui.login.LoginActivity;
import com.renlenix.paike.ui.web.ApplySellerActivity;
import com.renlenix.paike.ui.web.JsCommonActivity;
import com.renlenix.paike.ui.web.LocationWeb;
import com.renlenix.paike.ui.web.UserHomeActivity;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The mall tabs and the web pages; the page's side of the bridge is a call on jsAndroid. */
public class WebPagesTest extends AppTestBase {
    private static final String H5 = "https://h5.shortvideo-mall.example/";

    private static WebView web(Activity a) {
        return a.findViewById(R.id.mWebView);
    }

    /**
     * The cast and later calls work only if the activity registered a JSObject under "jsAndroid".
     */
    private static JSObject js(WebView web) {
        return (JSObject) shadowOf(web).getJavascriptInterface("jsAndroid");
    }

    private static String url(WebView web) {
        // Reads the last loadUrl request, so it changes as soon as the bridge asks for a page,
        // before loaded() is called.
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The last requested page has loaded, as the WebView would tell. */
    private static void loaded(WebView web) {
        // Pushing the entry first gives back presses a page to return to; onPageFinished then lets
        // the activity react as after a real load, for example by setting its title.
        ShadowWebView s = shadowOf(web);
        s.pushEntryToHistory(s.getLastLoadedUrl());
        s.getWebViewClient().onPageFinished(web, s.getLastLoadedUrl());
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString();
    }

    private static WebView tab(MainActivity main, String title) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(title);
        // Runs work posted by the tab change, so the new tab's URL is requested before url() reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return web(main);
    }

    private static <T extends Activity> T page(Class<T> type, String url, String title) {
        // The activity reads the page from the "url" extra and the top title from "title".
        T a = launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", url).putExtra("title", title));
        loaded(web(a));
        return a;
    }

    private static Intent next(Activity a, Class<?> type) {
        // Fails with a NullPointerException if nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void mallAppPushOpensGoodsDetails() {
        MainActivity main = launch(MainActivity.class, null);
        // Before any user is set, the tab URLs carry userId=0.
        assertEquals("https://h5.shortvideo.example/seller?userId=0", url(tab(main, "线下商城")));
        assertEquals("线下商城", title(main));
        WebView mall = tab(main, "商城");
        assertEquals("https://h5.shop.example/shop?userId=0", url(mall));
        assertEquals("商城", title(main));
        js(mall).appLink("{\"linkType\":\"login\"}");
        IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // Request codes started from support fragments carry the fragment index above the low 16
        // bits, so masking with 0xffff recovers 100; class name and code are compared in one
        // string.
        assertEquals(LoginActivity.class.getName() + 100, login.intent.getComponent().getClassName() + (login.requestCode & 0xffff));
        // Posting a UserBean stands for a finished login: the mall tab requests its page again
        // with the new id, userId=2.
        EventBus.getDefault().post(GsonUtils.json2bean("{\"id\":2}", UserBean.class));
        assertEquals("https://h5.shop.example/shop?userId=2", url(mall));
        js(mall).appLink("{\"linkType\":\"videoDetail\",\"videoId\":3}");
        assertEquals(3, next(main, VideoDetailActivity.class).getIntExtra("videoId", 0));
        js(mall).appLink("{\"linkType\":\"map\"}");
        // A map link without location fields only shows the toast.
        assertEquals("导航", ShadowToast.getTextOfLatestToast());

        // getSite true appends lng and lat (0.0 with no known location); the relative URL is
        // joined onto the shop host.
        js(mall).appPush("{\"url\":\"/goods?id=3\",\"title\":\"十年陈酿\",\"getSite\":true,\"getRefresh\":false}");
        Intent goodsIntent = next(main, GoodsDetailsActivity.class);
        assertEquals("https://h5.shop.example/goods?id=3&lng=0.0&lat=0.0", goodsIntent.getStringExtra("url"));
        // the pushed path stays behind the host's "/"; the location starts the query when there is none
        js(mall).appPush("{\"url\":\".ads.example/goods\",\"getSite\":true}");
        assertEquals("https://h5.shop.example/.ads.example/goods?lng=0.0&lat=0.0", next(main, GoodsDetailsActivity.class).getStringExtra("url"));
        // Robolectric starts nothing, so the pushed Intent is launched by hand.
        GoodsDetailsActivity goods = launch(GoodsDetailsActivity.class, goodsIntent);
        assertEquals(goodsIntent.getStringExtra("url"), url(web(goods)));
        loaded(web(goods));
        assertEquals("十年陈酿", title(goods));
        // A push inside the details page loads in the same WebView, so the first back press below
        // returns to the goods URL and the second finishes.
        js(web(goods)).appPush("{\"url\":\"/cart?userId=2\",\"title\":\"购物车\"}");
        loaded(web(goods));
        goods.onBackPressed();
        assertEquals(goodsIntent.getStringExtra("url"), web(goods).getUrl());
        goods.onBackPressed();
        assertTrue(goods.isFinishing());
    }

    @Test
    public void appPayEndsOnFailurePage() {
        // Logs in as user 2, which becomes userId=2 in every result URL below.
        loginAs(2);
        MainActivity main = launch(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("");
        Intent apply = next(main, ApplySellerActivity.class);
        ApplySellerActivity seller = launch(ApplySellerActivity.class, apply);
        js(web(seller)).appPay("{\"id\":7,\"payType\":2,\"orderCode\":\"AS0002\"}");
        // The pay result arrives asynchronously, so the test polls until the failure page is
        // requested.
        waitFor(() -> url(web(seller)).contains("applydefeat"));
        // For a seller application the failure page carries userId, payType and the order code as
        // orderNum.
        assertEquals("https://h5.myshop.example/applydefeat?userId=2&payType=2&orderNum=AS0002", url(web(seller)));

        JsCommonActivity order = page(JsCommonActivity.class, H5 + "order?userId=2", "我的订单");
        js(web(order)).appPay("{\"id\":9,\"payType\":2,\"orderCode\":\"P0009\"}");
        waitFor(() -> url(web(order)).contains("payFailed"));
        // An order's failure page carries the order id instead.
        assertEquals("https://h5.myshop.example/payFailed?id=9&userId=2", url(web(order)));
        js(web(order)).appPay("{\"id\":9,\"payType\":1,\"orderCode\":\"P0009\"}");
        // payType 1 is WeChat, which Robolectric does not have installed.
        waitFor(() -> "您没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        js(web(order)).appPay("{\"id\":9,\"payType\":3,\"orderCode\":\"P0009\"}");
        waitFor(() -> "不支持的支付方式".equals(ShadowToast.getTextOfLatestToast()));
        // errCode 0 takes the page that last paid to paySucceed, -2 to payFailed with its id 9.
        wxPayAnswer(0);
        assertTrue(url(web(order)).startsWith("https://h5.myshop.example/paySucceed?userId=2&lng="));
        wxPayAnswer(-2);
        assertTrue(url(web(order)).startsWith("https://h5.myshop.example/payFailed?id=9"));
    }

    /** WeChat hands its pay answer to the app's WXPayEntryActivity through its SDK's channel. */
    private static void wxPayAnswer(int errCode) {
        // Builds the answer WeChat would send and delivers it through the SDK's own channel, so
        // WXPayEntryActivity receives it as from WeChat.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The message token lets the SDK's receiving side accept the bundle as one of its
        // messages.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send only records a started activity here; launching it runs the answer,
        // and the entry activity must finish after handing it on.
        assertTrue(launch(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).isFinishing());
    }

    @Test
    public void bridgeRulesBadJsonPhoneRefreshAndAmendBack() {
        JsCommonActivity order = page(JsCommonActivity.class, H5 + "order?userId=1", "我的订单");
        WebView web = web(order);
        // Broken JSON, a non-object string and an array where an object is expected each give one
        // toast, four in all.
        js(web).appPush("{\"url\":");
        js(web).appLink("oops");
        js(web).appPhone("[1]");
        js(web).appPay("oops");
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("跳转错误", ShadowToast.getTextOfLatestToast());

        js(web).appPhone("{\"phoneNumber\":\"0571-86001234\"}");
        Intent dial = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-86001234", dial.getDataString());
        // tel: links never load in the WebView; each opens the dialer.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008601234"));
        assertEquals("tel:4008601234", shadowOf(order).getNextStartedActivity().getDataString());
        // links to another site or over http go to the browser, away from the bridge
        for (String link : new String[]{"http://h5.shortvideo-mall.example/order", "https://ads.example/x"}) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
            assertEquals(link, shadowOf(order).getNextStartedActivity().getDataString());
        }
        // An https link on the page's own site stays in the WebView.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, H5 + "order?userId=1&page=2"));

        js(web).appPush("{\"url\":\"/orderDetail?id=5\",\"title\":\"订单详情\",\"getRefresh\":false}");
        assertEquals("https://h5.myshop.example/orderDetail?id=5", url(web));
        loaded(web);
        assertEquals("订单详情", title(order));
        // getRefresh false disables pull-to-refresh, yet onRefresh still reloads once.
        assertFalse(order.mRefreshView.isEnabled());
        order.onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // amend true makes the next back press ask before leaving.
        js(web).appChange("{\"amend\":true}");
        order.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("当前页尚有未保存信息，是否保存修改", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 留下
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // Staying keeps the edited page.
        assertEquals("https://h5.myshop.example/orderDetail?id=5", web.getUrl());
        order.onBackPressed();
        ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 离开: back in history
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving goes back in history instead of finishing the activity.
        assertEquals(H5 + "order?userId=1", web.getUrl());
        assertFalse(order.isFinishing());
        order.onBackPressed();
        assertTrue(order.isFinishing());
    }

    @Test
    public void appLinkClosesPageAndMainSelectsTab() {
        loginAs(1);
        // Keeps MainActivity under a controller so it can be stopped while each page is in front
        // and resumed afterwards.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        TabHost tabs = mc.get().findViewById(android.R.id.tabhost);
        // Pairs of link type and the tab tag MainActivity must select once resumed.
        String[][] links = {{"shop", "商城"}, {"seller", "线下商城"}, {"me", "我的"}, {"index", "首页"}};
        for (String[] link : links) {
            mc.pause().stop();
            JsCommonActivity p = page(JsCommonActivity.class, H5 + "meIntegral?userId=1", "我的积分");
            // A tab link finishes the page it came from.
            js(web(p)).appLink("{\"linkType\":\"" + link[0] + "\"}");
            assertTrue(p.isFinishing());
            mc.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(link[1], tabs.getCurrentTabTag());
        }
        UserHomeActivity home = page(UserHomeActivity.class, H5 + "info?userId=1", "个人信息");
        js(web(home)).appLink("{\"linkType\":\"login\"}");
        // From an activity, not a fragment, the login request code is 100 without masking.
        assertEquals(100, shadowOf(home).getNextStartedActivityForResult().requestCode);
        EventBus.getDefault().post(GsonUtils.json2bean("{\"id\":3}", UserBean.class));
        // The login event reloads the page with the new id, userId=3.
        assertEquals(H5 + "info?userId=3", url(web(home)));
        js(web(home)).appLink("{\"linkType\":\"videoDetail\",\"videoId\":2}");
        assertEquals(2, next(home, VideoDetailActivity.class).getIntExtra("videoId", 0));
        js(web(home)).appLink("{\"linkType\":\"map\",\"province\":\"浙江\",\"city\":\"杭州\",\"district\":\"上城\",\"address\":\"解放路\",\"lat\":\"30.257\",\"lng\":\"120.1702\"}");
        Intent nav = next(home, LocationWeb.class);
        // Worked example: lat 30.257, lng 120.1702 give to=120.1702,30.257, longitude first, then
        // the encoded name made from province, city, district and address run together; from is
        // the unknown position 0.0,0.0.
        assertTrue(nav.getStringExtra("url").startsWith("https://uri.amap.com/navigation?from=0.0,0.0,我的位置&to=120.1702,30.257," + Uri.encode("浙江杭州上城解放路") + "&mode=car"));
        LocationWeb map = launch(LocationWeb.class, nav);
        loaded(web(map));
        // Even with a second history entry, back closes the map page at once.
        shadowOf(web(map)).pushEntryToHistory("https://uri.amap.com/search");
        map.onBackPressed();
        assertTrue(map.isFinishing());
        js(web(home)).appLink("{\"linkType\":\"share\"}");
        assertEquals("share", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileChooserHandsPickedPictureOrCancelToPage() {
        UserHomeActivity home = page(UserHomeActivity.class, H5 + "info?userId=1", "个人信息");
        // A one-slot array lets the lambda store what the page would receive.
        Uri[][] got = new Uri[1][];
        ValueCallback<Uri[]> callback = v -> got[0] = v;
        for (String path : new String[]{"/sdcard/DCIM/head.jpg", null}) {
            // Reset to an empty array, not null, so the null check below proves the callback ran
            // with null on cancel.
            got[0] = new Uri[0];
            assertTrue(shadowOf(web(home)).getWebChromeClient().onShowFileChooser(web(home), callback, null));
            IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
            // 188 is the request code the activity uses for the picker.
            assertEquals(188, pick.requestCode);
            // The picker reads the "path" extra; no path means the user cancelled.
            PictureSelectorActivity picker = launch(PictureSelectorActivity.class, new Intent(pick.intent).putExtra("path", path));
            // Feeds the picker's result back to the page's activity, as Android would after it
            // finishes.
            shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            if (path == null) assertNull(got[0]);
            else assertEquals("file:///sdcard/DCIM/head.jpg", got[0][0].toString());
        }
    }
}
