/*
 * Compares an old and a new FileListChildDto list for DiffUtil, so that a RecyclerView adapter can
 * dispatch per-row inserts, removals and changes. A row counts as the same item only when title,
 * path, checked state and file size all match. Its content is then compared with equals.
 */
package com.pelveno.viewer.document.pdfreader.base.widget

import androidx.recyclerview.widget.DiffUtil
import com.pelveno.viewer.document.pdfreader.base.model.FileListChildDto

class HomeCategoryDiffCallback(
    private val oldHomeSubListDtoList: ArrayList<FileListChildDto>,
    private val newHomeSubListDtoList: ArrayList<FileListChildDto>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldHomeSubListDtoList.size
    }

    override fun getNewListSize(): Int {
        return newHomeSubListDtoList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldHomeSubListDtoList[oldItemPosition]
        val newItem = newHomeSubListDtoList[newItemPosition]

        // Because isChecked and fileSize are part of identity, toggling the check or changing the
        // size makes DiffUtil treat the row as removed and re-inserted rather than changed.
        return (oldItem.title == newItem.title
                && oldItem.pathString == newItem.pathString
                && oldItem.isChecked == newItem.isChecked
                && oldItem.fileSize == newItem.fileSize
                )
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldHomeSubListDtoList[oldItemPosition]
        val newItem = newHomeSubListDtoList[newItemPosition]

        // Relies on FileListChildDto.equals; DiffUtil calls this only for pairs that already
        // passed areItemsTheSame.
        return oldItem == newItem
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The default payload is null, so a changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
