/*
 * A Runnable for two callers, picked by the id each constructor sets: for PRViewXls it passes
 * value to onSheetIndexPosted; for PremiumActivity it starts two endless animations.
 */
package pdfreader.file.ui.editor

import android.animation.ObjectAnimator
import android.view.View
import com.pelveno.viewer.document.pdfreader.ui.premium.PremiumActivity

class SharedRunnable private constructor(val target: Any, val value: Int, private val id: Int) : Runnable {
    constructor(activity: PremiumActivity, value: Int) : this(activity, value, 1)
    constructor(xls: PRViewXls, value: Int) : this(xls, value, 0)

    override fun run() {
        when (id) {
            0 -> PRViewXls.onSheetIndexPosted(target as PRViewXls, value)
            else -> {
                val activity = target as PremiumActivity
                // value is read as the translationX in pixels that the shimmer container slides
                // to.
                val width = value
                // With a null binding, neither animation starts.
                val container = activity.mBinding?.activityPremiumShimmerContainer
                container?.let {
                    // Animates from the current offset to width over 2.5 s, jumping back to the
                    // start on every cycle.
                    ObjectAnimator.ofFloat(it, View.TRANSLATION_X, it.translationX, width.toFloat()).apply {
                        duration = 2500
                        repeatMode = ObjectAnimator.RESTART
                        repeatCount = ObjectAnimator.INFINITE
                    }.start()
                }
                activity.mBinding?.activityPremiumLoadingBtn?.let {
                    // The loading button fades from 0.8 to 0.6 alpha every 1.5 s, snapping back on
                    // each restart.
                    ObjectAnimator.ofFloat(it, View.ALPHA, 0.8f, 0.6f).apply {
                        duration = 1500
                        repeatMode = ObjectAnimator.RESTART
                        repeatCount = ObjectAnimator.INFINITE
                    }.start()
                }
            }
        }
    }
}
