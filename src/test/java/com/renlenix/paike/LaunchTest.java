/*
 * Starts SplashActivity as the launcher would, lets two seconds of looper time pass, and checks
 * that it starts MainActivity and finishes itself. MainActivity is then built from that recorded
 * intent. The test collects the tab titles in order and waits for the home feed and online count
 * to load from the stub server. The printed lines only show what loaded; nothing asserts on them.
 */
package com.renlenix.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.renlenix.paike.ui.home.MainActivity;
import com.renlenix.paike.ui.start.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The README's start command: the launcher opens MainActivity, which shows its tabs and the home feed. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherOpensMainActivityWithFiveTabsAndTheFeed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper clock so work the splash posted with a delay gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabHost.getChildCount(); i++) {
            // Robolectric's TabHost keeps the tab indicators as its own children
            TextView title = tabHost.getChildAt(i).findViewById(R.id.iv_tab_text);
            // Children with no title view are skipped, so only tab indicators add a bracketed
            // entry.
            if (title != null) titles.append('[').append(title.getText()).append(']');
        }
        System.out.println("MainActivity tabs: " + titles + ", current: " + tabHost.getCurrentTabTag());
        // Five tabs in this order; the third has an empty title.
        assertEquals("[首页][商城][][线下商城][我的]", titles.toString());

        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        TextView online = main.findViewById(R.id.tv_online_num);
        // Waits for more than one row and a non-empty online count, both loaded over HTTP.
        waitFor(() -> feed.getAdapter().getItemCount() > 1 && online.getText().length() > 0);
        System.out.println("Home feed: " + online.getText());
        // Prints only rows attached as children; rows with no play count view are skipped.
        for (int i = 0; i < feed.getChildCount(); i++) {
            View item = feed.getChildAt(i);
            TextView count = item.findViewById(R.id.tv_see_count);
            if (count != null) System.out.println("  video " + (i + 1) + ", plays: " + count.getText());
        }
    }
}
