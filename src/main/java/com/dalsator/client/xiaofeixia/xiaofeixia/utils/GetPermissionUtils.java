/*
 * Checks whether a runtime permission is granted to the application context. The result is written
 * to the log before it is returned.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.support.v4.content.PermissionChecker;

import com.dalsator.client.xiaofeixia.xiaofeixia.application.XfxApplication;

public class GetPermissionUtils {
    //是否有运行时权限
    public static boolean isHavePermisson(String permission) {
        // The log line runs its own permission check and prints only when L.isDebug is true.
        L.d("GetPermission---" + (PermissionChecker.checkSelfPermission(XfxApplication.getInstance(), permission) == PermissionChecker.PERMISSION_GRANTED));
        return PermissionChecker.checkSelfPermission(XfxApplication.getInstance(), permission) == PermissionChecker.PERMISSION_GRANTED;
    }
}
