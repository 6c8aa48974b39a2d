/*
 * Names script groups; OCRLanguage stores their ordinals, so order matters.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class OCRLanguageType {
    LATIN, CHINESE, DEVANAGARI, JAPANESE, KOREAN,
}
