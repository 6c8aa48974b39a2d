/*
 * Compares an old and a new list of DataFileDto for DiffUtil, so that a RecyclerView adapter can
 * update only the rows that changed. Item identity is name, path, checked state and size. Content
 * equality also adds date and the favorite flag.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import androidx.recyclerview.widget.DiffUtil

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

class DefaultDiffCallback(
    private val oldHomeSubListDtoList: ArrayList<DataFileDto>,
    private val newHomeSubListDtoList: ArrayList<DataFileDto>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldHomeSubListDtoList.size
    }

    override fun getNewListSize(): Int {
        return newHomeSubListDtoList.size
    }

    /**
     * Checked state and size are part of identity, so toggling a checkbox makes DiffUtil treat the
     * row as removed and inserted, not changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldHomeSubListDtoList[oldItemPosition]
        val newItem = newHomeSubListDtoList[newItemPosition]
        return oldItem.name == newItem.name && oldItem.path == newItem.path && oldItem.isChecked == newItem.isChecked && oldItem.longSize == newItem.longSize

    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldHomeSubListDtoList[oldItemPosition]
        val newItem = newHomeSubListDtoList[newItemPosition]
        return oldItem.name == newItem.name && oldItem.path == newItem.path && oldItem.isChecked == newItem.isChecked && oldItem.longSize == newItem.longSize && oldItem.date == newItem.date && oldItem.isFavorite == newItem.isFavorite
    }

    /**
     * DiffUtil calls this only for rows that are the same item but whose contents differ, so date
     * or favorite must differ here. For example, a row whose date alone changed gets null and is
     * fully rebound.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldHomeSubListDtoList[oldItemPosition]
        val newItem = newHomeSubListDtoList[newItemPosition]
        return if (oldItem.isFavorite != newItem.isFavorite) {
            "PAYLOAD_FAVORITE"
        } else {
            null
        }
    }
}
