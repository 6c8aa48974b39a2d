/*
 * Lets subclasses render the rows of a shared list. RecyclerView asks for holders through
 * getViewHolder and binds each position either fully through bind or, when payloads arrive, once
 * per payload through bindPayload. The item count is read live from the list, so changes made by
 * its owner are reflected only after the owner notifies this adapter.
 */
package com.pelveno.viewer.document.pdfreader.base.widget

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over the given list (kept, not copied): getViewHolder makes the rows, bind fills them,
 * and bindPayload handles each payload of a partial change.
 */
abstract class BaseListAdapter<T>(private val mListData: MutableList<out T>) :
    RecyclerView.Adapter<BaseViewHolder<ViewDataBinding>>() {

    abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding
    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding>
    abstract fun bind(holder: BaseViewHolder<ViewDataBinding>, item: T, position: Int)
    abstract fun bindPayload(holder: BaseViewHolder<ViewDataBinding>, item: T, position: Int, payload: Any)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> =
        getViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        bind(holder, mListData[position], position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int, payloads: MutableList<Any>) {
        // No payloads means a full rebind, as RecyclerView expects.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Each payload is handled on its own and bind is skipped, so with two payloads
            // bindPayload runs twice for the same row.
            payloads.forEach { bindPayload(holder, mListData[position], position, it) }
        }
    }

    override fun getItemCount(): Int = mListData.size
}
