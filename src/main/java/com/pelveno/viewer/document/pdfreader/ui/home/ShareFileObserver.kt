package com.pelveno.viewer.document.pdfreader.ui.home

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Observer
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.ResultType
import com.pelveno.viewer.document.pdfreader.base.util.AsyncTaskResultKotlin

/**
 * Receives the shared file's (mime type, content URI) and opens the send chooser with it; a
 * failed lookup shows an error toast.
 */
class ShareFileObserver(
    private val fragment: HomeFragment,
    private val file: DataFileDto
) : Observer<AsyncTaskResultKotlin<Pair<String, Uri>>> {

    override fun onChanged(value: AsyncTaskResultKotlin<Pair<String, Uri>>) {
        fragment.hideLoading()
        val result = value.result
        if (value.resultType != ResultType.SUCCESS || result == null) {
            try {
                Toast.makeText(fragment.context, R.string.unknown_error, Toast.LENGTH_SHORT).show()
            } catch (_: Exception) {
            }
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The app picked in the chooser may read the content URI.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.type = result.first
        shareIntent.putExtra(Intent.EXTRA_TEXT, file.name)
        shareIntent.putExtra(Intent.EXTRA_TITLE, file.name)
        shareIntent.putExtra(Intent.EXTRA_STREAM, result.second)
        fragment.activity?.startActivity(Intent.createChooser(shareIntent, file.name))
    }
}
