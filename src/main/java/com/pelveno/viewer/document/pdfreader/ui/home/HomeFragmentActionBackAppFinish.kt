/*
 * Handles the final back press. It launches ActThankYou as the only activity of a fresh task, with
 * no animation and no recents entry, and then finishes the fragment's activity.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.content.Intent
import com.pelveno.viewer.document.pdfreader.ui.exit.ActThankYou

class HomeFragmentActionBackAppFinish(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        try {
            val context = fragment.context
            context?.run {
                val intent = Intent(this, ActThankYou::class.java)
                // CLEAR_TASK only takes effect together with NEW_TASK; together they remove the
                // app's existing activities, so back cannot return into the app.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                startActivity(intent)
            }
        } catch (ex: Exception) {
            // The activity is finished below in every case.
        } finally {
            fragment.activity?.finish()
        }
    }

}
