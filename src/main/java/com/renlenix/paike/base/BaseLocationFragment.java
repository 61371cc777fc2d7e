/*
 * Fragment version of the permission and location helpers. It reuses the static methods of
 * PermissionBaseActivity and BaseLocationActivity, but asks for permissions through the fragment
 * itself. The result therefore comes back to this fragment's onRequestPermissionsResult under its
 * own request code.
 */
package com.renlenix.paike.base;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.amap.api.location.AMapLocationListener;

import java.util.List;

/**
 * 可申请权限、可定位的 Fragment
 */
public abstract class BaseLocationFragment extends BaseFragment {
    private static final int PERMISSION_REQUEST_CODE = 1002;
    /**
     * Holds one pending listener. A second request made before the result arrives replaces it, and
     * the first listener is never called.
     */
    private SimplePermissionListener permissionListener;

    /**
     * 只申请还没有授予的权限；全部已授予时立即回调 onGranted
     */
    public void requestRuntimePermission(String[] permissions, SimplePermissionListener listener) {
        List<String> needRequest = PermissionBaseActivity.getNotGranted(getActivity(), permissions);
        // An empty permissions array also ends here and calls onGranted at once.
        if (needRequest.isEmpty()) {
            listener.onGranted();
            return;
        }
        this.permissionListener = listener;
        requestPermissions(needRequest.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and results that arrive with no pending listener, are ignored.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        SimplePermissionListener listener = permissionListener;
        // Cleared before the callback, so a listener that starts a new request keeps its new
        // listener.
        permissionListener = null;
        List<String> denied = PermissionBaseActivity.getDenied(permissions, grantResults);
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    /**
     * 提示缺少权限，可去应用设置页开启
     */
    public void showMissingPermissionDialog(String message, DialogInterface.OnClickListener cancelListener) {
        PermissionBaseActivity.showMissingPermissionDialog(getActivity(), message, cancelListener);
    }

    /**
     * 定位一次，第一次定位成功后停止定位
     */
    public void startLocation(AMapLocationListener listener) {
        // getActivity must be non-null, so this only works while the fragment is attached.
        BaseLocationActivity.locateOnce(getActivity().getApplicationContext(), listener);
    }
}
