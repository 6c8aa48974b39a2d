/*
 * Invoked as a no-argument callback, it calls changeLanguageContext on the ReaderApp instance,
 * starts the splash activity with a marker extra, and then finishes every activity sharing the
 * host activity's affinity.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.app.Activity
import android.content.Intent
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.ui.splash.ActSplash
import kotlin.jvm.functions.Function0

class ConfirmDarkModeExitAction(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        ReaderApp.Companion.getInstance().changeLanguageContext()
        // Restart from the splash screen and close the current task
        val activity: Activity? = fragment.getActivity()
        if (activity != null) {
            val intent = Intent(ReaderApp.Companion.context(), ActSplash::class.java)
            intent.putExtra("KEY_FROM_SCREEN_SPLASH", "change_language")
            activity.startActivity(intent)
        }
        val hostActivity: Activity? = fragment.getActivity()
        // Finishing comes after the launch request, so the splash start is already queued; if the
        // fragment has no activity, both the launch and the finish are skipped.
        hostActivity?.finishAffinity()
        return Unit
    }
}
