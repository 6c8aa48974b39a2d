/*
 * Enumerates three dark mode choices, each paired with a distinct integer value.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class DarkModeType(val value: Int)
{
    AUTO(100),

    DARK(200),

    LIGHT(300)
}
