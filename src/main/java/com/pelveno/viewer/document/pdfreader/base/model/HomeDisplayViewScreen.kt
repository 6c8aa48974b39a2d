/*
 * Screen choices: all files, or one of five document formats.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class HomeDisplayViewScreen {
    SCREEN_ALL, SCREEN_PDF, SCREEN_WORD, SCREEN_EXCEL, SCREEN_PPT, SCREEN_TXT
}
