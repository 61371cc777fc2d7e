package com.renlenix.paike.base;

import java.util.List;

/**
 * 运行时权限申请的结果，按需重写
 */
public class SimplePermissionListener {

    /**
     * 申请的权限全部已授予
     */
    public void onGranted() {
    }

    /**
     * @param deniedPermissions 被拒绝的权限
     */
    public void onDenied(List<String> deniedPermissions) {
    }
}
