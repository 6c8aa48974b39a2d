package com.pelveno.viewer.document.pdfreader.base.widget.rating

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The star bar of the rate dialog; the dialog reads the chosen number of stars from [getRating].
 */
class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs)
