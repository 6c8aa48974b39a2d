/*
 * A ConstraintLayout that hides itself by fading its alpha to 0 and can be faded back in, after
 * which it fades out again on its own. Construction schedules the first fade-out 2000 ms later.
 * animateShow runs a 500 ms fade-in and, when that ends, posts animateHide 1000 ms later. Only
 * alpha changes, so the view keeps its layout space, and isShowView reads alpha to report whether
 * it is fully shown.
 */
package com.pelveno.viewer.document.pdfreader.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class CommonTouchView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Only the three-argument constructor runs this, and the other two delegate to it, so the
        // first hide is posted once per instance.
        initView(context)
    }

    private fun initView(context: Context) {
        postDelayed({
            animateHide()
        }, 2000)
    }

    fun animateHide(){
        if(context == null) return
        try {
            // The animation starts from alpha 1 whatever the current alpha is, so a call while
            // already hidden jumps to opaque before fading.
            val hide = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
            hide.duration = 500
            hide.start()
        } catch (e: java.lang.Exception) {

        }

    }

    fun animateShow() {
        if(context == null) return
        try {
            val show = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
            show.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Each finished show posts its own delayed hide, so two shows in quick
                    // succession queue two hides.
                    postDelayed({
                        animateHide()
                    }, 1000)
                    super.onAnimationEnd(animation)
                }
            })
            show.duration = 500
            show.start()
        } catch (e: java.lang.Exception) {

        }
    }

    fun isShowView():Boolean{
        // This is an exact comparison: while either fade is running, alpha lies strictly between 0
        // and 1, so this returns false mid-animation.
        return this.alpha == 1f
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
    }

}
