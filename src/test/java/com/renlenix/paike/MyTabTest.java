/*
 * Tests the 我的 tab against the stub server: the numbers shown for a logged-in user, the liked and
 * published lists with delete and pull to refresh, the seller button's branches for four seed
 * users, the more menu and cache cleaning. Its static helpers are shared with LoginTest. They
 * click and then idle the looper, switch tabs by tag, answer the latest alert, force a layout so
 * list rows exist, and wait for the next started intent's url extra. openMyTab builds a new
 * MainActivity on each call and waits until the given user name shows.
 */
package com.renlenix.paike;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** The 我的 tab. */
public class MyTabTest extends AppTestBase {
    /**
     * Prefix of the web pages the tab opens; the expected urls are built from it.
     */
    static final String H5 = "https://h5.shortvideo-mall.example/";

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so the handlers and dialog updates it posted have run.
     */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    // Robolectric's TabHost takes no indicator clicks; this is what a click does
    static void tapTab(MainActivity main, String title) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(title);
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a button of the most recent alert, for example BUTTON_POSITIVE to confirm.
     */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static MainActivity openMyTab(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, "我的");
        waitFor(() -> name.equals(text(main, R.id.tv_user_name)));
        while (shadowOf(main).getNextStartedActivity() != null) ; // the home tab's permission requests
        return main;
    }

    /**
     * Measures and lays out the whole view tree at 1080 by 1920 so the list creates its view
     * holders; without that the lookup below can return null.
     */
    static View item(RecyclerView list, int position, int id) {
        View root = list.getRootView();
        root.measure(1080 | View.MeasureSpec.EXACTLY, 1920 | View.MeasureSpec.EXACTLY);
        root.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String url(Activity a) {
        // Peeks first so the intent is only taken once it exists.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getStringExtra("url");
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static String titles(MainActivity main) {
        // Three levels into the indicator is the container of the two tab titles, liked first and
        // published second.
        ViewGroup t = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mIndicator)).getChildAt(0)).getChildAt(0);
        return ((TextView) t.getChildAt(0)).getText() + "|" + ((TextView) t.getChildAt(1)).getText();
    }

    @Test
    public void myTabShowsTheServersNumbers() {
        loginAs(1);
        MainActivity main = openMyTab("城南酒行");
        // The coin balance and the red-pack icon both depend on server answers, so the test waits
        // for both.
        waitFor(() -> "159.17".equals(text(main, R.id.tv_jiubi)) && main.findViewById(R.id.iv_red_pack).getVisibility() == View.VISIBLE);
        assertEquals("好酒不怕巷子深|500|0|编辑商家信息", text(main, R.id.tv_user_content) + "|" + text(main, R.id.tv_jifen)
                + "|" + text(main, R.id.tv_gzsj) + "|" + text(main, R.id.tv_cwsj));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_seller).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_freeze).getVisibility());
        // The titles carry counts: nothing liked, two published.
        assertEquals("喜欢(0)|我发布的(2)", titles(main));
        tap(main.findViewById(R.id.tv_kefu));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The service phone opens the dialer with a tel: uri instead of calling.
        assertEquals("tel:400-860-1234", dial.getDataString());
        tap(main.findViewById(R.id.ll_jiubi));
        assertEquals(H5 + "winecoin?userId=1", url(main));
    }

    @Test
    public void deletingAPublishedVideoAndPullToRefresh() throws Exception {
        // Likes video 3 for user 1 over HTTP before launch, so the liked list loads with it.
        new URL(server.baseUrl() + "/api/video/good?userId=1&videoId=3").openStream().close();
        loginAs(1);
        MainActivity main = openMyTab("城南酒行");
        ViewGroup pager = main.findViewById(R.id.mViewPager);
        RecyclerView liked = pager.getChildAt(0).findViewById(R.id.mRecyclerView);
        RecyclerView mine = pager.getChildAt(1).findViewById(R.id.mRecyclerView);
        waitFor(() -> liked.getAdapter().getItemCount() == 2 && mine.getAdapter().getItemCount() == 3);
        // Only the published list shows a delete button.
        assertEquals(View.GONE, item(liked, 0, R.id.iv_delete).getVisibility());
        View delete = item(mine, 0, R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        assertEquals("确定永久删除此视频吗?", message());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming removes one row from the published list.
        waitFor(() -> mine.getAdapter().getItemCount() == 2);
        assertEquals("36", ((TextView) item(mine, 0, R.id.tv_see_count)).getText().toString());

        // pull to refresh: the spinner stops when phone, user and coin answers are back
        SwipeRefreshLayout refresh = main.findViewById(R.id.mRefreshView);
        // Set by hand because onRefresh is called directly, not through a swipe.
        refresh.setRefreshing(true);
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
        my.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        // The refresh reloaded the counts: one liked, one published.
        assertEquals("喜欢(1)|我发布的(1)", titles(main));
        server.stop(); // failed answers count as back too
        refresh.setRefreshing(true);
        my.onRefresh();
        // Still spinning right after the call, since the answers come later.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void becomeSellerBranches() {
        // Granted before launch so the app's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs(2); // not a seller, no location yet: no page before a location fix
        MainActivity main = openMyTab("小王");
        assertEquals("申请成为商家", text(main, R.id.tv_cwsj));
        tap(main.findViewById(R.id.rl_cwsj));
        // With no saved location the seller row opens nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        UserUtils.saveLongitude(120.17);
        UserUtils.saveLatitude(30.25);
        // With a location saved, the same tap opens the apply page.
        tap(main.findViewById(R.id.rl_cwsj));
        assertEquals(H5 + "applybusiness?userId=2", url(main));

        loginAs(3); // a seller without seller info
        MainActivity m3 = openMyTab("老李烟酒");
        tap(m3.findViewById(R.id.rl_cwsj));
        // For this seller the url also carries the saved longitude and latitude.
        assertEquals(H5 + "businessinfo?userId=3&lng=120.17&lat=30.25", url(m3));

        loginAs(1); // a seller with seller info
        MainActivity m1 = openMyTab("城南酒行");
        tap(m1.findViewById(R.id.rl_cwsj));
        assertEquals(H5 + "businessinfoedit?userId=1", url(m1));

        loginAs(4); // frozen (is_frozen 1, state 1)
        MainActivity m4 = openMyTab("冻结户");
        // A frozen account gets an alert on its own once loaded.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, m4.findViewById(R.id.tv_freeze).getVisibility());
        tap(m4.findViewById(R.id.rl_cwsj));
        // For a frozen account the seller row opens the freeze page.
        assertEquals(H5 + "freezeseller", url(m4));
        assertEquals("账户已被冻结，请联系客服", message());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming the freeze alert finishes the activity.
        assertTrue(m4.isFinishing());
    }

    @Test
    public void moreMenuItemsAndCacheCleaning() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        // 3 * 1024 + 512 = 3584 bytes, shown as 3.5 KB.
        Files.write(junk.toPath(), new byte[3 * 1024 + 512]);
        loginAs(1);
        MainActivity main = openMyTab("城南酒行");
        waitFor(() -> "3.5 KB".equals(text(main, R.id.tv_cache_size)));
        String[] opens = {"二维码 user.MyQRCodeActivity", "转账 web.JsCommonActivity", "邀请 user.InviteActivity"};
        // Each of the first three menu rows must close the menu and start its activity.
        // substring(4) drops the leading .ui. of the short class name.
        for (int i = 0; i < 3; i++) {
            tap(main.findViewById(R.id.iv_more));
            Dialog menu = ShadowDialog.getLatestDialog();
            TextView hint = (TextView) ((ViewGroup) menu.findViewById(R.id.ll_hint)).getChildAt(i);
            tap(hint);
            assertFalse(menu.isShowing());
            assertEquals(opens[i], hint.getText() + " " + shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().substring(4));
        }

        tap(main.findViewById(R.id.rl_clean_cache));
        // Cancelling leaves the cache file in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(junk.exists());
        tap(main.findViewById(R.id.rl_clean_cache));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(junk.exists());
        // After cleaning, the shown size is 0 KB.
        assertEquals("0 KB", text(main, R.id.tv_cache_size));
    }
}
