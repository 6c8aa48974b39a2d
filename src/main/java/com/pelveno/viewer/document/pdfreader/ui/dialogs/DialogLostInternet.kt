package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogLostInternetBinding
import pdfreader.file.ui.editor.SharedClickListener

/**
 * Tells the user that the device is offline: cancel closes it, retry closes it once a connection
 * is back.
 */
class DialogLostInternet : BaseDialog<DialogLostInternetBinding>() {

    override fun initBinding(): DialogLostInternetBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_lost_internet, null, false)

    override fun initView() {
        mBinding?.dialogLostInternetTvCancel?.setOnClickListener(SharedClickListener(this))
        mBinding?.dialogLostInternetTvSubmit?.setOnClickListener {
            if (UtilsApp.isConnectedToInternet(context)) dismissAllowingStateLoss()
        }
    }

    /** Which connection a check asks for; every caller asks for any. */
    enum class StatusCheckType { S_ALL }

    companion object {
        /** True when the device is online; otherwise shows the dialog (once) and returns false. */
        fun checkInternetStatus(type: StatusCheckType, activity: Activity, fm: FragmentManager): Boolean {
            val online = UtilsApp.isConnectedToInternet(activity)
            val tag = DialogLostInternet::class.java.name
            if (!online && !activity.isFinishing && fm.findFragmentByTag(tag) == null) {
                DialogLostInternet().show(fm)
            }
            return online
        }
    }
}
