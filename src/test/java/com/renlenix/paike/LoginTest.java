/*
 * Tests LoginActivity's SMS-code login against the stub server. It covers the path from the 我的 tab
 * to a stored login, input checks, a wrong code, a failed send and a bare success answer, plus
 * logout from the more menu. The shared helpers come from MyTabTest. The code typed as the
 * password is read from the page's tv_test view, which is empty before any code is sent.
 */
package com.renlenix.paike;

import static com.renlenix.paike.MyTabTest.answer;
import static com.renlenix.paike.MyTabTest.openMyTab;
import static com.renlenix.paike.MyTabTest.tap;
import static com.renlenix.paike.MyTabTest.tapTab;
import static com.renlenix.paike.MyTabTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Login with an SMS code. */
public class LoginTest extends AppTestBase {

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void tapAndSee(Activity a, int id, String toast) {
        // Clears recorded toasts first so an older toast with the same text cannot satisfy the
        // wait.
        ShadowToast.reset();
        tap(a.findViewById(id));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginFromMyTabWithTheSmsCode() {
        // A web page opened before login and kept alive to check that it reloads with the new user
        // id; its url starts with userId 0.
        ActivityController<JsCommonActivity> page = Robolectric.buildActivity(JsCommonActivity.class, new Intent()
                .putExtra("url", "https://h5.shortvideo-mall.example/order?userId=0&lng=1.5").putExtra("title", "我的订单")).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, "我的");
        Intent next;
        do next = shadowOf(main).getNextStartedActivity(); while (next.getComponent() == null); // skips permission requests
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = launch(LoginActivity.class, next);
        type(login, R.id.et_user_name, "13800000002");
        tapAndSee(login, R.id.tv_get_code, "验证码已发送");
        // A send starts a countdown, shown in the button text as the seconds left.
        assertTrue(text(login, R.id.tv_get_code).matches("获取验证码\\(\\d+秒\\)"));
        type(login, R.id.et_user_password, text(login, R.id.tv_test));
        tap(login.findViewById(R.id.btn_login));
        // A successful login closes the page.
        waitFor(login::isFinishing);
        assertTrue(UserUtils.isLogin());
        assertEquals(2, UserUtils.getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The result carries the user id as a string extra, 2 for this phone.
        assertEquals("2", shadowOf(login).getResultIntent().getStringExtra("userId"));
        // the open page reloads with the new userId
        assertEquals("https://h5.shortvideo-mall.example/order?userId=2&lng=1.5",
                ((WebView) page.get().findViewById(R.id.mWebView)).getUrl());
        // Destroys the page now that its reload has been checked.
        page.destroy();

        tapTab(main, "我的");
        // Back on the tab, the new user's name is loaded and shown.
        waitFor(() -> "小王".equals(text(main, R.id.tv_user_name)));
    }

    @Test
    public void phoneCheckWrongCodeEmptyFieldsAndFailedSend() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        Spanned protocol = (Spanned) ((TextView) login.findViewById(R.id.tv_protocol)).getText();
        // The first clickable span of the protocol text must cover exactly the agreement title.
        ClickableSpan span = protocol.getSpans(0, protocol.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议》", protocol.subSequence(protocol.getSpanStart(span), protocol.getSpanEnd(span)).toString());
        span.onClick(login.findViewById(R.id.tv_protocol));
        assertEquals("https://h5.shortvideo.example/useragreement", shadowOf(login).getNextStartedActivity().getStringExtra("url"));

        // An empty number, one digit short, a second digit of 2 and a first digit of 2 all fail
        // the phone check on both buttons.
        for (String bad : new String[]{"", "1380000000", "12800000002", "23800000002"}) {
            type(login, R.id.et_user_name, bad);
            tapAndSee(login, R.id.tv_get_code, "请输入有效手机号码");
            tapAndSee(login, R.id.btn_login, "请输入有效手机号码");
        }
        // No bad number started a countdown or filled the test code.
        assertEquals("获取验证码|", text(login, R.id.tv_get_code) + "|" + text(login, R.id.tv_test));

        type(login, R.id.et_user_name, "13800000002");
        tapAndSee(login, R.id.btn_login, "请输入验证码");
        type(login, R.id.et_user_password, "000000");
        // A wrong code keeps the page open and stores no user.
        tapAndSee(login, R.id.btn_login, "验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin());

        server.stop(); // a failed send resets the countdown
        tapAndSee(login, R.id.tv_get_code, "网络连接失败，请检查网络");
        // Back to the plain label, with no seconds shown.
        assertEquals("获取验证码", text(login, R.id.tv_get_code));

        // a 200 answer without a user still closes the page, still logged out
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            byte[] body = "{\"code\":200,\"msg\":\"登录成功\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        // Repointing the base URL sends the login request to this server.
        System.setProperty("paike.api.base", "http://127.0.0.1:" + bare.getAddress().getPort());
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        bare.stop(0);
        assertFalse(UserUtils.isLogin());
    }

    @Test
    public void logoutFromTheMoreMenuClearsTheUserButKeepsDeviceData() {
        assertFalse(UserUtils.isLogin());
        // A saved id of -1 still counts as logged out.
        UserUtils.saveUserId(-1);
        assertFalse(UserUtils.isLogin());
        // Location saved before login, to check that logout keeps it.
        UserUtils.saveLatitude(30.25);
        UserUtils.saveLongitude(120.17);
        loginAs(1);
        assertTrue(UserUtils.isLogin());
        MainActivity main = openMyTab("城南酒行");
        // Waits for the coin balance and the service phone to arrive, so there is data to clear
        // and data to keep.
        waitFor(() -> "159.17".equals(UserUtils.getUserJiuBi()) && !UserUtils.getKefuPhone().isEmpty());
        tap(main.findViewById(R.id.iv_more));
        tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_hint)).getChildAt(3)); // 退出登录
        // Confirms the logout alert.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(UserUtils.isLogin());
        // The nickname is emptied and the numeric fields reset to 0.
        assertEquals("|0|0|0", UserUtils.getNickName() + "|" + UserUtils.getUserJifen() + "|" + UserUtils.getUserJiuBi() + "|" + UserUtils.getSellerStatus());
        assertEquals("", text(main, R.id.tv_user_name));
        // Logout then starts the login page.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // kept
        assertEquals("400-860-1234", UserUtils.getKefuPhone());
        assertEquals("120.17,30.25", UserUtils.getLongitude() + "," + UserUtils.getLatitude());
    }
}
