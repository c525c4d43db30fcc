/*
 * Reports, through NotificationManagerCompat, whether the user allows notifications for this app.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationsUtils {

    /**
     * 本应用的通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
