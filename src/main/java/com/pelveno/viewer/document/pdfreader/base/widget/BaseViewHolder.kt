package com.pelveno.viewer.document.pdfreader.base.widget

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder over a binding. B is out, so any holder counts as a BaseViewHolder<ViewDataBinding>.
 */
open class BaseViewHolder<out B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    val mContext: Context get() = binding.root.context
}
