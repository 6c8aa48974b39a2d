/*
 * Holds one row of the language list. It wraps the item binding and keeps the click callback that
 * LanguageItemClickListener calls when a row is tapped.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs.language

import com.pelveno.viewer.document.pdfreader.base.ItemClickListener
import com.pelveno.viewer.document.pdfreader.base.model.LanguageDto
import com.pelveno.viewer.document.pdfreader.base.widget.BaseViewHolder
import com.pelveno.viewer.document.pdfreader.databinding.ItemSelectLanguageBinding

class LanguageItemVH(view: ItemSelectLanguageBinding,
                     val callback: ItemClickListener<LanguageDto>) : BaseViewHolder<ItemSelectLanguageBinding>(view)
