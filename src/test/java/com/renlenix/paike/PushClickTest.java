/*
 * Checks what the app does when a push notification is tapped, by handing a built UMessage
 * straight to the click handler registered with PushAgent. `click` wraps a fixed notification body
 * around the given `extra` object. A `videoId` in the extras opens that video's detail screen;
 * without one the app is launched from its splash screen.
 */
package com.renlenix.paike;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renlenix.paike.ui.content.VideoDetailActivity;
import com.renlenix.paike.ui.home.MainActivity;
import com.renlenix.paike.ui.start.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A push notification click, through the handler the app registered with the push agent at start. */
public class PushClickTest extends AppTestBase {
    /**
     * Intents started by the handler are read from the application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clickWithVideoIdOpensTheVideo() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // Clears the intents main started while launching, so the next intent read is the
        // handler's.
        shadowOf(main).clearNextStartedActivities();
        click("{\"videoId\":\"3\"}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The string "3" in the extras arrives as int extra 3.
        assertEquals(3, intent.getIntExtra("videoId", 0));
    }

    @Test
    public void clickWithoutVideoIdLaunchesTheApp() throws Exception {
        click("{\"type\":\"news\"}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void click(String extra) throws Exception {
        // The body opens the app (`after_open` is go_app) with empty custom content; only `extra`
        // varies between tests.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":"
                + "{\"after_open\":\"go_app\",\"title\":\"新视频\",\"custom\":\"\"},\"extra\":" + extra + "}"));
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
    }
}
