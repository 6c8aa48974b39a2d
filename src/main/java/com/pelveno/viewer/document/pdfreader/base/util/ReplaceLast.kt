package com.pelveno.viewer.document.pdfreader.base.util

/** Replaces the last occurrence of [old]; the string is returned unchanged when it has none. */
fun String.replaceLast(old: String, new: String): String {
    val index = lastIndexOf(old)
    return if (index < 0) this else replaceRange(index, index + old.length, new)
}
