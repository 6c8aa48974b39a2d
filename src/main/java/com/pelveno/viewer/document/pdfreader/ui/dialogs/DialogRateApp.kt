/*
 * Asks the user to rate the app in a bottom-anchored, full-width dialog. Submit reads and rounds
 * the rating bar. A high score records the rating preference and opens the store listing, a low
 * one opens feedback, and either way the dialog is then dismissed. Cancel only closes the dialog.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogRateAppBinding
import kotlin.math.roundToInt

class DialogRateApp : BaseDialog<ViewDataBinding>() {

    override fun initBinding(): ViewDataBinding {
        return DialogRateAppBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        (mBinding as DialogRateAppBinding?)?.dialogRateTvSubmit?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // roundToInt rounds ties upward, so 3.5 gives 4 (store) and 2.5 gives 3
                // (feedback); a null binding or rating bar defaults to 5 and takes the store path.
                val rate = (mBinding as DialogRateAppBinding?)?.dialogRateRating?.rating?.roundToInt() ?: 5
                if (rate > 3) {
                    // The flag is written only for a rounded score of 4 or 5.
                    CommonSharedPreferences.getInstance().putBoolean("PREFERENCE_KEY_SHOW_RATE", true)
                    // activity?.let skips opening the store when the dialog has no host activity.
                    activity?.let { UtilsApp.openStore(it, "com.pelveno.viewer.document.pdfreader") }
                } else {
                    activity?.let { UtilsApp.sendFeedBack(it, getStringRes(R.string.app_name)) }
                }
                dismissAllowingStateLoss()
            }
        })
        (mBinding as DialogRateAppBinding?)?.dialogRateTvCancel?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                closeDialog()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomDialog
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
