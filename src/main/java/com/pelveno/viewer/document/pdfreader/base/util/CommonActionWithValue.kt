package com.pelveno.viewer.document.pdfreader.base.util

/**
 * A button title with the action it runs; the action receives the value the dialog reports.
 */
class CommonActionWithValue(var title: String? = null, var action: ((String) -> Unit)? = null)
