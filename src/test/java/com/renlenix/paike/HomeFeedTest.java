/*
 * Drives MainActivity against the stub API server and checks the home feed end to end: recommend
 * paging, footer states and taps, the same-city list after a simulated GPS fix, retry of a failed
 * page load, a locked pager, and the number and distance format rules. Rows are read through item,
 * which scrolls a position into view and runs the looper before taking the view holder, so the
 * asserted rows are bound. Tests that stop the server start a new one and repoint the base URL
 * property before the app calls again.
 */
package com.renlenix.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renlenix.paike.bean.HttpVideoBean;
import com.renlenix.paike.ui.content.VideoDetailActivity;
import com.renlenix.paike.ui.home.MainActivity;
import com.renlenix.paike.ui.login.LoginActivity;
import com.renlenix.paike.utils.StringUtils;
import com.renlenix.paike.utils.UserUtils;
import com.renlenix.paike.weight.ViewPagerSlide;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.StubApiServer;

/** Home feed: 推荐 from api/video/list with paging and taps, 同城 after a GPS fix with distance labels. */
public class HomeFeedTest extends AppTestBase {

    @Test
    public void recommendShowsPagesAndOpensVideos() {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        TextView online = main.findViewById(R.id.tv_online_num);
        // Waits for more than ten rows and a non-empty online count, since both arrive over HTTP.
        waitFor(() -> feed.getAdapter().getItemCount() > 10 && online.length() > 0);
        assertEquals("1人在线", online.getText().toString());
        // Play count before the video is opened; after the logged-in tap it is expected to be one
        // higher.
        assertEquals("52", see(item(feed, 0)));
        // scrolling to the end loads page 2 (2 videos), then an empty page 3 ends the list
        waitFor(() -> {
            View last = item(feed, feed.getAdapter().getItemCount() - 1);
            return last instanceof TextView && "没有更多数据了".equals(((TextView) last).getText().toString());
        });
        // 13 rows are the ten videos of page 1, two from page 2 and the footer row.
        assertEquals(13, feed.getAdapter().getItemCount());

        // Drops earlier recorded intents so the next read is the one this tap causes.
        shadowOf(main).clearNextStartedActivities();
        item(feed, 0).performClick();
        // Logged out, the tap starts the login page instead of the video.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        loginAs(1);
        item(feed, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row carries video id 12, passed as the videoId extra.
        assertEquals(12, detail.getIntExtra("videoId", 0));
        // The logged-in open raised the shown play count from 52 to 53.
        assertEquals("53", see(item(feed, 0)));
        // video 4 is deleted (state 1)
        item(feed, 8).performClick();
        assertEquals("该视频已被删除", ShadowToast.getTextOfLatestToast());
        // A deleted video gives a toast and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sameCityListsByDistanceAfterAGpsFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Enables the GPS provider in the shadow location manager; fixes are fed later through
        // simulateLocation.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2595);
        fix.setLongitude(120.1665);
        fix.setAccuracy(10);
        MainActivity main = launch(MainActivity.class, null);
        ArrayList<View> titles = new ArrayList<>();
        main.findViewById(R.id.homeIndicator).findViewsWithText(titles, "同城", View.FIND_VIEWS_WITH_TEXT);
        // Tapping this title switches the pager to its second page, checked next.
        titles.get(0).performClick();
        ViewPager pager = main.findViewById(R.id.home_viewpager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.mRecyclerView);
        // AMap first answers without a fix (error 12, 0/0); the page waits for the GPS fix
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Then lets two seconds of wall-clock time pass, with the looper still running, before any
        // fix is sent.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        waitFor(() -> {
            // Re-stamps the same fix with the current wall time and elapsed realtime on every
            // attempt, so it is fresh each time it is delivered.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Repeats until the list holds more than one row.
            return list.getAdapter().getItemCount() > 1;
        });
        // The online count stays empty while the same-city page is shown.
        assertEquals("", ((TextView) main.findViewById(R.id.tv_online_num)).getText().toString());
        assertTrue(UserUtils.getLatitude() != 0 && UserUtils.getLongitude() != 0);
        // the server sorts by distance from the fix; each label is the distance from the saved fix
        double last = 0;
        for (int i = 0; i < 10; i++) {
            String label = distance(item(list, i));
            // Turns the label back into meters: 12.3km gives 12300 and 999m gives 999.
            double meters = label.endsWith("km") ? Double.parseDouble(label.replace("km", "")) * 1000 : Double.parseDouble(label.replace("m", ""));
            // The first label must be whole meters. Later ones may be meters or km with one
            // decimal, and the distances must never decrease.
            assertTrue(label, label.matches(i == 0 ? "\\d+m" : "\\d+(\\.\\d)?k?m") && meters >= last);
            last = meters;
        }
        // The tenth video is over a kilometre away, so the km format was covered too.
        assertTrue(last > 1000);
    }

    @Test
    public void failedLoadMoreRetriesItsPageAndALockedPagerKeepsItsPage() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        // page 2 fails while the server is down (it goes down as page 1 arrives); the retry asks for page 2 again
        while (feed.getAdapter().getItemCount() <= 10) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        server.stop();
        // Row ten follows the ten page-1 videos and shows the retry text once page 2 fails.
        waitFor(() -> "加载失败，点击重试".equals(((TextView) item(feed, 10)).getText().toString()));
        server = StubApiServer.start(0);
        // The new server has a new port, so the property must change before the retry tap.
        System.setProperty("paike.api.base", server.baseUrl());
        item(feed, 10).performClick();
        waitFor(() -> {
            View last = item(feed, feed.getAdapter().getItemCount() - 1);
            return last instanceof TextView && "没有更多数据了".equals(((TextView) last).getText().toString());
        });
        // Same total as a clean run, so the retry fetched the second page once and nothing was
        // duplicated.
        assertEquals(13, feed.getAdapter().getItemCount());

        // with slide 1 a swipe that reaches the pager itself keeps the page
        ViewPagerSlide pager = main.findViewById(R.id.home_viewpager);
        pager.setSlide(1);
        long t = SystemClock.uptimeMillis();
        // X positions of a leftward drag at y 100, one event every 10 ms.
        float[] xs = {300, 250, 150, 50};
        for (int i = 0; i < xs.length; i++) {
            // The first event is DOWN, the last is UP and the ones between are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Sent straight to the pager's onTouchEvent, bypassing child views and intercept
            // handling.
            pager.onTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xs[i], 100, 0));
        }
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void numberDistanceAndEmptyRules() throws Exception {
        // From ten thousand up the count uses 万 with one decimal cut off, not rounded: 19999 gives
        // 1.9万, and 10000 drops the .0 to give 1万.
        assertEquals("9999", StringUtils.getNumText(9999));
        assertEquals("1万", StringUtils.getNumText(10000));
        assertEquals("1.9万", StringUtils.getNumText(19999));
        // A leading space still parses, and non-numeric text is returned unchanged.
        assertEquals("2万", StringUtils.getNumText(" 20000"));
        assertEquals("很多", StringUtils.getNumText("很多"));
        HttpVideoBean bean = new HttpVideoBean();
        // Below 1000 the distance is floored to whole meters (999.9 gives 999m). From 1000 up it
        // is km with one decimal and a trailing .0 dropped (1000 gives 1km, 12345 gives 12.3km).
        bean.setDistance(999.9f);
        assertEquals("999m", bean.getDistanceString());
        bean.setDistance(1000f);
        assertEquals("1km", bean.getDistanceString());
        bean.setDistance(12345f);
        assertEquals("12.3km", bean.getDistanceString());

        // a server with no videos: the feed shows the empty view
        server.stop();
        File seed = File.createTempFile("seed", ".json");
        // A seed with no users and no videos, read by the server through the paike.stub.seed
        // property.
        Files.write(seed.toPath(), "{\"config\":{\"kefu_tel\":\"1\"},\"users\":[],\"videos\":[]}".getBytes());
        System.setProperty("paike.stub.seed", seed.getPath());
        server = StubApiServer.start(0);
        // Cleared once the server has started so it does not carry into later server starts.
        System.clearProperty("paike.stub.seed");
        System.setProperty("paike.api.base", server.baseUrl());
        MainActivity main = launch(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout refresh = main.findViewById(R.id.mRefreshView);
        // The spinner stopping marks the end of the first load, so row 0 is final.
        waitFor(() -> !refresh.isRefreshing());
        // With no videos, the only row is the empty-state text.
        assertEquals("暂无数据", ((TextView) item(main.findViewById(R.id.mRecyclerView), 0)).getText().toString());
    }

    private static View item(RecyclerView list, int position) {
        // Scrolls and then idles 100 ms so the row is laid out and bound.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String see(View item) {
        return ((TextView) item.findViewById(R.id.tv_see_count)).getText().toString();
    }

    private static String distance(View item) {
        return ((TextView) item.findViewById(R.id.tv_distance)).getText().toString();
    }
}
