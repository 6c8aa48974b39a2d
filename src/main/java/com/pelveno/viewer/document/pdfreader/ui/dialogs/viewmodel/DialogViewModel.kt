/*
 * Fetches file sizes and recycle-bin paths from DataRepository for dialogs and exposes them as
 * LiveData. Every launch runs in a main-thread scope on a SupervisorJob, and onCleared cancels it.
 * The single-file and list size requests both write to the same mSizeFile, so fileSize,
 * getListFileSize's result and getMSizeFile all show whichever request wrote last.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.util.DataRepository
import com.pelveno.viewer.document.pdfreader.base.util.LoggerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogViewModel(private val dataRepository: DataRepository) : ViewModel() {
    /**
     * A SupervisorJob keeps one failed launch from cancelling the other launches in uiScope.
     */
    private val viewModelJob = SupervisorJob()
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    fun getAllFileDetail(context: Context, file: DataFileDto) {
        uiScope.launch(Dispatchers.Main) {
            try {
                mSizeFile.value = async {
                    try {
                        return@async dataRepository.getSizeFile(context, file) {
                            mSizeFile.postValue(it)
                        }
                    } catch (e: Exception) {
                        LoggerUtil.d("getFileSize $e")
                        // On failure observers receive an empty string rather than no value.
                        return@async ""
                    }
                }.await()
            } catch (e: Exception) {
                LoggerUtil.d("getAllFileDetail $e")
            }
        }
    }

    /**
     * Although it is declared below getAllFileDetail, this initializer runs at construction,
     * before any method can use it.
     */
    private val mSizeFile = MutableLiveData<String>()
    val fileSize: LiveData<String>
        get() = mSizeFile

    fun getListFileSize(context: Context, arrayList: ArrayList<DataFileDto>): LiveData<String> {
        uiScope.launch(Dispatchers.Main) {
            try {
                mSizeFile.value = try {
                    dataRepository.getListSizeFile(
                        context,
                        arrayList,
                        { mSizeFile.postValue(it) })
                } catch (e: Exception) {
                    LoggerUtil.d("getFileSize $e")
                    ""
                }
            } catch (e: Exception) {
                LoggerUtil.d("getAllFileDetail $e")
            }
        }

        // The shared LiveData is returned at once, and its value arrives later from the coroutine.
        return mSizeFile
    }
    fun getMSizeFile(): MutableLiveData<String> {
        return mSizeFile
    }

    fun getRecyclerBinPath(
        context: Context?,
        name: String,
        path: String
    ): LiveData<Pair<String, String>> {
        // Each call gets its own LiveData, so path lookups never overwrite one another.
        val pathResult = MutableLiveData<Pair<String, String>>()
        if (context == null) {
            pathResult.value = Pair(name, path)
            return pathResult
        }
        // Only paths containing both markers are resolved, so a path such as "/docs/a.pdf" comes
        // back as (name, path) straight away.
        if (!path.contains("PDF_RECYCLE_BIN_TAG") || !path.contains(
                ".pdfRecycleBinFolder"
            )
        ) {
            pathResult.value = Pair(name, path)
            return pathResult
        }

        uiScope.launch(Dispatchers.Main) {
            // The repository lookup runs on Dispatchers.Default, and the result is set back on
            // Main.
            val value: Pair<String, String> = withContext(Dispatchers.Default) {
                dataRepository.getPathOfRecycleBin(context, name, path)
            }
            pathResult.value = value
        }
        return pathResult
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops pending lookups, so their LiveData never receives a value.
        viewModelJob.cancel()
        uiScope.cancel()
    }

}
