package com.pelveno.viewer.document.pdfreader.base.util

/**
 * A button's title and the action it runs, like [CommonAction], but the action receives a value
 * from the dialog (for example whether a checkbox was ticked).
 */
class CommonActionWithValue(var title: String? = null, var action: ((String) -> Unit)? = null)
