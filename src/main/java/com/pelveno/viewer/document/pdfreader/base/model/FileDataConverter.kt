/*
 * Converts a list of strings to a comma-terminated string and back. For example, ["a","b"] becomes
 * "a,b,", which splits to "a", "b" and a trailing empty part that is dropped.
 */
package com.pelveno.viewer.document.pdfreader.base.model

class FileDataConverter {
    fun toPreviewImages(string: String?): ArrayList<String> {
        if (string.isNullOrEmpty()) return arrayListOf()

        val arrData = string.split(",")
        val listData: ArrayList<String> = arrayListOf()
        arrData.forEach {
            if (it.isNotEmpty()) {
                listData.add(it)
            }
        }
        return listData
    }

    fun toString(list: ArrayList<String>?): String {
        if (list == null) return ""
        var strData = ""
        list.forEach {
            strData += "$it,"
        }
        return strData
    }
}
