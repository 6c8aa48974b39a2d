/*
 * Result kinds: success variants alongside named failures such as IO and out-of-memory exceptions.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class ResultType {
    LIMIT_SHARE_FILE,
    NO_HAVE_FILE,
    ERROR,
    OTHER,
    SAF_SD_CARD,
    SUCCESS,
    SUCCESS_SORT,
    INVALID_NAME,
    EXIST_FILE,
    UPDATE_ALL_PAYLOAD,
    EXCEPTION_STREAM_NOT_FOUND,
    EXCEPTION_IO,
    EXCEPTION_OOM

}
