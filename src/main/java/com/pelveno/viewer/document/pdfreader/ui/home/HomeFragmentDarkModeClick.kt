/*
 * Reacts to a dark-mode choice by storing it and asking for confirmation in a dialog whose OK
 * calls checkExitFragment. It then logs the choice as a Firebase Analytics event, together with
 * the device model.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.DarkModeType
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogConfirm
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.TrackingEventName

class HomeFragmentDarkModeClick(
    private val fragment: HomeFragment
) : (DarkModeType) -> Unit {

    override fun invoke(darkModeType: DarkModeType) {
        // The choice is saved before the dialog appears, so Cancel does not undo it. The stored
        // number is the enum's value field, not its ordinal.
        CommonSharedPreferences.getInstance().putInt("KEY_DARK_MODE", darkModeType.value)
        val title = fragment.getStringRes(R.string.txt_dark_mode)
        val message = fragment.getStringRes(R.string.text_confirm_exit)
        val actionFirst = CommonAction(fragment.getStringRes(R.string.cancel))
        val actionEnd = CommonAction(fragment.getStringRes(R.string.ok)) {
            fragment.checkExitFragment()
        }
        DialogConfirm().apply {
            this.actionFirst = actionFirst
            this.actionSecond = null
            this.actionEnd = actionEnd
            this.title = title
            this.message = message
            // The dialog is shown only when the activity exists and is not finishing, and the
            // title is not blank. A null activity makes the comparison false.
            if (fragment.activity?.isFinishing == false && !title.isNullOrBlank()) {
                show(fragment.activity?.supportFragmentManager)
            }
        }

        val context = fragment.context
        val eventName = TrackingEventName.DARK_MODE
        val params = arrayOf<Pair<String, String?>>("action_name" to darkModeType.name)
        try {
            // When the fragment is detached, this falls back to the application context from
            // MyAdsApp, so the event is still logged.
            val analytics = (context ?: MyAdsApp.context()).let { FirebaseAnalytics.getInstance(it) }
            val bundle = Bundle()
            bundle.putString("model_device", MyAdsApp.getInstance().mDeviceModel)
            // Null parameter values are sent as "unknown". The action_name entry holds the enum
            // name, so it is never null here.
            params.forEach { (key, value) ->
                bundle.putString(key, value ?: "unknown")
            }
            Log.d("pdf_reader_manager", "trackingAllApp: $bundle")
            analytics.logEvent(eventName.value, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
