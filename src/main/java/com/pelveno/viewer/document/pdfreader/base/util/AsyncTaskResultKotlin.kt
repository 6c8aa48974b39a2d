/*
 * Carries the outcome of background work as a value or a throwable, tagged with a ResultType. The
 * throwable constructor always tags ERROR, while the value constructors tag OTHER unless a type is
 * passed.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import com.pelveno.viewer.document.pdfreader.base.model.ResultType

class AsyncTaskResultKotlin<T> {
    @JvmField
    val result: T?
    @JvmField
    val exception: Throwable?
    var resultType: ResultType = ResultType.OTHER
    constructor(result: T) {
        this.result = result
        exception = null
        resultType = ResultType.OTHER
    }

    constructor(result: T, resultType: ResultType) {
        this.result = result
        exception = null
        this.resultType = resultType
    }

    /**
     * The exception is nullable, so an ERROR result may hold no throwable; check resultType rather
     * than exception.
     */
    constructor(exception: Throwable?) {
        this.result = null
        this.exception = exception
        resultType = ResultType.ERROR
    }

    constructor(resultType: ResultType) {
        result = null
        this.exception = null
        this.resultType = resultType
    }

    fun interface Callback<T> {
        fun onResult(result: T)
    }
}
