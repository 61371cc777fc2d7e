package com.renlenix.paike;

import static com.renlenix.paike.MyTabJobTest.answer;
import static com.renlenix.paike.MyTabJobTest.openMyTab;
import static com.renlenix.paike.MyTabJobTest.tap;
import static com.renlenix.paike.MyTabJobTest.tapTab;
import static com.renlenix.paike.MyTabJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlenix.paike.ui.home.MainActivity;
import com.renlenix.paike.ui.login.LoginActivity;
import com.renlenix.paike.ui.web.JsCommonActivity;
import com.renlenix.paike.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3: logging in with an SMS code, from the 我的 tab while logged out. */
public class LoginJobTest extends AppTestBase {

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginFromMyTabWithTheSmsCode() {
        ActivityController<JsCommonActivity> page = Robolectric.buildActivity(JsCommonActivity.class, new Intent()
                .putExtra("url", "http://h5.shortvideo-mall.example/order?userId=0&lng=1.5").putExtra("title", "我的订单")).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, "我的");
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("首页", ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());

        LoginActivity login = launch(LoginActivity.class, next);
        type(login, R.id.et_user_name, "13800000002");
        tap(login.findViewById(R.id.tv_get_code));
        waitFor(() -> text(login, R.id.tv_test).length() == 6);
        assertEquals("验证码已发送", toast());
        assertTrue(text(login, R.id.tv_get_code).matches("获取验证码\\(\\d+秒\\)"));
        type(login, R.id.et_user_password, text(login, R.id.tv_test));
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertTrue(UserUtils.isLogin());
        assertEquals(2, UserUtils.getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("2", shadowOf(login).getResultIntent().getStringExtra("userId"));
        // the open page reloads with the new userId
        assertEquals("http://h5.shortvideo-mall.example/order?userId=2&lng=1.5",
                ((WebView) page.get().findViewById(R.id.mWebView)).getUrl());
        page.destroy();

        tapTab(main, "我的");
        waitFor(() -> "小王".equals(text(main, R.id.tv_user_name)));
    }

    @Test
    public void phoneCheckWrongCodeEmptyFieldsAndFailedSend() {
        LoginActivity login = launch(LoginActivity.class, null);
        Spanned protocol = (Spanned) ((TextView) login.findViewById(R.id.tv_protocol)).getText();
        ClickableSpan span = protocol.getSpans(0, protocol.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议》", protocol.subSequence(protocol.getSpanStart(span), protocol.getSpanEnd(span)).toString());
        span.onClick(login.findViewById(R.id.tv_protocol));
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(JsCommonActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("http://h5.shortvideo.example/useragreement", agreement.getStringExtra("url"));

        for (String bad : new String[]{"", "1380000000", "12800000002", "23800000002"}) {
            type(login, R.id.et_user_name, bad);
            tap(login.findViewById(R.id.tv_get_code));
            assertEquals("请输入有效手机号码", toast());
            tap(login.findViewById(R.id.btn_login));
            assertEquals("请输入有效手机号码", toast());
        }
        assertEquals("获取验证码", text(login, R.id.tv_get_code));
        assertEquals("", text(login, R.id.tv_test));

        type(login, R.id.et_user_name, "13800000002");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", toast());
        type(login, R.id.et_user_password, "000000");
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin());

        server.stop(); // a failed send resets the countdown
        tap(login.findViewById(R.id.tv_get_code));
        waitFor(() -> "网络连接失败，请检查网络".equals(toast()));
        assertEquals("获取验证码", text(login, R.id.tv_get_code));
    }

    @Test
    public void logoutFromTheMoreMenuClearsTheUserButKeepsDeviceData() {
        assertFalse(UserUtils.isLogin());
        UserUtils.saveUserId(-1);
        assertFalse(UserUtils.isLogin());
        UserUtils.saveLatitude(30.25);
        UserUtils.saveLongitude(120.17);
        loginAs(1);
        assertTrue(UserUtils.isLogin());
        MainActivity main = openMyTab(1, "城南酒行");
        waitFor(() -> UserUtils.getUserJiuBi() == 159 && !UserUtils.getKefuPhone().isEmpty());
        tap(main.findViewById(R.id.iv_more));
        Dialog menu = ShadowDialog.getLatestDialog();
        tap(((ViewGroup) menu.findViewById(R.id.ll_hint)).getChildAt(3));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(UserUtils.isLogin());
        assertEquals("", UserUtils.getNickName());
        assertEquals("0", UserUtils.getUserJifen());
        assertEquals(0, UserUtils.getUserJiuBi());
        assertEquals(0, UserUtils.getSellerStatus());
        assertEquals("", text(main, R.id.tv_user_name));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // kept: service phone and location
        assertEquals("400-860-1234", UserUtils.getKefuPhone());
        assertEquals(120.17, UserUtils.getLongitude(), 0);
        assertEquals(30.25, UserUtils.getLatitude(), 0);
    }
}
