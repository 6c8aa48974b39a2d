/*
 * Applies a language chosen on the home screen. It saves the language code, sets it as the locale
 * on the application context, and then asks for confirmation in a dialog whose OK calls
 * checkExitFragment. A null choice does nothing.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.model.LanguageDto
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogConfirm

class HomeFragmentLanguageClick(
    private val fragment: HomeFragment
) : (LanguageDto?) -> Unit {

    override fun invoke(languageDto: LanguageDto?) {
        languageDto?.let {
            // The language is saved and applied before the confirmation, so pressing Cancel keeps
            // the new language.
            CommonSharedPreferences.getInstance().saveLanguage(languageDto.data.code)
            UtilsApp.setSystemLocale(languageDto.data.code, ReaderApp.context())

            val title = fragment.getStringRes(R.string.text_change_language)
            val message = fragment.getStringRes(R.string.text_confirm_exit)
            val actionFirst = CommonAction(fragment.getStringRes(R.string.cancel))
            val actionEnd = CommonAction(fragment.getStringRes(R.string.ok)) {
                fragment.checkExitFragment()
            }

            DialogConfirm().apply {
                this.actionFirst = actionFirst
                this.actionSecond = null
                this.actionEnd = actionEnd
                this.title = title
                this.message = message
                // The dialog is skipped when there is no activity, the activity is finishing, or
                // the title is blank. The saved language remains in effect either way.
                if (fragment.activity == null || fragment.activity?.isFinishing == true || title.isNullOrBlank()) {

                } else {
                    show(fragment.activity?.supportFragmentManager)
                }
            }
        }
    }

}
