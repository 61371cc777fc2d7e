/*
 * Gives permission-aware activities a one-shot location request; BaseLocationFragment reuses the
 * same static helper.
 */
package com.renlenix.paike.base;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 可申请权限、可定位的页面
 */
public abstract class BaseLocationActivity extends PermissionBaseActivity {

    /**
     * 定位一次，第一次定位成功后停止定位
     */
    public void startLocation(AMapLocationListener listener) {
        locateOnce(getApplicationContext(), listener);
    }

    static void locateOnce(Context context, final AMapLocationListener listener) {
        // A new client is created for each request, so overlapping calls run independent clients.
        final AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Failed fixes are skipped and the client keeps locating, so the listener only
                // ever sees a successful location.
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                client.stopLocation();
                // The client is stopped and destroyed before the callback and is not reused
                // afterwards.
                client.onDestroy();
                listener.onLocationChanged(aMapLocation);
            }
        });
        client.startLocation();
    }
}
