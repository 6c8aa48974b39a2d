/*
 * Shows a bottom-anchored, full-width options dialog for an open file with five choices: go to
 * page, dark mode, print, share and horizontal view. In initView, each choice passes its matching
 * FileOptionType to the caller-supplied action callback and then closes the dialog. The caller
 * must set action before a click to receive the choice. onStart positions and sizes the window.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileOptionType
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogInFileOptionBinding

class DialogInFileOption : BaseDialog<ViewDataBinding>() {
    /**
     * Set by the caller; when null, a click still closes the dialog but reports nothing.
     */
    var action: ((FileOptionType) -> Unit)? = null

    override fun initBinding(): ViewDataBinding {
        return DialogInFileOptionBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Because mBinding is cast to a nullable type, a null binding leaves every option unwired,
     * while a binding of another type would throw ClassCastException.
     */
    override fun initView() {
        val file = arguments?.getParcelable<DataFileDto>("key_file")
        (mBinding as DialogInFileOptionBinding?)?.dialogInFileOptionGoPage?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The callback runs before closeDialog, so it is invoked while the dialog is still
                // shown.
                action?.invoke(FileOptionType.GO_PAGE)
                closeDialog()
            }
        })
        (mBinding as DialogInFileOptionBinding?)?.dialogInFileOptionDarkMode?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                action?.invoke(FileOptionType.DARK_MODE)
                closeDialog()
            }
        })
        (mBinding as DialogInFileOptionBinding?)?.dialogInFileOptionPrint?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                action?.invoke(FileOptionType.PRINT)
                closeDialog()
            }
        })
        (mBinding as DialogInFileOptionBinding?)?.dialogInFileOptionShare?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                action?.invoke(FileOptionType.SHARE)
                closeDialog()
            }
        })
        (mBinding as DialogInFileOptionBinding?)?.dialogInFileOptionHorizontal?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                action?.invoke(FileOptionType.HORIZONTAL_VIEW)
                closeDialog()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart(), which shows the dialog, so the window exists and these
        // gravity, animation and full-width layout settings apply to it.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomDialog
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
