/*
 * Shows a dialog with the details of the single file held in mFileDto: its name, size, date, path
 * and extension. The name, date, path and extension are set straight from the DTO. The size comes
 * from DialogViewModel, which initView observes and then asks to compute through getAllFileDetail.
 * mFileDto must be assigned before the view is built, because a null value makes the dialog
 * dismiss itself. Tapping the path row copies the shown path and shows a toast, and onStart places
 * the window at the bottom at full width.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.util.DataViewModelFactory
import com.pelveno.viewer.document.pdfreader.base.util.LoggerUtil
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogAboutLayoutBinding
import com.pelveno.viewer.document.pdfreader.ui.dialogs.viewmodel.DialogViewModel

class DialogAbout : BaseDialog<ViewDataBinding>() {

    /**
     * Read once in initView; when it is null, initView dismisses the dialog before filling any
     * row.
     */
    var mFileDto: DataFileDto? = null

    override fun initBinding(): ViewDataBinding {
        return DialogAboutLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // Stays null when context is null; every view-model call below uses a safe call, so the
        // size row is then never filled.
        var dialogViewModel: DialogViewModel? = null
        context?.let {
            val factory = DataViewModelFactory(it)
            // Scoped to this dialog, so the view model is kept for as long as this fragment lives.
            dialogViewModel = ViewModelProvider(this, factory)[DialogViewModel::class.java]
        }
        // Any exception while filling the rows is only logged; the click listener after this block
        // is still attached.
        try {
            if (mFileDto == null) {
                dismissAllowingStateLoss()
                return
            }
            mFileDto?.let { file ->
                UtilsApp.getFileType(file.fileType)
                val filename = file.name
                (mBinding as DialogAboutLayoutBinding?)?.dialogAboutTvDetailFile?.text = filename
                // Uses this dialog as lifecycle owner and writes each posted fileSize into the
                // size row; getAllFileDetail, called next, is asked to produce that value.
                dialogViewModel?.fileSize?.observe(this) { size ->
                    (mBinding as DialogAboutLayoutBinding?)?.dialogAboutTvDetailSize?.text =
                        size
                }
                dialogViewModel?.getAllFileDetail(requireContext(), file)
                (mBinding as DialogAboutLayoutBinding?)?.dialogAboutTvDetailDate?.text =
                    UtilsApp.getDateOfFile(ReaderApp.context(), file.date)
                (mBinding as DialogAboutLayoutBinding?)?.dialogAboutTvDetailPath?.text =
                    file.path
                (mBinding as DialogAboutLayoutBinding?)?.dialogAboutTvDetailFileType?.let {
                    // Extension taken from the last dot of the path; no dot falls back to "unknown"
                    it.text = try {
                        // The dot is kept, so "/sdcard/a/report.pdf" gives ".pdf"; with no dot,
                        // lastIndexOf returns -1, substring throws, and the catch shows
                        // text_unknown.
                        file.path.substring(
                            file.path.lastIndexOf(".")
                        )
                    } catch (e: Exception) {
                        getStringRes(R.string.text_unknown)
                    }
                }

            }
        } catch (e: Exception) {
            LoggerUtil.e("DialogAbout, $e")
        }
        (mBinding as DialogAboutLayoutBinding?)?.dialogAboutContainerPath?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Copies the text currently shown in the path row, falling back to an empty string
                // when the binding or text is null.
                UtilsApp.copyToClipboard(
                    context,
                    (mBinding as DialogAboutLayoutBinding?)?.dialogAboutTvDetailPath?.text?.toString() ?: ""
                )
                Toast.makeText(context, getStringRes(R.string.txt_copy_file_success), Toast.LENGTH_SHORT).show()
            }
        })
    }


    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog window exists: bottom gravity, the BottomDialog
        // animation, full width and wrap-content height.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomDialog
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }
}
