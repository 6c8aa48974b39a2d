/*
 * Sort directions, each with a sign value: 1 for max to min, -1 for min to max.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class HomeSortType(val value: Int) {
    SORT_MAX_TO_MIN(1),
    SORT_MIN_TO_MAX(-1)
}
