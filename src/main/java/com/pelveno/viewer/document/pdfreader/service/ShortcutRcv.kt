/*
 * Handles the shortcut broadcast. If no usable main activity exists, it starts the splash screen
 * with the broadcast's extras plus SHORTCUT_ACTION set to OPEN_FILE. In every case it then logs a
 * notification open when an FCM analytics bundle came with the intent.
 */
package com.pelveno.viewer.document.pdfreader.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.MessagingAnalytics
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.model.OpenScreenType
import com.pelveno.viewer.document.pdfreader.ui.splash.ActSplash

class ShortcutRcv : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored entirely.
        if (intent.action == "com.androidoffice.document.pdf.reader.shortcut_action") {
            val existMain = ReaderApp.getInstance().mainActivity
            // A finishing or destroyed activity counts as absent. When a live one exists, no
            // activity is started and only the analytics step runs.
            if (existMain == null || existMain.isFinishing || existMain.isDestroyed) {
                try {
                    val openActivityIntent = Intent(context, ActSplash::class.java)
                    openActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // The broadcast's extras (SHORTCUT_DATA) go on with the shortcut action, as
                    // the splash and MainActivity read them.
                    val bundle = Bundle()
                    intent.extras?.let { bundle.putAll(it) }
                    bundle.putString(
                        "SHORTCUT_ACTION",
                        OpenScreenType.OPEN_FILE.value
                    )
                    openActivityIntent.putExtras(bundle)
                    context.startActivity(openActivityIntent)
                } catch (_: Exception) {
                }
            }
            // Reads the bundle stored under gcm.n.analytics_data, the key
            // PDFFCMFirebaseMessagingService uses. The open is logged only when
            // shouldUploadScionMetrics allows it, and any failure is swallowed.
            try {
                if (intent.extras != null) {
                    val bundleAnalytics =
                        intent.extras?.getBundle("gcm.n.analytics_data")
                    if (bundleAnalytics != null) {
                        if (MessagingAnalytics.shouldUploadScionMetrics(bundleAnalytics)) {
                            MessagingAnalytics.logNotificationOpen(bundleAnalytics)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
