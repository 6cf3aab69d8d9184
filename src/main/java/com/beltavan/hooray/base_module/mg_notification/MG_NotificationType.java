/*
 * Kinds of notification the module tells apart: plain ones and progress ones.
 */
package com.beltavan.hooray.base_module.mg_notification;

/**
 * 添加不同类型的通知
 */

public enum MG_NotificationType {
    NORMAL_NOTIFICATION,//基础通知
    PROGRESS_NOTIFICATION,//进度通知
}
