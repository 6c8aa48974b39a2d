/*
 * Shows the stored dark mode as a checked radio button, and as soon as the user checks a different
 * one, hands the chosen DarkModeType to actionOk and dismisses itself. initView reads the
 * preference, pre-checks the group and only then attaches the listener, while onStart docks the
 * window to the bottom at full width. actionOk has to be assigned before the user picks, or the
 * pick is dropped.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.DarkModeType
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogSelectNightModeBinding

class DialogSelectNightMode : BaseDialog<ViewDataBinding>() {

    override fun initBinding(): ViewDataBinding {
        return DialogSelectNightModeBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        val currentNightModeType = CommonSharedPreferences.getInstance()
            .getInt("KEY_DARK_MODE", DarkModeType.LIGHT.value)
        // Maps the stored int back to an enum by its value, so any unknown stored number, like a
        // missing key through the LIGHT default, ends up as LIGHT.
        var currentMode = when(currentNightModeType) {
            DarkModeType.AUTO.value -> DarkModeType.AUTO
            DarkModeType.DARK.value -> DarkModeType.DARK
            DarkModeType.LIGHT.value -> DarkModeType.LIGHT
            else -> DarkModeType.LIGHT
        }
        (mBinding as DialogSelectNightModeBinding?)?.apply {
            // The pre-check runs before the listener below is attached, so it never fires
            // actionOk; tapping the already checked button later raises no change event, so the
            // dialog stays open.
            when(currentMode) {
                DarkModeType.AUTO -> dialogSelectNightModeRadioGroup.check(dialogSelectNightModeAutoMode.id)
                DarkModeType.DARK -> dialogSelectNightModeRadioGroup.check(dialogSelectNightModeDarkMode.id)
                DarkModeType.LIGHT -> dialogSelectNightModeRadioGroup.check(dialogSelectNightModeLightMode.id)
                else -> dialogSelectNightModeRadioGroup.check(dialogSelectNightModeAutoMode.id)
            }
            // A pick goes to actionOk and the dialog closes; the mode applies at the restart that
            // the caller offers. This dialog never writes KEY_DARK_MODE.
            dialogSelectNightModeRadioGroup.setOnCheckedChangeListener {_, checkedId->
                when(checkedId) {
                    dialogSelectNightModeAutoMode.id -> {
                        currentMode = DarkModeType.AUTO
                    }
                    dialogSelectNightModeDarkMode.id -> {
                        currentMode = DarkModeType.DARK
                    }
                    dialogSelectNightModeLightMode.id -> {
                        currentMode = DarkModeType.LIGHT
                    }
                }
                // If checkedId matched none of the three buttons, currentMode still holds the
                // stored mode, and that is what gets reported.
                actionOk?.invoke(currentMode)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val params = dialog?.window?.attributes
        params?.windowAnimations = com.pelveno.viewer.document.pdfreader.R.style.BottomDialog
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * When this is null, a pick only dismisses the dialog.
     */
    var actionOk: ((DarkModeType) -> Unit)? = null
}
