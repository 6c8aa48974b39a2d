/*
 * Names the screens that can be opened, each with a string key.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class OpenScreenType(val value: String) {
    OPEN_FILE("open_file"),
    OPEN_PREMIUM("open_premium");
}
