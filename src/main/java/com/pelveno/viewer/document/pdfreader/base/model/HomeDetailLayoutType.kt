/*
 * Two layout choices, list or grid, with no data.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class HomeDetailLayoutType {
    LIST_LAYOUT, GRID_LAYOUT
}
