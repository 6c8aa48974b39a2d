/*
 * Shows an exit confirmation at the bottom of the screen: Exit runs a callback set by the caller,
 * and Continue only dismisses the dialog. On setup it reads a purchase flag from the ads
 * preferences. Non-purchasers see a native ad container instead of the icon, title and
 * description, and the ads config gets a lambda that can swap those views back. Purchasers always
 * get the icon layout.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogExitAppBinding
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences

class ExitAppDialog : BaseDialog<ViewDataBinding>() {

    /**
     * Set this before the user taps Exit. If it is null, tapping Exit does nothing, and this class
     * never dismisses the dialog on that path.
     */
    var actionExit: (() -> Unit)? = null

    override fun initBinding(): ViewDataBinding {
        return DialogExitAppBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        (mBinding as DialogExitAppBinding?)?.dialogExitTvExit?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                actionExit?.invoke()
            }
        })
        (mBinding as DialogExitAppBinding?)?.dialogExitTvContinue?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Allowing state loss keeps a Continue tap from throwing if the host has already
                // saved its state.
                dismissAllowingStateLoss()
            }
        })

        // If the preferences instance is missing, the user counts as not purchased, so the ad path
        // runs.
        val purchase = BaseAdsPreferences.instance.sharedPreferences?.getBoolean("KEY_APP_PURCHASE", false) ?: false
        if (!purchase) {
            // Without an attached activity nothing changes here, and the views keep their
            // visibilities from the inflated layout.
            activity?.let { mainActivity ->
                (mBinding as DialogExitAppBinding?)?.dialogExitNativeAds?.visibility = View.VISIBLE
                (mBinding as DialogExitAppBinding?)?.dialogExitImgExit?.visibility = View.GONE
                (mBinding as DialogExitAppBinding?)?.dialogExitTvTitle?.visibility = View.GONE
                (mBinding as DialogExitAppBinding?)?.dialogExitTvDes?.visibility = View.GONE
                val configAds = ConfigAds.getInstance()
                // The as? cast gives null when the view is not a ViewGroup, and that null is
                // passed on unchanged.
                val nativeExitContainer = (mBinding as DialogExitAppBinding?)?.dialogExitNativeAds as? ViewGroup

                // Falls back to the app icon layout when no native ad is shown
                val actionShowIconApp = fun() {
                    (mBinding as DialogExitAppBinding?)?.dialogExitNativeAds?.visibility = View.GONE
                    (mBinding as DialogExitAppBinding?)?.dialogExitImgExit?.visibility = View.VISIBLE
                    (mBinding as DialogExitAppBinding?)?.dialogExitTvTitle?.visibility = View.VISIBLE
                    (mBinding as DialogExitAppBinding?)?.dialogExitTvDes?.visibility = View.VISIBLE
                }
                configAds.showCustomNativeExitAds(mainActivity, nativeExitContainer, actionShowIconApp)
            }
        } else {
            (mBinding as DialogExitAppBinding?)?.dialogExitNativeAds?.visibility = View.GONE
            (mBinding as DialogExitAppBinding?)?.dialogExitImgExit?.visibility = View.VISIBLE
            (mBinding as DialogExitAppBinding?)?.dialogExitTvTitle?.visibility = View.VISIBLE
            (mBinding as DialogExitAppBinding?)?.dialogExitTvDes?.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so bottom gravity, the BottomDialog animation and the
        // full-width, content-height size are set again each time. With no dialog, all three steps
        // are skipped.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations =
            R.style.BottomDialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
