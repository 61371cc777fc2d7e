package com.renlenix.paike;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renlenix.paike.bean.UserBean;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import stubserver.StubApiServer;

/** Starts the stub API server for each test and points the app at it through the setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubApiServer server;

    @Before
    public void startServer() {
        server = StubApiServer.start(0);
        System.setProperty("paike.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncer reset for the next test
        server.stop();
        System.clearProperty("paike.api.base");
    }

    /** Runs the main looper until the condition holds, as the app's HTTP answers arrive. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Saves the seed user with this id as the logged-in user, as LoginActivity would. */
    protected void loginAs(int userId) {
        UserBean bean = GsonUtils.json2bean("{\"id\":" + userId + "}", UserBean.class);
        UserUtils.saveUser(bean);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}
