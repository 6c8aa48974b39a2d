/*
 * Assigns each notification kind a fixed integer id; one kind exists.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class NotificationConstant(val id: Int) {
    NOTIFY_FCM(89207)
}
