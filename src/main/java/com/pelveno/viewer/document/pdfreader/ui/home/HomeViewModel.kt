/*
 * Holds the home screen's state as LiveData (files grouped by FileType, favorites, recents and the
 * search flag) together with the current sort choice. Most public methods launch a coroutine in
 * uiScope on the main thread, load data on Dispatchers.IO, combine it on Dispatchers.Default, and
 * then assign the results back on the main thread. Methods that return LiveData return it at once,
 * and its value arrives when the coroutine finishes. Every coroutine shares viewModelJob, so
 * clearing the ViewModel cancels any work still running.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.IconDataParcelable
import com.pelveno.viewer.document.pdfreader.base.model.RecentFileDto
import com.pelveno.viewer.document.pdfreader.base.model.ResultType
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import com.pelveno.viewer.document.pdfreader.base.util.AsyncTaskResultKotlin
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.DataRepository
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(internal val dataRepository: DataRepository) : ViewModel() {
    /**
     * Because this is a SupervisorJob, a failure in one launched coroutine does not cancel its
     * siblings or the scope; onCleared cancels it to stop them all.
     */
    private val viewModelJob : CompletableJob = SupervisorJob()
    /**
     * Main is the scope's default dispatcher, so a launch without an explicit dispatcher, as in
     * renameFile, also starts on the main thread.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Each pair holds one file type and its files. loadFileList, searchFileAll, updateFileList and
     * setFavoriteFile all assign this same LiveData, so observers keep the value from whichever
     * coroutine finishes last.
     */
    val mFilesList = MutableLiveData<ArrayList<Pair<FileType, ArrayList<DataFileDto>>>>()
    var mFavoriteList = MutableLiveData<ArrayList<DataFileDto>>()
    var mRecentList = MutableLiveData<ArrayList<DataFileDto>>()
    /**
     * Chooses which list setFavoriteFile updates; it is a plain field, so changing it notifies no
     * observer.
     */
    var mDisplayViewMode = HomeDisplayViewMode.MODE_DOCUMENT

    // search
    val enableSearchMode: LiveData<Boolean> get() = mEnableSearchMode
    /**
     * Written only through setEnableSearchMode; other code reads it through the read-only
     * enableSearchMode.
     */
    private val mEnableSearchMode = MutableLiveData<Boolean>()
    /**
     * Within this class it is only ever cleared, when search mode is turned off.
     */
    private val listDataSearch = MutableLiveData<Pair<ArrayList<DataFileDto>, ResultType>>()

    var currentSearchQuery: String = ""
    var currentSortType: HomeSortType = HomeSortType.SORT_MAX_TO_MIN
    var currentSortBy: SortByType = SortByType.SORT_BY_NAME

    /**
     * Runs at construction, so currentSortType and currentSortBy start from the saved preferences
     * rather than the defaults above.
     */
    init {
        updateSortValue()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    /**
     * Each async is awaited before the next one starts, so the file load and the favorites load
     * run one after the other, not in parallel.
     */
    fun loadFileList(context: Context) {
        uiScope.launch(Dispatchers.Main) {
            val listFiles = async(Dispatchers.IO) {
                loadFileListListAll(context)
            }.await()

            val listFavorite = async(Dispatchers.IO) {
                loadFavoriteFiles()
            }.await()

            // The combining step finishes on Default before either list is published; its return
            // value is not used, and listFiles is then published as the same object.
            withContext(Dispatchers.Default) {
                loadFileList(listFiles, listFavorite)
            }

            mFilesList.value = listFiles
            mFavoriteList.value = listFavorite
        }
    }


    /**
     * Follows the same load, mark and publish order as loadFileList, but fills mFilesList with the
     * search results, so observers of the file list see only the matches until it is loaded again.
     */
    fun searchFileAll(context: Context, searchString: String) {
        uiScope.launch(Dispatchers.Main) {
            val searchResults = async(Dispatchers.IO) {
                searchFileAllListAll(context, searchString)
            }.await()

            val listFavorite = async(Dispatchers.IO) {
                loadFavoriteFiles()
            }.await()

            withContext(Dispatchers.Default) {
                markFavoritesAll(searchResults, listFavorite)
            }

            mFilesList.value = searchResults
            mFavoriteList.value = listFavorite
        }
    }

    /**
     * Returns mFavoriteList at once; the freshly loaded list replaces its value later, so an
     * observer may first see the previous value.
     */
    fun getListFavorite(): LiveData<ArrayList<DataFileDto>> {
        uiScope.launch(Dispatchers.Main) {
            mFavoriteList.value = withContext(Dispatchers.Default) {
                loadFavoriteList(this@HomeViewModel)
            }
        }
        return mFavoriteList
    }

    /**
     * Loads recents and then favorites on IO, passes both to sortRecentList on Default, and
     * publishes that result; mFavoriteList is refreshed along the way.
     */
    fun getListRecent(): LiveData<ArrayList<DataFileDto>> {
        uiScope.launch(Dispatchers.Main) {
            val data = async(Dispatchers.IO) {
                loadAllRecent(this@HomeViewModel)
            }.await()

            val dataFavorite = async(Dispatchers.IO) {
                loadFavoriteFiles()
            }.await()

            val result = withContext(Dispatchers.Default) {
                sortRecentList(this@HomeViewModel, data, dataFavorite)
            }

            mRecentList.value = result
            mFavoriteList.value = dataFavorite
        }
        return mRecentList
    }

    fun searchListFavorite(searchString: String): LiveData<ArrayList<DataFileDto>> {
        uiScope.launch(Dispatchers.Main) {
            mFavoriteList.value = withContext(Dispatchers.Default) {
                searchListFavorite(this@HomeViewModel, searchString)
            }
        }
        return mFavoriteList
    }

    /**
     * Unlike getListRecent, this discards the Default step's result and publishes data itself
     * after searchRecentFiles has run on it.
     */
    fun searchListRecent(searchString: String): LiveData<ArrayList<DataFileDto>> {
        uiScope.launch(Dispatchers.Main) {
            val data = async(Dispatchers.IO) {
                searchAllRecentFiles(searchString)
            }.await()

            val dataFavorite = async(Dispatchers.IO) {
                loadFavoriteFiles()
            }.await()

            withContext(Dispatchers.Default) {
                searchRecentFiles(data, dataFavorite)
            }

            mRecentList.value = data
            mFavoriteList.value = dataFavorite
        }
        return mRecentList
    }

    /**
     * Disabling search clears the stored results and the query; enabling only sets the flag.
     */
    fun setEnableSearchMode(enable: Boolean) {
        mEnableSearchMode.value = enable
        if (!enable) {
            listDataSearch.value = null
            currentSearchQuery = ""
        }
    }

    /**
     * Which list changes depends on mDisplayViewMode when the coroutine runs. A null result from
     * the helper leaves that LiveData unchanged, and any other mode does nothing.
     */
    fun setFavoriteFile(file: DataFileDto) {
        uiScope.launch(Dispatchers.Main) {
            when(mDisplayViewMode) {
                HomeDisplayViewMode.MODE_DOCUMENT -> {
                    withContext(Dispatchers.Default) {
                        updateFavoriteInFilesList(file)
                    }?.also { result ->
                        mFilesList.value = result
                    }
                }
                HomeDisplayViewMode.MODE_RECENT -> {
                    withContext(Dispatchers.Default) {
                        updateFavoriteInRecentList(file)
                    }?.also { result ->
                        mRecentList.value = result
                    }
                }
                HomeDisplayViewMode.MODE_FAVORITE -> {
                    withContext(Dispatchers.Default) {
                        removeFavoriteFromFavoriteList(file)
                    }?.also { result ->
                        mFavoriteList.value = result
                    }
                }
                else -> return@launch
            }
        }
    }

    /**
     * Runs inside uiScope, so it is cancelled with the rest of the work in onCleared.
     */
    fun setRecentFile(file: DataFileDto) {
        uiScope.launch(Dispatchers.Main) {
            recordRecentFile(file)
        }
    }

    /**
     * Each call creates a new LiveData, so each caller observes only the result of its own share
     * request.
     */
    fun shareFile(file: DataFileDto): LiveData<AsyncTaskResultKotlin<Pair<String, Uri>>> {
        val shareFileResult = MutableLiveData<AsyncTaskResultKotlin<Pair<String, Uri>>>()
        shareFile(file, shareFileResult)
        return shareFileResult
    }

    /**
     * Returns the shared mFilesList rather than a new LiveData, so callers observe the same list
     * that loadFileList fills.
     */
    fun sortNormal(
        isOrderByRecent: Boolean = false,
        sortType: HomeSortType = HomeSortType.SORT_MAX_TO_MIN,
        sortBy: SortByType = SortByType.SORT_BY_NAME
    ): LiveData<ArrayList<Pair<FileType, ArrayList<DataFileDto>>>> {
        sortNormalTask(isOrderByRecent, sortType, sortBy)
        return mFilesList
    }

    /**
     * Re-marks favorites on the list already shown without reloading files; if nothing is loaded
     * yet, it works on an empty list.
     */
    fun updateFileList() {
        uiScope.launch(Dispatchers.Main) {
            val currentList = mFilesList.value ?: arrayListOf()

            val listFavorite = async(Dispatchers.IO) {
                loadFavoriteFiles()
            }.await()

            withContext(Dispatchers.Default) {
                mapFileLists(currentList, listFavorite)
            }

            // The same list object is assigned again so that observers are notified after
            // mapFileLists has run on it.
            mFilesList.value = currentList
            mFavoriteList.value = listFavorite
        }
    }

    // Reads the saved sort order and sort field; unknown values fall back to the defaults
    fun updateSortValue() {
        val sortTypeValue = CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_TYPE", HomeSortType.SORT_MAX_TO_MIN.value)
        // Only the stored value of SORT_MAX_TO_MIN gives that order. Every other stored number,
        // including unknown ones, gives SORT_MIN_TO_MAX.
        val sortType = if (sortTypeValue == HomeSortType.SORT_MAX_TO_MIN.value) {
            HomeSortType.SORT_MAX_TO_MIN
        } else {
            HomeSortType.SORT_MIN_TO_MAX
        }
        // The sort field is stored by enum ordinal, so reordering SortByType changes what saved
        // values mean. An unmatched number, such as 99, falls back to SORT_BY_NAME.
        val sortByValue = CommonSharedPreferences.getInstance().getInt("PRE_KEY_SORT_BY", SortByType.SORT_BY_NAME.ordinal)
        val sortBy = when (sortByValue) {
            SortByType.SORT_BY_NAME.ordinal -> SortByType.SORT_BY_NAME
            SortByType.SORT_BY_DATE.ordinal -> SortByType.SORT_BY_DATE
            SortByType.SORT_BY_SIZE.ordinal -> SortByType.SORT_BY_SIZE
            SortByType.SORT_BY_TYPE.ordinal -> SortByType.SORT_BY_TYPE
            SortByType.SORT_BY_OTHER.ordinal -> SortByType.SORT_BY_OTHER
            else -> SortByType.SORT_BY_NAME
        }
        currentSortBy = sortBy
        currentSortType = sortType
    }

    /**
     * A fresh LiveData per call carries this delete's result. A null callback is replaced by a
     * lambda that does nothing, so runDeleteFile always gets something it can call.
     */
    fun deleteFile(context: Context, file: DataFileDto, callback: ((String) -> Unit)?): LiveData<AsyncTaskResultKotlin<Boolean>>  {
        val deleteFileResult = MutableLiveData<AsyncTaskResultKotlin<Boolean>>()
        uiScope.launch(Dispatchers.Main) {
            runDeleteFile(this@HomeViewModel, deleteFileResult, context, file, callback ?: {})
        }
        return deleteFileResult
    }

    /**
     * Like deleteFile, each call returns its own LiveData carrying this rename's ResultType.
     */
    fun renameFile(context: Context, currentFile: DataFileDto, nameChange: String): LiveData<ResultType>  {
        val renameFileResult = MutableLiveData<ResultType>()
        uiScope.launch {
            renameFileTask(renameFileResult, currentFile, this@HomeViewModel, nameChange, context)
        }
        return renameFileResult
    }

    /**
     * Returns true when the folder already holds an entry whose name matches ignoring case, e.g.
     * "Report.PDF" against "report.pdf". A missing path, a path that is not a folder, or a listing
     * that returns null all give false.
     */
    internal fun checkConflictFile(path: String, name: String): Boolean {
        val folder = File(path)
        if (!folder.exists() || (!folder.isDirectory)) return false

        folder.listFiles()?.forEach {
            if (it.name.lowercase(Locale.ROOT).equals(name.lowercase(Locale.ROOT), true)) return true
        }
        return false
    }

    /**
     * Keeps input order. When textSearch is non-null and non-empty, only entries whose name
     * contains it ignoring case are kept, e.g. "inv" keeps "Invoice.pdf".
     */
    internal fun mapRecentFile(it: List<RecentFileDto>, textSearch: String? = null): ArrayList<DataFileDto> {
        val list: ArrayList<DataFileDto> = arrayListOf()
        it.forEach { recentFileDto ->
            try {
                if (!textSearch.isNullOrEmpty()) {
                    // return@forEach skips just this entry and moves on to the next one.
                    if (!recentFileDto.name.contains(textSearch, true)) return@forEach
                }

                val type = FileConstant.getInstance().getTypeOfFile(recentFileDto.path)
                val sizeFile = recentFileDto.longSize
                var hSize = ""

                // A NumberFormatException while formatting the size keeps the item, with an empty
                // size text.
                try {
                    hSize = UtilsApp.formatStorage(UtilsApp.convertStorageSize(sizeFile))
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                // Any other exception while building an entry drops it silently, so the result can
                // be shorter than the input. The icon comes from the type worked out from the
                // path.
                val item = DataFileDto(
                    path = recentFileDto.path,
                    name = recentFileDto.name,
                    fileType = type,
                    sizeString = hSize,
                    longSize = recentFileDto.longSize,
                    date = recentFileDto.date,
                    dateModification = UtilsApp.formatDate(recentFileDto.date),
                    iconData = IconDataParcelable(0, FileConstant.getInstance().loadMimeIcon(type)),
                    dateOpen = recentFileDto.dateOpen,
                    uriString = recentFileDto.uriString
                )
                list.add(item)
            } catch (e: Exception) {
            }
        }
        return list
    }
}
