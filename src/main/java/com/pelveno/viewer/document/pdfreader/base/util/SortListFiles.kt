/*
 * Compares DataFileDto items by the key a SortByType picks, multiplying each result by asc, so -1
 * reverses the order. Date and size are also negated, so an asc of 1 puts the newest and largest
 * first, while name and type run from A to Z.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import java.util.Comparator
import java.util.Locale

class SortListFiles(sortBy: SortByType, asc: Int) : Comparator<DataFileDto> {
    private var sort = SortByType.SORT_BY_OTHER
    private var asc = 1

    init {
        this.asc = asc
        this.sort = sortBy
    }

    override fun compare(file1: DataFileDto, file2: DataFileDto): Int {

        when(sort){
            SortByType.SORT_BY_NAME -> {
                return this.asc * file1.name.compareTo(file2.name, true)
            }
            SortByType.SORT_BY_DATE -> {
                return -this.asc * file1.date.compareTo(file2.date)
            }
            SortByType.SORT_BY_SIZE -> {
                return -this.asc * file1.longSize.compareTo(file2.longSize)
            }
            SortByType.SORT_BY_TYPE -> {
                val s1: String = getExtension(file1.name)
                val s2: String = getExtension(file2.name)
                val result = this.asc * s1.compareTo(s2)
                return if(result == 0){
                    // When the extensions are equal, this falls back to case-insensitive name
                    // order.
                    this.asc * file1.name.compareTo(file2.name,true)
                } else{
                    result
                }
            }
            else -> return 0
        }
    }

    companion object {
        private fun getExtension(str: String): String {
            // With no dot, lastIndexOf gives -1, so the whole name is kept: "Report.PDF" yields
            // "pdf", and "README" yields "readme".
            var result = str.substring(str.lastIndexOf(".") + 1)
            result = result.lowercase(Locale.getDefault())
            return result
        }
    }
}
