/*
 * Once invoked, it calls changeLanguageContext on the app instance, then launches the splash
 * screen tagged with "change_language" and closes all activities in the host's affinity.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.app.Activity
import android.content.Intent
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.ui.splash.ActSplash
import kotlin.jvm.functions.Function0

class ConfirmExitAction(private val fragment: HomeFragment) : Function0<Unit> {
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
        // The activity is fetched again after startActivity; a null result means the fragment is
        // detached, so nothing is finished and no splash was launched either.
        hostActivity?.finishAffinity()
        return Unit
    }
}
