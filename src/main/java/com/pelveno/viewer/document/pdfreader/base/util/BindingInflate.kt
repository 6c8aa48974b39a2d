/*
 * Inflates a data-binding layout with the receiver ViewGroup as its parent.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

inline fun <reified T : ViewDataBinding> ViewGroup.bindingInflate(@LayoutRes layoutId: Int): T {
    // Passing this with attachToRoot false gives the root the parent's layout params, but the
    // caller must add the view.
    return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, false, null)
}
