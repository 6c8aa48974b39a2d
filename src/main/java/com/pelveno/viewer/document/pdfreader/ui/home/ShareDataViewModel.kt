/*
 * Holds document lists shared between home screens: all, recent and favorite files split by type,
 * a category detail list with a temp copy, the selected item, the display mode, the layout type
 * and the sort settings. Loaders copy incoming DTOs on Dispatchers.Default, then assign the copies
 * to LiveData on the main thread inside uiScope, whose job onCleared cancels. Sort settings are
 * read from CommonSharedPreferences in init and on each later updateSortValue call.
 * currentPosition searches the temp list by path, so it needs setTempListCategoryDetailShare and
 * setCurrentItem to have been called first.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.model.HomeDetailLayoutType
import com.pelveno.viewer.document.pdfreader.base.model.HomeDisplayViewMode
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareDataViewModel : ViewModel() {
    /**
     * Exposed read-only through listCategoryDetailShare and written only by
     * setListCategoryDetailShare and clearData.
     */
    private val listCategoryDetailDataShare: MutableLiveData<ArrayList<DataFileDto>> =
        MutableLiveData()
    /**
     * This is the list that currentPosition searches, not listCategoryDetailDataShare.
     */
    private val tempListCategoryDetailDataShare: MutableLiveData<ArrayList<DataFileDto>> =
        MutableLiveData()

    /**
     * Filled by loadFileList, one list per FileType case, with every unmatched type landing in
     * mTxtFilesList.
     */
    val mAllFilesList = MutableLiveData<ArrayList<DataFileDto>>()
    val mPdfFilesList = MutableLiveData<ArrayList<DataFileDto>>()
    val mWordFilesList = MutableLiveData<ArrayList<DataFileDto>>()
    val mExcelFilesList = MutableLiveData<ArrayList<DataFileDto>>()
    val mPptFilesList = MutableLiveData<ArrayList<DataFileDto>>()
    val mTxtFilesList = MutableLiveData<ArrayList<DataFileDto>>()
    /**
     * Filled by loadListRecent, which always sets all six lists together.
     */
    val mAllFilesListRecent = MutableLiveData<ArrayList<DataFileDto>>()
    val mPdfFilesListRecent = MutableLiveData<ArrayList<DataFileDto>>()
    val mWordFilesListRecent = MutableLiveData<ArrayList<DataFileDto>>()
    val mExcelFilesListRecent = MutableLiveData<ArrayList<DataFileDto>>()
    val mPptFilesListRecent = MutableLiveData<ArrayList<DataFileDto>>()
    val mTxtFilesListRecent = MutableLiveData<ArrayList<DataFileDto>>()
    /**
     * Filled by loadListFavorite in the same way as the recent lists.
     */
    val mAllFilesListFavorite = MutableLiveData<ArrayList<DataFileDto>>()
    val mPdfFilesListFavorite = MutableLiveData<ArrayList<DataFileDto>>()
    val mWordFilesListFavorite = MutableLiveData<ArrayList<DataFileDto>>()
    val mExcelFilesListFavorite = MutableLiveData<ArrayList<DataFileDto>>()
    val mPptFilesListFavorite = MutableLiveData<ArrayList<DataFileDto>>()
    val mTxtFilesListFavorite = MutableLiveData<ArrayList<DataFileDto>>()

    /**
     * Both sizes are taken from list.size when the matching setter runs; clearData does not touch
     * them.
     */
    var mCurrentCategoryDetailDataShareSize = 0
        private set
    var mTempCategoryDetailDataShareSize = 0
        private set
    /**
     * clearData swaps in a new instance, so anything that got currentItem earlier keeps the old
     * LiveData and sees no later setCurrentItem values.
     */
    var mCurrentItem = MutableLiveData<DataFileDto>()
    val mDisplayViewMode = MutableLiveData(HomeDisplayViewMode.MODE_DOCUMENT)
    var mHomeDetailLayoutType = MutableLiveData(HomeDetailLayoutType.LIST_LAYOUT)
    /**
     * A SupervisorJob keeps one failed load from cancelling the other coroutines in uiScope.
     */
    private val viewModelJob = SupervisorJob()
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    /**
     * These defaults are overwritten by updateSortValue in init.
     */
    var currentSortType: HomeSortType = HomeSortType.SORT_MAX_TO_MIN
    var currentSortBy: SortByType = SortByType.SORT_BY_NAME

    init {
        updateSortValue()
    }

    fun changeDisplayMode(mode: HomeDisplayViewMode) {
        // Skips the write when the mode is unchanged, so observers are not notified again for the
        // same value.
        if (mDisplayViewMode.value == mode) {
            return
        }
        mDisplayViewMode.value = mode
    }

    fun changeLayoutType() {
        // A null value falls into the else branch and becomes LIST_LAYOUT.
        if (mHomeDetailLayoutType.value == HomeDetailLayoutType.LIST_LAYOUT) {
            mHomeDetailLayoutType.value = HomeDetailLayoutType.GRID_LAYOUT
        } else {
            mHomeDetailLayoutType.value = HomeDetailLayoutType.LIST_LAYOUT
        }
    }

    /**
     * Uses setValue, so this must run on the main thread, as must the other direct setters.
     */
    fun clearData() {
        listCategoryDetailDataShare.value = ArrayList()
        tempListCategoryDetailDataShare.value = ArrayList()
        mCurrentItem = MutableLiveData()
    }

    // Copies every item so the returned list shares no objects with the input
    fun disconnectDataLinked(array: ArrayList<DataFileDto>): ArrayList<DataFileDto> {
        val listData = java.util.ArrayList<DataFileDto>()
        for (document in array) {
            val documentConvert = DataFileDto(
                document.path, document.name, document.fileType, document.dataString,
                document.sizeString, document.date, document.longSize, document.dateModification,
                document.isChecked, document.uriString, document.isHidden, document.iconData,
                document.dateOpen
            )
            // isFavorite is not a constructor argument here, so it is copied separately. Field
            // values are passed as they are, so a mutable field object is still shared.
            documentConvert.isFavorite = document.isFavorite
            listData.add(documentConvert)
        }
        return listData
    }

    val currentItem: LiveData<DataFileDto>
        get() = mCurrentItem

    /**
     * Matches by path rather than by object, so a copy made by disconnectDataLinked still finds
     * its entry. Example: temp paths [a, b, c] with current path b gives 1, and current path d
     * leaves dataConvert null, so indexOf returns -1. The result is 0 when either the current item
     * or the temp list is null.
     */
    val currentPosition: Int
        get() {
            val dataFileDto = mCurrentItem.value
            var dataConvert: DataFileDto? = null
            val listDataOrigin = tempListCategoryDetailDataShare.value
            if (listDataOrigin != null) {
                for (item in listDataOrigin) {
                    if (item.path == dataFileDto?.path) {
                        dataConvert = item
                        break
                    }
                }
            }
            return if (dataFileDto != null
                && tempListCategoryDetailDataShare.value != null
            ) tempListCategoryDetailDataShare.value!!.indexOf(
                dataConvert
            ) else 0
        }
    val listCategoryDetailShare: LiveData<ArrayList<DataFileDto>>
        get() = listCategoryDetailDataShare
    val tempListCategoryDetailShare: LiveData<ArrayList<DataFileDto>>
        get() = tempListCategoryDetailDataShare

    /**
     * Pairs are handled in order, and each withContext suspends until its copy is done, so the
     * lists are posted one after another. A repeated FileType overwrites the earlier list.
     */
    fun loadFileList(listAll: ArrayList<Pair<FileType, ArrayList<DataFileDto>>>) {
        uiScope.launch(Dispatchers.Main) {
            for (item in listAll) {
                when (item.first) {
                    FileType.TYPE_ALL -> mAllFilesList.value = withContext(Dispatchers.Default){
                        disconnectDataLinked(item.second)
                    }

                    FileType.TYPE_PDF -> mPdfFilesList.value = withContext(Dispatchers.Default){
                        disconnectDataLinked(item.second)
                    }

                    FileType.TYPE_WORD -> mWordFilesList.value = withContext(Dispatchers.Default){
                        disconnectDataLinked(item.second)
                    }

                    FileType.TYPE_EXCEL -> mExcelFilesList.value = withContext(Dispatchers.Default){
                        disconnectDataLinked(item.second)
                    }

                    FileType.TYPE_PPT -> mPptFilesList.value = withContext(Dispatchers.Default){
                        disconnectDataLinked(item.second)
                    }

                    else -> mTxtFilesList.value = withContext(Dispatchers.Default){
                        disconnectDataLinked(item.second)
                    }
                }
            }
        }
    }

    /**
     * The six lists are filled off the main thread and assigned only after withContext returns, so
     * observers never see a half-built list. fileType is an Int matched against ordinals, so any
     * unmatched value, including TYPE_ALL's ordinal, goes to the txt list. The all list holds
     * every item.
     */
    fun loadListFavorite(array: ArrayList<DataFileDto>) {
        val allFile = arrayListOf<DataFileDto>()
        val pdfFile = arrayListOf<DataFileDto>()
        val wordFile = arrayListOf<DataFileDto>()
        val excelFile = arrayListOf<DataFileDto>()
        val pptFile = arrayListOf<DataFileDto>()
        val txtFile = arrayListOf<DataFileDto>()

        uiScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Default){
                val listReference = disconnectDataLinked(array)
                allFile.addAll(listReference)
                for (item in listReference) {
                    when(item.fileType){
                        FileType.TYPE_PDF.ordinal -> pdfFile.add(item)
                        FileType.TYPE_WORD.ordinal -> wordFile.add(item)
                        FileType.TYPE_EXCEL.ordinal -> excelFile.add(item)
                        FileType.TYPE_PPT.ordinal -> pptFile.add(item)
                        else -> txtFile.add(item)
                    }
                }
            }

            mAllFilesListFavorite.value = allFile
            mPdfFilesListFavorite.value = pdfFile
            mWordFilesListFavorite.value = wordFile
            mExcelFilesListFavorite.value = excelFile
            mPptFilesListFavorite.value = pptFile
            mTxtFilesListFavorite.value = txtFile
        }
    }

    /**
     * Same split as loadListFavorite, written to the recent fields instead.
     */
    fun loadListRecent(array: ArrayList<DataFileDto>) {
        val allFile = arrayListOf<DataFileDto>()
        val pdfFile = arrayListOf<DataFileDto>()
        val wordFile = arrayListOf<DataFileDto>()
        val excelFile = arrayListOf<DataFileDto>()
        val pptFile = arrayListOf<DataFileDto>()
        val txtFile = arrayListOf<DataFileDto>()

        uiScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Default){
                val listReference = disconnectDataLinked(array)
                allFile.addAll(listReference)
                for (item in listReference) {
                    when(item.fileType){
                        FileType.TYPE_PDF.ordinal -> pdfFile.add(item)
                        FileType.TYPE_WORD.ordinal -> wordFile.add(item)
                        FileType.TYPE_EXCEL.ordinal -> excelFile.add(item)
                        FileType.TYPE_PPT.ordinal -> pptFile.add(item)
                        else -> txtFile.add(item)
                    }
                }
            }
            mAllFilesListRecent.value = allFile
            mPdfFilesListRecent.value = pdfFile
            mWordFilesListRecent.value = wordFile
            mExcelFilesListRecent.value = excelFile
            mPptFilesListRecent.value = pptFile
            mTxtFilesListRecent.value = txtFile
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops any load still running, so it cannot write to LiveData after
        // the ViewModel is cleared.
        viewModelJob.cancel()
    }

    fun setCurrentItem(dto: DataFileDto) {
        mCurrentItem.value = dto
    }

    fun setListCategoryDetailShare(list: ArrayList<DataFileDto>) {
        listCategoryDetailDataShare.value = list
        // The size is stored alongside the list so callers can read it without unwrapping the
        // LiveData.
        mCurrentCategoryDetailDataShareSize = list.size
    }

    fun setTempListCategoryDetailShare(list: java.util.ArrayList<DataFileDto>) {
        tempListCategoryDetailDataShare.value = list
        mTempCategoryDetailDataShareSize = list.size
    }

    fun updateSortValue() {
        // When the key is missing, the default makes the comparison equal and keeps
        // SORT_MAX_TO_MIN. Any other stored number, valid or not, becomes SORT_MIN_TO_MAX.
        var sortType = HomeSortType.SORT_MAX_TO_MIN
        if (CommonSharedPreferences.getInstance()
                .getInt("PRE_KEY_SORT_TYPE", HomeSortType.SORT_MAX_TO_MIN.value) != sortType.value
        ) {
            sortType = HomeSortType.SORT_MIN_TO_MAX
        }
        var sortBy = SortByType.SORT_BY_NAME
        // Unlike the sort type, which is compared with .value, this key stores an ordinal and
        // defaults to 0.
        val typeBySort: Int = CommonSharedPreferences.getInstance().getInt(
            "PRE_KEY_SORT_BY",
            0
        )
        // A stored number that matches no ordinal keeps SORT_BY_NAME. For example, 99 gives name
        // sorting.
        if (typeBySort == SortByType.SORT_BY_NAME.ordinal) {
            sortBy = SortByType.SORT_BY_NAME
        } else if (typeBySort == SortByType.SORT_BY_DATE.ordinal) {
            sortBy = SortByType.SORT_BY_DATE
        } else if (typeBySort == SortByType.SORT_BY_SIZE.ordinal) {
            sortBy = SortByType.SORT_BY_SIZE
        } else if (typeBySort == SortByType.SORT_BY_TYPE.ordinal) {
            sortBy = SortByType.SORT_BY_TYPE
        } else if (typeBySort == SortByType.SORT_BY_OTHER.ordinal) {
            sortBy = SortByType.SORT_BY_OTHER
        }
        // Both fields are assigned only after both reads finish, so they always come from the same
        // call.
        currentSortBy = sortBy
        currentSortType = sortType
    }
}
