/*
 * Lists every LanguageItem with the language saved in CommonSharedPreferences marked, and reports
 * the tapped entry through actionOk. A tap moves the selection flag to that row and posts a list
 * refresh, then after a short delay invokes actionOk and dismisses.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import androidx.databinding.ViewDataBinding
import com.pelveno.viewer.document.pdfreader.base.ItemClickListener
import com.pelveno.viewer.document.pdfreader.base.model.LanguageDto
import com.pelveno.viewer.document.pdfreader.base.model.LanguageItem
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogSelectLanguageBinding
import com.pelveno.viewer.document.pdfreader.ui.dialogs.language.SelectLanguageAdapter
import android.view.LayoutInflater

class DialogSelectLanguage : BaseDialog<DialogSelectLanguageBinding>() {
    override fun initBinding(): DialogSelectLanguageBinding {
        return DialogSelectLanguageBinding.inflate(LayoutInflater.from(context))
    }

    var actionOk: ((LanguageDto) -> Unit)? = null
    override fun initView() {
        var selected = ""
        selected = CommonSharedPreferences.getInstance().getLanguage()
        val languages = arrayListOf<LanguageDto>()
        // Each entry is marked selected when its code equals the stored language code.
        LanguageItem.values().forEach {
            languages.add(LanguageDto(it, selected == it.code))
        }
        // lateinit lets the click listener, created inside the adapter's constructor call, refer
        // to the adapter before that assignment finishes.
        lateinit var adapter: SelectLanguageAdapter
        adapter = SelectLanguageAdapter(arrayListOf(), object : ItemClickListener<LanguageDto> {
            override fun onClick(data: LanguageDto, pos: Int) {
                // Only the entry at the tapped position ends up selected; every other flag is
                // cleared.
                languages.forEachIndexed { index, languageDto ->
                    languageDto.isSelected = index == pos
                }
                getMBinding()?.dialogSelectLanguageRadioRcv?.post(
                    Runnable {
                        adapter.updateDataDiff(languages)
                    }
                )
                // The 200 ms delay gives the posted list update a chance to be drawn before the
                // callback runs and the dialog closes.
                getMBinding()?.dialogSelectLanguageRadioRcv?.postDelayed(Runnable {
                    actionOk?.invoke(data)
                    dismissAllowingStateLoss()
                }, 200)
            }

            override fun onFavoriteClick(data: LanguageDto, pos: Int) {

            }

            override fun onMoreOptionClick(data: LanguageDto, pos: Int) {

            }
        })
        getMBinding()?.dialogSelectLanguageRadioRcv?.adapter = adapter
        // The adapter is constructed with an empty list and filled here with the prepared entries.
        adapter.updateDataDiff(languages)
    }
}
