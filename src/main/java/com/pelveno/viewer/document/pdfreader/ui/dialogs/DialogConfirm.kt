/*
 * Shows a confirmation dialog with a title, a message and up to three buttons, configured through
 * newInstance or by setting the public fields before the view is built. initView hides the first
 * and second buttons when their action is null. It hides the title or message when that text is
 * blank, and it dismisses the dialog outright when the title is blank. Each button bound to the
 * layout wraps the caller's action so that the action runs first and the dialog then closes.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogConflictFileBinding

class DialogConfirm : BaseDialog<ViewDataBinding>() {

    /**
     * A null value hides the matching button; a non-null value supplies both the button label and
     * the callback.
     */
    var actionFirst: CommonAction? = null
    var actionSecond: CommonAction? = null
    /**
     * This button is never hidden here; when it is null, it still shows the cancel label and only
     * dismisses.
     */
    var actionEnd: CommonAction? = null
    var title: String = ""
    var message: String = ""

    override fun initBinding(): ViewDataBinding = DialogConflictFileBinding.inflate(LayoutInflater.from(context))

    override fun initView() {

        if (actionFirst == null) {
            (mBinding as DialogConflictFileBinding?)?.dialogConflictSkip?.visibility = View.GONE
        }
        if (actionSecond == null) {
            (mBinding as DialogConflictFileBinding?)?.dialogConflictSecond?.visibility = View.GONE
        }
        if (title.isBlank()) {
            (mBinding as DialogConflictFileBinding?)?.dialogConflictTvTitle?.visibility = View.GONE
        } else {
            (mBinding as DialogConflictFileBinding?)?.dialogConflictTvTitle?.visibility = View.VISIBLE
        }
        if (message.isBlank()) {
            (mBinding as DialogConflictFileBinding?)?.dialogConflictTvDes?.visibility = View.GONE
        } else {
            (mBinding as DialogConflictFileBinding?)?.dialogConflictTvDes?.visibility = View.VISIBLE
        }
        
        // Checked after the visibility setup, so a message with a blank title (for example "  ")
        // is never shown.
        if (title.isBlank()) {
            dismissAllowingStateLoss()
            return
        }
        (mBinding as DialogConflictFileBinding?)?.title = title
        (mBinding as DialogConflictFileBinding?)?.message = message
        (mBinding as DialogConflictFileBinding?)?.actionFirst =
            CommonAction(actionFirst?.title) {
                // A null actionFirst or null callback makes this a plain dismiss; otherwise the
                // callback runs before the dialog closes.
                actionFirst?.action?.invoke()
                dismissAllowingStateLoss()
            }
        (mBinding as DialogConflictFileBinding?)?.actionSecond =
            CommonAction(actionSecond?.title) {
                actionSecond?.action?.invoke()
                dismissAllowingStateLoss()
            }
        (mBinding as DialogConflictFileBinding?)?.actionEnd =
            CommonAction(actionEnd?.title ?: context?.getString(R.string.cancel)) {
                actionEnd?.action?.invoke()
                dismissAllowingStateLoss()
            }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            message: String,
            actionFirst: CommonAction?,
            actionSecond: CommonAction?,
            actionEnd: CommonAction?
        ): DialogConfirm {
            // The values go into the public fields, which initView reads when the view is built.
            val confirm = DialogConfirm()
            confirm.actionFirst = actionFirst
            confirm.actionSecond = actionSecond
            confirm.actionEnd = actionEnd
            confirm.title = title
            confirm.message = message

            return confirm
        }
    }

}
