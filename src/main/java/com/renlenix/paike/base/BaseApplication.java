/*
 * Application subclass that stores itself in a static field during onCreate and registers the push
 * notification click handler there. It also builds upload managers on demand. getApplication
 * returns null until onCreate has run.
 */
package com.renlenix.paike.base;

import android.app.Application;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.renlenix.paike.push.PkNotificationClickHandle;
import com.umeng.message.PushAgent;

import java.net.URI;

public class BaseApplication extends Application {
    /**
     * 设置后（如 http://127.0.0.1:8080）七牛上传发往这个地址
     */
    private static final String API_BASE = "paike.api.base";

    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        PushAgent.getInstance(this).setNotificationClickHandler(new PkNotificationClickHandle());
    }

    public static BaseApplication getApplication() {
        return application;
    }

    /**
     * 每次按当时的设置新建，设置了 paike.api.base 时上传发往它的 host:port（http）
     */
    public static UploadManager getUploadManager() {
        // These two collection switches are turned off on every call, before the manager is
        // created.
        Config.isRecord = false;
        Config.isUpload = false;
        // The property is read again on each call, so a change only affects managers built after
        // it.
        String base = System.getProperty(API_BASE);
        if (base == null || base.isEmpty()) {
            return new UploadManager();
        }
        return new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{URI.create(base).getAuthority()}))
                .useHttps(false)
                .build());
    }
}
