/*
 * Adapter for the language list. Each row binds item_select_language through LanguageItemVH, which
 * is handed the callback. A tap on the row's action view goes to a LanguageItemClickListener built
 * from that holder and item. updateDataDiff replaces the rows in place and redraws them all.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs.language

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.ItemClickListener
import com.pelveno.viewer.document.pdfreader.base.model.LanguageDto
import com.pelveno.viewer.document.pdfreader.base.util.bindingInflate
import com.pelveno.viewer.document.pdfreader.base.widget.BaseListAdapter
import com.pelveno.viewer.document.pdfreader.base.widget.BaseViewHolder
import com.pelveno.viewer.document.pdfreader.databinding.ItemSelectLanguageBinding

/**
 * Radio rows of the language dialog: each shows the language's name, checked when selected.
 */
class SelectLanguageAdapter(
    private val listData: ArrayList<LanguageDto>,
    private val callback: ItemClickListener<LanguageDto>
) : BaseListAdapter<LanguageDto>(listData) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding =
        parent.bindingInflate<ItemSelectLanguageBinding>(R.layout.item_select_language)

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> =
        LanguageItemVH(createBinding(parent, viewType) as ItemSelectLanguageBinding, callback)

    override fun bind(holder: BaseViewHolder<ViewDataBinding>, item: LanguageDto, position: Int) {
        // Holders of any other class are left unbound.
        if (holder is LanguageItemVH) {
            holder.binding.itemSelectLanguageRb.text = item.data.value
            holder.binding.itemSelectLanguageRb.isChecked = item.isSelected
            // A fresh listener is set on every bind, so a recycled holder reports its current item
            // and not the one it showed before.
            holder.binding.itemSelectLanguageActionView.setOnClickListener(LanguageItemClickListener(holder, item))
        }
    }

    override fun bindPayload(holder: BaseViewHolder<ViewDataBinding>, item: LanguageDto, position: Int, payload: Any) {
        // The payload is ignored, so a partial update rebinds the whole row.
        bind(holder, item, position)
    }

    /** Shows the given rows in place of the current ones. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateDataDiff(list: ArrayList<LanguageDto>) {
        // Copying first keeps this correct when list is listData itself; without the copy, clear
        // would empty the source before addAll.
        val rows = ArrayList(list)
        listData.clear()
        listData.addAll(rows)
        notifyDataSetChanged()
    }
}
