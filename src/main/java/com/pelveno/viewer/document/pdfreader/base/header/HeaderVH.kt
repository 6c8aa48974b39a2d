/*
 * Holds a header row's binding together with the OnclickAction that HeaderPathAdapter.bind invokes
 * when the row is tapped.
 */
package com.pelveno.viewer.document.pdfreader.base.header

import com.pelveno.viewer.document.pdfreader.base.widget.BaseViewHolder
import com.pelveno.viewer.document.pdfreader.databinding.ItemHeaderListBinding

class HeaderVH(
    binding: ItemHeaderListBinding,
    val callback: HeaderPathAdapter.OnclickAction
) :
    BaseViewHolder<ItemHeaderListBinding>(binding)
