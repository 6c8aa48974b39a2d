/*
 * Observes a delete task for HomeFragment, and the loading view is hidden first on every result,
 * before either branch runs.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.widget.Toast
import androidx.lifecycle.Observer
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.ResultType
import com.pelveno.viewer.document.pdfreader.base.util.AsyncTaskResultKotlin

/**
 * Delete result: a deleted file reloads the current list, anything else shows an error toast.
 */
class DeleteFileObserver(private val fragment: HomeFragment) : Observer<AsyncTaskResultKotlin<Boolean>> {

    override fun onChanged(value: AsyncTaskResultKotlin<Boolean>) {
        fragment.hideLoading()
        // Only resultType is checked; the Boolean result is not read.
        if (value.resultType == ResultType.SUCCESS) {
            fragment.reloadCurrentData()
        } else {
            // Exceptions from the toast are swallowed so onChanged never throws.
            try {
                Toast.makeText(fragment.context, R.string.unknown_error, Toast.LENGTH_SHORT).show()
            } catch (_: Exception) {
            }
        }
    }
}
