/*
 * Single-method callback that delivers progress values of type T, usable as a lambda.
 */
package com.pelveno.viewer.document.pdfreader.base

fun interface OnProgressUpdate<T> {
    fun onUpdate(value: T)
}
