/*
 * Five sort keys: name, date, size, type and other.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class SortByType {
    SORT_BY_NAME,
    SORT_BY_DATE,
    SORT_BY_SIZE,
    SORT_BY_TYPE,
    SORT_BY_OTHER
}
