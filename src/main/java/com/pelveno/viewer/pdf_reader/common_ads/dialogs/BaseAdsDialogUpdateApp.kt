package com.pelveno.viewer.pdf_reader.common_ads.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.pelveno.viewer.document.pdfreader.R

class BaseAdsDialogUpdateApp : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.update_app_dialog, null, false)
        // With no arguments bundle or no such key the flag is false, so the cancel button stays
        // visible.
        val isForceUpdate = arguments?.getBoolean("BaseAds_forceUpdate") ?: false
        builder.setView(view)

        val confirmBtn = view.findViewById<TextView?>(R.id.dialogUpdateApp_confirm)
        confirmBtn?.setOnClickListener {
            val packageName = requireContext().packageName
            try {
                // The id comes from the running context's package name, so the link targets this
                // app; if no activity can handle the link, the exception is caught and the tap
                // does nothing.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
            }
        }

        val cancelBtn = view.findViewById<TextView?>(R.id.dialogUpdateApp_cancel)
        if (isForceUpdate) {
            cancelBtn?.visibility = View.GONE
        } else {
            cancelBtn?.visibility = View.VISIBLE
            cancelBtn?.setOnClickListener { dismiss() }
        }


        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val window = this.window
            val params = window?.attributes
            window?.attributes = params
            // Back presses and outside touches cannot close the dialog, which leaves the cancel
            // button as the only way out when it is shown.
            this.setCancelable(false)
            this.setCanceledOnTouchOutside(false)
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val dialogTag = BaseAdsDialogUpdateApp::class.java.name
        val fragment = manager.findFragmentByTag(dialogTag)
        // A null activity passes these checks.
        if (activity?.isDestroyed != true && activity?.isFinishing != true && fragment == null) {
            try {
                val transaction = manager.beginTransaction()
                transaction.add(this, dialogTag)
                transaction.commitAllowingStateLoss()
            } catch (e: IllegalStateException) {
            }
        }
    }
}
