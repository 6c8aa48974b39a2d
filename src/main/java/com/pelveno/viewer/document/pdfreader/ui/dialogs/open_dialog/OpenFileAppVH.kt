/*
 * Row holder for the app list that keeps the adapter's click listener next to the row binding, so
 * bind can reach both.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs.open_dialog

import com.pelveno.viewer.document.pdfreader.base.widget.BaseViewHolder
import com.pelveno.viewer.document.pdfreader.databinding.ItemOpenFileAppBinding

class OpenFileAppVH(
    binding: ItemOpenFileAppBinding,
    callback: OpenFileAppAdapter.AppsAdapterListener
) : BaseViewHolder<ItemOpenFileAppBinding>(binding) {

    val callback: OpenFileAppAdapter.AppsAdapterListener = callback
}
