/*
 * Receives list item taps, favorite taps and more-option taps with their position.
 */
package com.pelveno.viewer.document.pdfreader.base

interface ItemClickListener<T> {
    fun onClick(item: T, position: Int)
    fun onFavoriteClick(item: T, position: Int)
    fun onMoreOptionClick(item: T, position: Int)
}
