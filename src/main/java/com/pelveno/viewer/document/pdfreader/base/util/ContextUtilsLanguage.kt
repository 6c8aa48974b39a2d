package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context
import android.content.res.Configuration
import com.pelveno.viewer.document.pdfreader.base.model.LanguageItem
import java.util.Locale

object ContextUtilsLanguage {
    /**
     * A context whose resources use the given language code. "zh-TW" is split into language and
     * region, as UtilsApp.setSystemLocale does.
     */
    fun updateLocale(context: Context, language: String): Context {
        val locale = if (language == LanguageItem.CHINESE_TR.code) {
            val codes = language.split("-")
            Locale(codes[0], codes[1])
        } else {
            Locale(language)
        }
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
