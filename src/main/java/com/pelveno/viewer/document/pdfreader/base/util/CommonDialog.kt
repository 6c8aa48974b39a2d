/*
 * Shows an alert dialog with a title and up to two buttons, each described by a CommonAction.
 * newInstance stores the title and actions in the fragment arguments, and onCreateDialog reads
 * them back to build the dialog. A null action leaves its button out.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class CommonDialog : DialogFragment() {
    companion object {
        private const val TITLE = "TITLE"
        private const val ACTION_LEFT = "ACTION_LEFT"
        /**
         * The key's spelling does not matter; it only has to differ from the other keys in this
         * Bundle.
         */
        private const val ACTION_RIGHT = "ACTION_right"

        fun newInstance(
            title: String?,
            actionLeft: CommonAction? = null,
            actionRight: CommonAction? = null
        ): CommonDialog {
            return CommonDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putParcelable(ACTION_LEFT, actionLeft)
                    putParcelable(ACTION_RIGHT, actionRight)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When arguments are restored from a parcel, the actions come back with the no-op callback
        // from CommonAction's parcel constructor.
        val title = arguments?.getString(TITLE)
        // The safe cast gives null for a missing key or another type, so that button is simply not
        // added.
        val actionLeft = arguments?.getParcelable<Parcelable>(ACTION_LEFT) as? CommonAction
        val actionRight = arguments?.getParcelable<Parcelable>(ACTION_RIGHT) as? CommonAction

        return AlertDialog.Builder(requireContext()).apply {
            this.setTitle(title)
            actionLeft?.let {
                // The left action maps to the neutral button and the right action to the positive
                // button. AlertDialog closes itself after either click, once the action has run.
                this.setNeutralButton(it.title) { _, _ ->
                    it.action?.invoke()
                }
            }
            actionRight?.let {
                this.setPositiveButton(it.title) { _, _ ->
                    it.action?.invoke()
                }
            }
        }.create().apply {
            // Only outside touches are blocked; the back key can still cancel, since isCancelable
            // is left unchanged.
            setCanceledOnTouchOutside(false)
        }

    }

    // Adds the dialog allowing state loss, so showing after onSaveInstanceState does not throw.
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }
}
