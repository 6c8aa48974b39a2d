/*
 * Shows a delete confirmation dialog with a cancel button, a delete button and a checkbox whose
 * state is kept in mIsDelete. Cancel runs actionFirst with an empty string. Delete runs
 * actionSecond with "1" or "0" depending on the checkbox. Both buttons then dismiss the dialog,
 * and either button is hidden when its action is null.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.pelveno.viewer.document.pdfreader.base.util.CommonActionWithValue
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogConfirmDeleteBinding

class DialogConfirmDelete : BaseDialog<ViewDataBinding>() {

    var actionFirst: CommonActionWithValue? = null
    var actionSecond: CommonActionWithValue? = null
    /**
     * Starts false, so pressing delete without touching the checkbox passes "0".
     */
    var mIsDelete: Boolean = false
    var title: String = ""
    var message: String = ""

    override fun initBinding(): ViewDataBinding = DialogConfirmDeleteBinding.inflate(LayoutInflater.from(context))


    override fun initView() {
        if (actionFirst == null) {
            (mBinding as DialogConfirmDeleteBinding?)?.dialogConfirmDeleteCancel?.visibility = View.GONE
        }
        if (actionSecond == null) {
            (mBinding as DialogConfirmDeleteBinding?)?.dialogConfirmDeleteDelete?.visibility = View.GONE
        }

        (mBinding as DialogConfirmDeleteBinding?)?.titleConfirmDelete = title
        (mBinding as DialogConfirmDeleteBinding?)?.messageConfirmDelete = message
        (mBinding as DialogConfirmDeleteBinding?)?.actionFirstConfirmDelete =
            CommonActionWithValue(actionFirst?.title) {
                dismissAllowingStateLoss()
            }
        (mBinding as DialogConfirmDeleteBinding?)?.actionSecondConfirmDelete =
            CommonActionWithValue(actionSecond?.title) {
                dismissAllowingStateLoss()
            }
        (mBinding as DialogConfirmDeleteBinding?)?.dialogConfirmDeleteCbDelete?.setOnCheckedChangeListener { _, isChecked ->
            mIsDelete = isChecked
        }
        (mBinding as DialogConfirmDeleteBinding?)?.dialogConfirmDeleteCancel?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Cancel passes an empty string and ignores the checkbox.
                actionFirst?.action?.invoke("")
                dismissAllowingStateLoss()
            }
        })

        (mBinding as DialogConfirmDeleteBinding?)?.dialogConfirmDeleteDelete?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // "1" when the delete checkbox is ticked, "0" otherwise
                actionSecond?.action?.invoke(if (mIsDelete) "1" else "0")
                // Dismisses after the callback, so the callback runs while the dialog is still
                // showing.
                dismissAllowingStateLoss()
            }
        })
    }

}
