/*
 * Runtime permission support for activities. requestRuntimePermission filters out permissions
 * already held, asks for the rest under its own request code, and keeps the listener until
 * onRequestPermissionsResult reports onGranted or onDenied. The static helpers for filtering,
 * collecting denials and showing the settings dialog are shared with BaseLocationFragment, which
 * passes its own activity.
 */
package com.renlenix.paike.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请运行时权限
 */
public abstract class PermissionBaseActivity extends BaseActivity {
    /**
     * Differs from BaseLocationFragment's code, 1002, so the two flows never claim each other's
     * results.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Only one request can be pending at a time; a new one replaces the stored listener.
     */
    private SimplePermissionListener permissionListener;

    /**
     * 只申请还没有授予的权限；全部已授予时立即回调 onGranted
     */
    public void requestRuntimePermission(String[] permissions, SimplePermissionListener listener, boolean flag) {
        // For example, asking for camera and location while camera is already held requests only
        // location.
        List<String> needRequest = getNotGranted(this, permissions);
        if (needRequest.isEmpty()) {
            listener.onGranted();
            return;
        }
        this.permissionListener = listener;
        ActivityCompat.requestPermissions(this, needRequest.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or results that arrive when no listener is stored, are
        // dropped.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        SimplePermissionListener listener = permissionListener;
        // Cleared before calling out, so a listener that starts another request from inside its
        // callback is not overwritten afterwards.
        permissionListener = null;
        List<String> denied = getDenied(permissions, grantResults);
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    /**
     * Keeps the input order and any duplicates; the given context decides whose permissions are
     * checked.
     */
    static List<String> getNotGranted(Context context, String[] permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        return needRequest;
    }

    static List<String> getDenied(String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // Pairs permissions with grantResults by index, so grantResults must be at least as long
        // as permissions.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied;
    }

    /**
     * 提示缺少权限，可去应用设置页开启
     */
    public void showMissingPermissionDialog(String message, DialogInterface.OnClickListener cancelListener) {
        showMissingPermissionDialog(this, message, cancelListener);
    }

    /**
     * The context must be an activity, because AlertDialog needs a window to attach to.
     */
    static void showMissingPermissionDialog(final Context context, String message, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", cancelListener)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI opens this app's details page in system settings, where
                        // the user can turn permissions on.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
