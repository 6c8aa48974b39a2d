/*
 * Compares an old and a new HomeListDto list for DiffUtil, so that a RecyclerView adapter can
 * dispatch per-row inserts, removals and changes. A row counts as the same item only when title,
 * path, date string and child list all match. Its content is then compared with equals.
 */
package com.pelveno.viewer.document.pdfreader.base.widget

import androidx.recyclerview.widget.DiffUtil
import com.pelveno.viewer.document.pdfreader.base.model.HomeListDto

class HomeDiffCallback(
    private val oldHomeSubListDtoList: ArrayList<HomeListDto>,
    private val newHomeSubListDtoList: ArrayList<HomeListDto>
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

        // listChild is compared with ==, that is, element by element with equals, so any change
        // inside a group's children makes DiffUtil treat the group row as removed and re-inserted.
        return (oldItem.title == newItem.title
                && oldItem.pathString == newItem.pathString
                && oldItem.dateString == newItem.dateString
                && oldItem.listChild == newItem.listChild
                )
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldHomeSubListDtoList[oldItemPosition]
        val newItem = newHomeSubListDtoList[newItemPosition]

        // Relies on HomeListDto.equals; DiffUtil calls this only for pairs that already passed
        // areItemsTheSame.
        return oldItem == newItem
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The default payload is null, so a changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
