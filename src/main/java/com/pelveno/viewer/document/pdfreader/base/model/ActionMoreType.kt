/*
 * Enumerates eight action kinds, from sharing and favoriting to hiding, opening a location and
 * compressing.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class ActionMoreType {
    ACTION_SHARE,
    ACTION_FAVORITE,
    ACTION_OPEN_WITH,
    ACTION_OPEN_AS,
    ACTION_ABOUT,
    ACTION_HIDE,
    ACTION_OPEN_FILE_LOCATION,
    ACTION_COMPRESS,
}
