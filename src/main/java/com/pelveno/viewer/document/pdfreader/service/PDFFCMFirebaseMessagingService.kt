/*
 * Turns each incoming FCM message intent into a single app notification. handleIntent cancels
 * notifications left from earlier FCM messages and reads the raw extras into an FcmNotifyDto
 * through parseCloudMsg. It then either posts at once or waits for Glide to fetch the image and
 * posts from the load callback. sendNotification builds a MainActivity intent carrying the data
 * list, the open-screen value and any analytics bundle, makes sure the channel exists on Oreo and
 * later, and posts under the fixed NOTIFY_FCM id.
 */
package com.pelveno.viewer.document.pdfreader.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import com.pelveno.viewer.document.pdfreader.MainActivity
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.FcmNotifyDto
import com.pelveno.viewer.document.pdfreader.base.model.NotificationConstant
import com.pelveno.viewer.document.pdfreader.base.model.OpenScreenType
import java.util.Locale

class PDFFCMFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("pdfFcmService", "From: " + remoteMessage.from)
    }

    /**
     * Overrides the base class's intent handling without calling super, so the base dispatch to
     * onMessageReceived is not reached from here.
     */
    override fun handleIntent(intent: Intent) {
        val msg = intent.extras
        // Clear notifications left by earlier FCM messages
        removeAllPdfFCMNotify()

        // Cancelling runs before this check, so even an intent with no extras clears the old
        // notifications.
        if (msg == null) {
            return
        }

        // A parse failure is swallowed and leaves the value null, and then nothing is posted.
        var fcmNotifyDto: FcmNotifyDto? = null
        try {
            fcmNotifyDto = parseCloudMsg(msg)
        } catch (_: Exception) {
        }
        fcmNotifyDto ?: return
        // A message without a title never produces a notification, even if it has a body or an
        // image.
        if (fcmNotifyDto.title.isBlank()) {
            return
        }
        // With no image the notification is posted at once, without a picture.
        if (fcmNotifyDto.imageUrl.isBlank()) {
            sendNotification(msg, fcmNotifyDto, null)
        } else {
            // The load is asynchronous with a 10000 ms timeout, so handleIntent returns before
            // posting. Both the failure and the success callbacks post, so a bad image URL still
            // gives a text-only notification.
            Glide.with(this).asBitmap().load(fcmNotifyDto.imageUrl)
                .set(HttpGlideUrlLoader.TIMEOUT, 10000)
                .into(object : CustomTarget<Bitmap>() {
                    // Nothing is held from the bitmap outside sendNotification, so there is
                    // nothing to release here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        sendNotification(msg, fcmNotifyDto, null)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        sendNotification(msg, fcmNotifyDto, resource)
                    }
                })
        }
    }

    /**
     * Runs only on API 23 and later, where activeNotifications exists. On older versions nothing
     * is cancelled.
     */
    private fun removeAllPdfFCMNotify() {
        val mgr =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        if (mgr != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNotifications = mgr.activeNotifications
            if (activeNotifications != null) {
                for (notif in activeNotifications) {
                    // Each notification has its own try, so one failing cancel does not stop the
                    // loop over the rest.
                    try {
                        val safeNotif = notif ?: continue
                        val tag = safeNotif.tag
                        val id = safeNotif.id
                        val data = safeNotif.notification
                        // The channel check only runs on Oreo and later, where channels exist.
                        // Before that, only the tag test below can match.
                        var existPdfChannelId = false
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            existPdfChannelId =
                                data?.channelId == "fcm_channel_id"
                        }

                        // If exist pdf channel id -> clean
                        if (existPdfChannelId) {
                            try {
                                mgr.cancel(tag, id)
                            } catch (_: Exception) {
                            }
                        }

                        if (tag != null) {
                            // Check android default
                            val defaultNested =
                                tag.contains("FCM-Notification") || tag.lowercase(Locale.ROOT)
                                    .contains("fcm-notification")
                            if (defaultNested) {
                                mgr.cancel(tag, id)
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Missing title, image or open_screen keys become "", and getString's default gives "" for a
     * missing body.
     */
    fun parseCloudMsg(msg: Bundle): FcmNotifyDto {
        val body = msg.getString("gcm.notification.body", "")
        val dataList = mutableListOf<Pair<String, String>>()
        val title =
            if (msg.containsKey("gcm.notification.title")) msg.getString("gcm.notification.title", "") else ""
        val image =
            if (msg.containsKey("gcm.notification.image")) msg.getString("gcm.notification.image", "") else ""
        var openScreen =
            if (msg.containsKey("open_screen")) msg.getString(
                "open_screen",
                ""
            ) else ""

        // Checks the keys data1 through data9 and keeps only those with non-blank values, each
        // paired with its key name. For example, if data2 is blank, the list holds data1 and
        // data3.
        var dataIndex = 1
        while (dataIndex < 10) {
            if (msg.containsKey("data$dataIndex")) {
                val dataValue = msg.getString("data$dataIndex", "")
                if (!dataValue.isNullOrBlank()) {
                    dataList += (("data$dataIndex") to dataValue)
                }
            }
            dataIndex++
        }
        // A message with no target screen falls back to OPEN_PREMIUM.
        if (openScreen.isBlank()) {
            openScreen = OpenScreenType.OPEN_PREMIUM.value
        }
        return FcmNotifyDto(title, body, image, openScreen, ArrayList(dataList))
    }

    fun sendNotification(msg: Bundle, fcmNotifyDto: FcmNotifyDto, picture: Bitmap?) {

        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK is needed because the activity is started from a service context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = "PDF_FCM_ACTION"
        intent.putExtra("PDF_FCM_DATA", fcmNotifyDto.data)
        intent.putExtra("PDF_FCM_OPEN_SCREEN", fcmNotifyDto.openScreen)
        try {
            val extras = NotificationParams(msg)
            // The analytics bundle is attached only when the google.c.a.e flag is set. ShortcutRcv
            // reads the same gcm.n.analytics_data key to log opens. Errors are ignored so the
            // notification is still posted.
            if (extras.getBoolean("google.c.a.e")) {
                intent.putExtra(
                    "gcm.n.analytics_data",
                    extras.paramsForAnalyticsIntent()
                )
            }
        } catch (_: Exception) {
        }

        var pendingIntent: PendingIntent? = null
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass FLAG_UPDATE_CURRENT
        // alone. With the fixed request code, the newest extras replace those of any earlier
        // PendingIntent.
        pendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this,
                NotificationConstant.NOTIFY_FCM.id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this,
                NotificationConstant.NOTIFY_FCM.id,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // The channel id is the numeric NOTIFY_FCM id written as a string.
        val channelId: String = NotificationConstant.NOTIFY_FCM.id.toString()
        val channelName = NotificationConstant.NOTIFY_FCM.name
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        @Suppress("DEPRECATION") val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(fcmNotifyDto.title)
                .setContentText(fcmNotifyDto.message)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)

        // A recycled bitmap cannot be drawn, so in that case the notification goes out without a
        // picture.
        if (picture != null && !picture.isRecycled) {
            notificationBuilder.setLargeIcon(picture)
            // Passing null to bigLargeIcon hides the large icon while the notification is
            // expanded, so only the big picture shows.
            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(picture).bigLargeIcon(null as Bitmap?)
            )
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            // Creating a channel whose id already exists keeps the existing channel, so this runs
            // on every post.
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id means each new message replaces the previous notification rather than
        // stacking.
        notificationManager.notify(NotificationConstant.NOTIFY_FCM.id, notificationBuilder.build())
    }
}
