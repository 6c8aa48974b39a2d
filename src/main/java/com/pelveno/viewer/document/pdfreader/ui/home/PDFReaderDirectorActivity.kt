/*
 * Takes an external open-file intent, logs an analytics event, and forwards to the splash screen
 * with a URI it can open. When the intent carries data, a coroutine queries the content resolver
 * on the IO dispatcher for a display name and a data path. If that path names an existing local
 * file, the file is handed over directly. Otherwise the content is copied into the external cache
 * under the resolved name, and the cached file is handed over only if the copy succeeded; if not,
 * the original URI is kept. Each path ends by starting the splash activity and finishing this one.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.content.ContentResolver
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.viewer.document.pdfreader.base.BaseActivity
import com.pelveno.viewer.document.pdfreader.base.model.ResultType
import com.pelveno.viewer.document.pdfreader.ui.splash.ActSplash
import com.pelveno.viewer.pdf_reader.common_ads.MyAdsApp
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.TrackingEventName
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PDFReaderDirectorActivity() : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        val splashIntent = Intent(this, ActSplash::class.java)
        splashIntent.action = "ACTION_OPEN_FROM_DEVICE"
        try {
            // Uses the ads library's app context when applicationContext is null. Any tracking
            // failure is caught so that navigation still goes ahead.
            val analytics = (applicationContext ?: MyAdsApp.context()).let { FirebaseAnalytics.getInstance(it) }
            val params = Bundle()
            params.putString("model_device", MyAdsApp.getInstance().mDeviceModel)
            // A missing MIME type on the incoming intent is logged as "unknown".
            for ((key, value) in arrayOf("action_name" to "device", "type_file" to this.intent.type)) {
                params.putString(key, value ?: "unknown")
            }
            Log.d("pdf_reader_manager", "trackingAllApp: $params")
            analytics.logEvent(TrackingEventName.OPEN_FILE_DEVICE.value, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val dataUri = this.intent.data
        // The splash intent starts out with the raw incoming URI, which is replaced only when a
        // local or cached file is found.
        splashIntent.data = this.intent.data
        // These are written inside the IO block and read on Main after withContext returns, so the
        // reads always see the query's results.
        var fileName:String = ""
        var dirPath:String = ""
        if(dataUri!=null) {
            lifecycleScope.launch(Dispatchers.Main) {
               withContext(Dispatchers.IO) {
                   try {
                       // Both branches run the same query. Column index 0 is the data path and
                       // index 1 is the display name.
                       if(DocumentsContract.isDocumentUri(this@PDFReaderDirectorActivity,dataUri))
                       {
                           val column = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)
                           dataUri?.let { uri ->
                               applicationContext.contentResolver.query(uri,
                                   column, null, null, null)?.use { cursor ->
                                   if (cursor!=null && cursor.count > 0 && cursor.moveToNext())
                                   {
                                       fileName = if(!cursor.isNull(1)) cursor.getString(1) ?: "" else ""
                                       dirPath = if(!cursor.isNull(0)) cursor.getString(0) ?: "" else ""
                                       // The data column holds only a name, not a path
                                       if(dirPath.isNotEmpty() && !dirPath.contains("/"))  {
                                           fileName = dirPath
                                           dirPath = ""
                                       }
                                   }
                               }
                           }
                       }
                       else {
                           dataUri?.let { uri ->
                               applicationContext.contentResolver.query(uri,
                                   arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME), null, null, null)?.use { cursor ->
                                   if (cursor!=null && cursor.count > 0 && cursor.moveToNext())
                                   {
                                       fileName = if(!cursor.isNull(1)) cursor.getString(1) ?: "" else ""
                                       dirPath = if(!cursor.isNull(0)) cursor.getString(0) ?: "" else ""
                                       if(dirPath.isNotEmpty() && !dirPath.contains("/")) {
                                           fileName = dirPath
                                           dirPath = ""
                                       }
                                   }
                               }
                           }
                       }
                   } catch (e: Exception) {
                   }
               }
                // Fall back to the URI's last path segment when no display name was found
                if(fileName.isBlank()) {
                    // For example, a last segment "primary:Download/a.pdf" becomes
                    // "Download/a.pdf", and a null segment becomes the string "null".
                    fileName = dataUri.lastPathSegment?.replace("primary:","").toString()
                }
                // An existing local file skips the cache copy.
                if (dirPath.isNotBlank()) {
                    val file = File(dirPath)
                    if (file.exists()) {
                        splashIntent.data = Uri.fromFile(file)
                        startActivity(splashIntent)
                        finish()
                        // Returning here stops the copy below and a second startActivity.
                        return@launch
                    }
                }
                // Copy the content to the external cache so it can be opened as a file
                val result = withContext(Dispatchers.IO) {
                    saveTempFile(dataUri, fileName)
                }

                // On ERROR the splash screen still starts, carrying the original content URI.
                if(result==ResultType.SUCCESS) {
                    // Builds the same path that saveTempFile wrote to.
                    val file = File(externalCacheDir?.path + File.separatorChar + fileName)
                    if (file.exists()) {
                        splashIntent.data = Uri.fromFile(file)
                    }
                }
                startActivity(splashIntent)
                finish()
            }

        } else {
            startActivity(splashIntent)
            finish()
        }
    }

    /**
     * Returns SUCCESS only after the whole stream has been copied. A null URI, a scheme other than
     * content, a target outside the external cache, or any exception while opening or copying all
     * leave ERROR. An existing file with the same name is overwritten because append is false.
     */
    fun saveTempFile(uri: Uri?, name: String): ResultType {
        var `in`: BufferedInputStream? = null
        var out: BufferedOutputStream? = null
        var result = ResultType.ERROR
        try {
            if (uri == null || uri.scheme != ContentResolver.SCHEME_CONTENT) {
                return result
            }
            val targetPath = externalCacheDir?.path + File.separatorChar + name
            // Rejects names such as "../x.pdf" that resolve outside the cache directory once
            // canonicalised.
            if (!isInsideCacheDir(targetPath)) {
                return result
            }
            `in` = BufferedInputStream(contentResolver.openInputStream(uri))
            out = BufferedOutputStream(FileOutputStream(targetPath, false))
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            val buf = ByteArray(1024)
            var count = `in`.read(buf)
            while (count != -1) {
                out.write(buf, 0, count)
                count = `in`.read(buf)
            }
            result = ResultType.SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `in`?.close()
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    private fun isInsideCacheDir(path: String): Boolean {
        val base = File(externalCacheDir?.path.toString()).canonicalPath
        val target = File(path).canonicalPath
        // Adding the separator rejects sibling folders and the base itself. For example, a base of
        // /x/cache accepts /x/cache/a.pdf but rejects /x/cache2/a.pdf and /x/cache.
        return target.startsWith(base + File.separator)
    }

    companion object
}
