/*
 * Holds a list row binding together with the click listener that HomeDetailFragmentAdapter's bind
 * wires to the row's container, favorite button and more-action button.
 */
package com.pelveno.viewer.document.pdfreader.ui.home.viewholder

import com.pelveno.viewer.document.pdfreader.base.ItemClickListener
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.widget.BaseViewHolder
import com.pelveno.viewer.document.pdfreader.databinding.HomeDetailItemListBinding

class HomeDetailVH(
    binding: HomeDetailItemListBinding,
    val callback: ItemClickListener<DataFileDto>
) : BaseViewHolder<HomeDetailItemListBinding>(binding)
