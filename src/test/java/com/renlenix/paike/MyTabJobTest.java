package com.renlenix.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.renlenix.paike.ui.home.MainActivity;
import com.renlenix.paike.ui.home.MyFragment;
import com.renlenix.paike.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

/** Job 6: the 我的 tab of MainActivity with a logged-in user. */
public class MyTabJobTest extends AppTestBase {

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a bottom tab (Robolectric's TabHost takes no indicator clicks; the TabWidget's click does this). */
    static void tapTab(MainActivity main, String title) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(title);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens MainActivity as this user and taps 我的; returns once the server's profile is shown. */
    static MainActivity openMyTab(int userId, String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, "我的");
        waitFor(() -> name.equals(text(main, R.id.tv_user_name)));
        while (shadowOf(main).getNextStartedActivity() != null) ; // the home tab's permission requests
        return main;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    static String titles(MainActivity main) {
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mIndicator)).getChildAt(0)).getChildAt(0);
        return ((TextView) titles.getChildAt(0)).getText() + "|" + ((TextView) titles.getChildAt(1)).getText();
    }

    @Test
    public void myTabShowsTheServersNumbers() {
        loginAs(1);
        MainActivity main = openMyTab(1, "城南酒行");
        waitFor(() -> "159".equals(text(main, R.id.tv_jiubi)) && main.findViewById(R.id.iv_red_pack).getVisibility() == View.VISIBLE);
        assertEquals("好酒不怕巷子深", text(main, R.id.tv_user_content));
        assertEquals("500", text(main, R.id.tv_jifen));
        assertEquals("0", text(main, R.id.tv_gzsj));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_seller).getVisibility());
        assertEquals("编辑商家信息", text(main, R.id.tv_cwsj));
        assertEquals(View.GONE, main.findViewById(R.id.tv_freeze).getVisibility());
        assertTrue(text(main, R.id.tv_cache_size).endsWith(" KB"));
        assertEquals("喜欢(0)|我发布的(2)", titles(main));
        assertEquals("400-860-1234", UserUtils.getKefuPhone());
        tap(main.findViewById(R.id.tv_kefu));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-860-1234", dial.getDataString());
        tap(main.findViewById(R.id.ll_jiubi));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("http://h5.shortvideo-mall.example/winecoin?userId=1", page.getStringExtra("url"));
        assertEquals("酒币", page.getStringExtra("title"));
    }

    @Test
    public void deletingAPublishedVideoAndPullToRefresh() throws Exception {
        new URL(server.baseUrl() + "/api/video/good?userId=1&videoId=3").openStream().close();
        loginAs(1);
        MainActivity main = openMyTab(1, "城南酒行");
        ViewGroup pager = main.findViewById(R.id.mViewPager);
        RecyclerView liked = pager.getChildAt(0).findViewById(R.id.mRecyclerView);
        RecyclerView mine = pager.getChildAt(1).findViewById(R.id.mRecyclerView);
        waitFor(() -> liked.getAdapter().getItemCount() == 2 && mine.getAdapter().getItemCount() == 3);
        assertEquals("喜欢(1)|我发布的(2)", titles(main));
        layout(pager);
        assertEquals(View.GONE, liked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).getVisibility());
        View delete = mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        assertEquals("确定永久删除此视频吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> mine.getAdapter().getItemCount() == 2);
        layout(pager);
        assertEquals("36", ((TextView) mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_see_count)).getText().toString());

        // pull to refresh: the spinner stops once phone, user and coin answers are all back
        SwipeRefreshLayout refresh = main.findViewById(R.id.mRefreshView);
        refresh.setRefreshing(true);
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
        my.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("喜欢(1)|我发布的(1)", titles(main));
        server.stop(); // failed answers count as back too
        refresh.setRefreshing(true);
        my.onRefresh();
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void becomeSellerBranches() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs(2); // not a seller, no location yet: a location fix comes first, no page yet
        MainActivity main = openMyTab(2, "小王");
        assertEquals("申请成为商家", text(main, R.id.tv_cwsj));
        tap(main.findViewById(R.id.rl_cwsj));
        assertNull(shadowOf(main).getNextStartedActivity());
        UserUtils.saveLongitude(120.17);
        UserUtils.saveLatitude(30.25);
        tap(main.findViewById(R.id.rl_cwsj));
        assertEquals("http://h5.shortvideo-mall.example/applybusiness?userId=2", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        loginAs(3); // a seller without seller info
        main = openMyTab(3, "老李烟酒");
        tap(main.findViewById(R.id.rl_cwsj));
        MainActivity m3 = main;
        waitFor(() -> shadowOf(m3).peekNextStartedActivity() != null);
        assertEquals("http://h5.shortvideo-mall.example/businessinfo?userId=3&lng=120.17&lat=30.25", shadowOf(m3).getNextStartedActivity().getStringExtra("url"));

        loginAs(1); // a seller with seller info
        main = openMyTab(1, "城南酒行");
        tap(main.findViewById(R.id.rl_cwsj));
        MainActivity m1 = main;
        waitFor(() -> shadowOf(m1).peekNextStartedActivity() != null);
        assertEquals("http://h5.shortvideo-mall.example/businessinfoedit?userId=1", shadowOf(m1).getNextStartedActivity().getStringExtra("url"));

        loginAs(4); // frozen: label, the freeze page, and the account-frozen notice closes the screen
        MainActivity m4 = openMyTab(4, "冻结户");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, m4.findViewById(R.id.tv_freeze).getVisibility());
        tap(m4.findViewById(R.id.rl_cwsj));
        assertEquals("http://h5.shortvideo-mall.example/freezeseller", shadowOf(m4).getNextStartedActivity().getStringExtra("url"));
        assertEquals("账户已被冻结，请联系客服", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(m4.isFinishing());
    }

    @Test
    public void moreMenuItemsAndCacheCleaning() throws Exception {
        java.io.File junk = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        java.nio.file.Files.write(junk.toPath(), new byte[3 * 1024 + 512]);
        loginAs(1);
        MainActivity main = openMyTab(1, "城南酒行");
        waitFor(() -> "3.5 KB".equals(text(main, R.id.tv_cache_size)));
        String[] expected = {"com.renlenix.paike.ui.user.MyQRCodeActivity", "com.renlenix.paike.ui.web.JsCommonActivity",
                "com.renlenix.paike.ui.user.InviteActivity"};
        for (int i = 0; i < 3; i++) {
            tap(main.findViewById(R.id.iv_more));
            Dialog menu = ShadowDialog.getLatestDialog();
            ViewGroup items = menu.findViewById(R.id.ll_hint);
            assertEquals("二维码转账邀请退出登录", ((TextView) items.getChildAt(0)).getText().toString()
                    + ((TextView) items.getChildAt(1)).getText() + ((TextView) items.getChildAt(2)).getText() + ((TextView) items.getChildAt(3)).getText());
            tap(items.getChildAt(i));
            assertTrue(!menu.isShowing());
            assertEquals(expected[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        tap(main.findViewById(R.id.rl_clean_cache));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(junk.exists());
        tap(main.findViewById(R.id.rl_clean_cache));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(!junk.exists());
        assertEquals("0 KB", text(main, R.id.tv_cache_size));
    }
}
