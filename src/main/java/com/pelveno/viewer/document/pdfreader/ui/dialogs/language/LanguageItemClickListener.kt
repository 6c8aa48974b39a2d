/*
 * Handles a tap on one language row by passing the row's LanguageDto and the holder's current
 * layout position to the holder's callback.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs.language

import android.view.View
import com.pelveno.viewer.document.pdfreader.base.model.LanguageDto
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener

class LanguageItemClickListener(
    private val vh: LanguageItemVH,
    private val data: LanguageDto,
) : OnSingleClickListener() {
    override fun onSingleClick(view: View?) {
        vh.callback.onClick(data, vh.layoutPosition)
    }
}
