/*
 * Lets the user edit a file name while keeping its extension fixed. initView splits the incoming
 * title at its last dot, puts the base name in the editable field and the extension in a separate
 * label. It then checks every edit for forbidden characters to enable or disable the rename
 * button. The caller sets title and actionRename before showing the dialog, and on confirm the
 * trimmed base name is rejoined with the stored extension and passed to actionRename.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogRenameFileBinding
import java.util.regex.Pattern

class DialogRename : BaseDialog<DialogRenameFileBinding>() {
    /**
     * Original file name supplied by the caller; it is read once in initView, where null is
     * treated as an empty name.
     */
    var title: String? = null
    var actionRename: ((String) -> Unit)? = null
    /**
     * Extension including its dot, or null when the name has no dot; set in initView and appended
     * back on rename.
     */
    var mFileType: String? = null
    override fun initBinding(): DialogRenameFileBinding {
        return DialogRenameFileBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        val name = (title?:"").trim()
        // Tapping the dialog background outside the field closes the soft keyboard.
        getMBinding()?.dialogRenameContainer?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                hideKeyboard()
            }
        })
        // With no dot, lastIndexOf returns -1, substring throws and the catch leaves mFileType
        // null; for "report.pdf" this yields ".pdf".
        try {
            mFileType = name.substring(name.lastIndexOf("."))
        } catch (e: Exception) {
            mFileType = null
        }

        if (mFileType != null) {
            // For "report.pdf" the field shows "report"; for ".bashrc" the extension is the whole
            // name and the field starts empty.
            val baseName = name.substring(0, name.lastIndexOf("."))
            getMBinding()?.dialogRenameEdt?.editText?.setText(baseName)
            getMBinding()?.dialogRenameTvType?.text = mFileType
        } else {
            getMBinding()?.dialogRenameEdt?.editText?.setText(name)
        }

        // The button starts disabled, so confirming needs at least one edit.
        getMBinding()?.dialogRenameRename?.isEnabled = false
        getMBinding()?.dialogRenameEdt?.editText?.selectAll()
        getMBinding()?.dialogRenameEdt?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                newName: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Compared against the full original title, extension included
                if (name.trim() == newName?.toString()?.trim()) {
                    getMBinding()?.dialogRenameEdt?.editText?.error = null
                    getMBinding()?.dialogRenameRename?.isEnabled = false
                    return
                }

                getMBinding()?.dialogRenameEdt?.editText?.apply {
                    // Characters that are not allowed in a file name
                    val literal = "[|\\?*<\\\":>+\\[\\]\\/']+"
                    val pattern = Pattern.compile(literal)
                    // find() succeeds if any one of | ? * < " : > + [ ] / ' appears anywhere in
                    // the text.
                    if (pattern.matcher(newName?.toString() ?: "").find()) {
                        error = getStringRes(R.string.invalid_name)
                        getMBinding()?.dialogRenameRename?.isEnabled = false
                    } else {
                        error = null
                        getMBinding()?.dialogRenameRename?.isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        getMBinding()?.dialogRenameCancel?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })

        getMBinding()?.dialogRenameRename?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Example: field text "  notes " with mFileType ".pdf" gives "notes.pdf"; without
                // an extension the raw field text is used and is trimmed on the next line.
                val name = if (mFileType != null) "${getMBinding()?.dialogRenameEdt?.editText?.text?.toString()?:""}".trim() + mFileType else getMBinding()?.dialogRenameEdt?.editText?.text?.toString()?:""
                actionRename?.invoke(name.trim())
                dismissAllowingStateLoss()
            }
        })
    }

    fun hideKeyboard() {
        val editText = getMBinding()?.dialogRenameEdt?.editText
        (editText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
            // Only hides when an input method is active.
            if (isActive) {
                hideSoftInputFromWindow(editText?.windowToken, 0)
            }
        }
    }
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // Reassigning attributes pushes the modified layout params back to the window so
                // the added flags take effect.
                attributes = attributes.apply {
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    flags = flags or (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }
                // A transparent window background leaves only the inflated layout's own drawing
                // visible.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden before the base dismissal runs, while the field's window token is
        // still available.
        hideKeyboard()
        super.onDismiss(dialog)
    }
}
