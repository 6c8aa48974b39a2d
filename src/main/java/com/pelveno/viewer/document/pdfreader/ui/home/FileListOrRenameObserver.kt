/*
 * Observes either the loaded file list or a rename result for HomeFragment, picking the branch by
 * classId, which is fixed at construction. With 0 it expects the grouped file list, and with any
 * other value it expects a ResultType. The list branch hands the data to the shared view model.
 * The rename branch reports the outcome and reloads on success. Both branches hide the fragment's
 * loading indicator.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.widget.Toast
import androidx.lifecycle.Observer
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.model.ResultType

class FileListOrRenameObserver(
    private val fragment: HomeFragment,
    private val classId: Int
) : Observer<Any?> {

    /**
     * The value must match classId: with 0, a null or non-list value makes the cast throw, and the
     * element types inside the list are not checked.
     */
    override fun onChanged(value: Any?) = when (classId) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val listData = value as ArrayList<Pair<FileType, ArrayList<DataFileDto>>>
            fragment.mShareDataViewModel.loadFileList(listData)
            fragment.hideLoading()
        }

        else -> {
            // The cast is nullable, so a null result reaches the else branch and shows the failure
            // toast.
            val resultType = value as ResultType?
            fragment.hideLoading()
            when (resultType) {
                ResultType.SUCCESS -> {
                    fragment.showDialogSuccess(R.string.txt_rename_success)
                    fragment.reloadCurrentData()
                }
                ResultType.EXIST_FILE -> {
                    // Any exception from building or showing the toast is swallowed, so a fragment
                    // without a context does not crash the observer.
                    try {
                        Toast.makeText(
                            fragment.context,
                            R.string.txt_rename_conflict,
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (ex: Exception) {
                    }
                }
                else -> {
                    try {
                        Toast.makeText(fragment.context, R.string.txt_rename_fail, Toast.LENGTH_SHORT)
                            .show()
                    } catch (ex: Exception) {
                    }
                }
            }
        }
    }
}
