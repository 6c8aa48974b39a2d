/*
 * A dialog that asks for a page number and passes it to `actionGoPage`. The caller sets `minPage`,
 * `maxPage` and `currentPage` before the view is built, because `initView` reads them once to fill
 * the field and build the range message. A text watcher keeps Confirm enabled only while the typed
 * number differs from the current page and lies within the range. Cancel, Confirm and dismissal
 * all hide the soft keyboard.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogGoPageBinding

class DialogGoPage(
) : BaseDialog<DialogGoPageBinding?>() {
    /**
     * These bounds are inclusive; with min 1 and max 10, both 1 and 10 are accepted.
     */
    var minPage = 1
    var maxPage = 1
    var currentPage = 1
    var actionGoPage: ((pageNumber: Int) -> Unit)? = null;

    override fun initBinding(): DialogGoPageBinding =
        DialogGoPageBinding.inflate(LayoutInflater.from(context))

    override fun initView() {
        mBinding?.dialogGoPageContainer?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                hideKeyboard()
            }

        })
        mBinding?.dialogGoPageEdt?.editText?.setText(currentPage.toString())
        // Confirm starts disabled because the field holds the current page, and jumping to it
        // would change nothing.
        mBinding?.dialogGoPageConfirm?.isEnabled = false
        mBinding?.dialogGoPageEdt?.editText?.selectAll()
        // If the localized format string fails to format, the message falls back to a plain "min -
        // max" form.
        val errorString = try {
            String.format(getStringRes(R.string.text_page_check), minPage, maxPage)
        } catch (e: Exception) {
            "$minPage - $maxPage"
        }
        mBinding?.dialogGoPageEdt?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing back the current page clears the error but keeps Confirm disabled.
                if (currentPage.toString().trim() == s?.toString()?.trim()) {
                    mBinding?.dialogGoPageEdt?.editText?.error = null
                    mBinding?.dialogGoPageConfirm?.isEnabled = false
                } else {
                    // Unparsable text, including an empty field, falls back to `currentPage` and
                    // so fails the first check. For example, with range 1–10 and current page 3,
                    // "7" enables Confirm, while "12", "3 " after edits, or "" shows
                    // `errorString`.
                    mBinding?.dialogGoPageEdt?.editText?.error = if ((s?.toString()
                            ?.toIntOrNull() ?: currentPage) != currentPage && (s?.toString()
                            ?.toIntOrNull() ?: currentPage) >= minPage && (s?.toString()
                            ?.toIntOrNull()
                            ?: currentPage) <= maxPage
                    ) {
                        mBinding?.dialogGoPageConfirm?.isEnabled = true
                        null
                    } else {
                        mBinding?.dialogGoPageConfirm?.isEnabled = false
                        errorString
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        mBinding?.dialogGoPageCancel?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        mBinding?.dialogGoPageConfirm?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Confirm can only be enabled for a valid number, so the `currentPage` fallback
                // covers only a field that is no longer parsable.
                actionGoPage?.invoke(
                    mBinding?.dialogGoPageEdt?.editText?.text?.toString()?.toIntOrNull() ?: currentPage
                )
                dismissAllowingStateLoss()
            }
        })
    }

    fun hideKeyboard() {
        // The input-method manager hides the keyboard only when it reports itself active, using
        // the edit text's window token.
        val editText = mBinding?.dialogGoPageEdt?.editText
        (editText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.takeIf { it.isActive }
            ?.hideSoftInputFromWindow(editText?.windowToken, 0)
        UtilsApp.hideKeyboard(activity)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden before the base dismissal runs, while the edit text is still
        // attached.
        hideKeyboard()
        super.onDismiss(dialog)
    }
}
