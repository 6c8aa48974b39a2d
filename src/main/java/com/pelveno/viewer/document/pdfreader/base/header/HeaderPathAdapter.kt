/*
 * Shows a row of header items, each built from a HeaderDto, as either an icon or a text title, and
 * reports a tap by passing that item's path to an OnclickAction. getViewHolder wraps each inflated
 * row in a HeaderVH that carries the callback. bind then reads the data straight from listData by
 * position rather than from its item argument. A row's view type is the dto's raw type value,
 * which is matched against HeaderType ordinals.
 */
package com.pelveno.viewer.document.pdfreader.base.header

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.model.HeaderDto
import com.pelveno.viewer.document.pdfreader.base.model.HeaderType
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.util.bindingInflate
import com.pelveno.viewer.document.pdfreader.base.widget.BaseListAdapter
import com.pelveno.viewer.document.pdfreader.base.widget.BaseViewHolder
import com.pelveno.viewer.document.pdfreader.databinding.ItemHeaderListBinding

class HeaderPathAdapter(
    val listData: ArrayList<HeaderDto>,
    val callback: OnclickAction
) : BaseListAdapter<Any>(listData) {
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {
        return parent.bindingInflate(R.layout.item_header_list)
    }

    /**
     * Does nothing unless the holder is a HeaderVH; the click listener calls the holder's
     * callback, which is the same one getViewHolder handed in.
     */
    override fun bind(holder: BaseViewHolder<ViewDataBinding>, item: Any, position: Int) {
        if (holder is HeaderVH) {
            holder.binding.apply {
                this@HeaderPathAdapter.listData[position].apply {
                    itemHeaderContainer.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            holder.callback.onClick(this@apply.path)
                        }
                    })
                    val type = this@HeaderPathAdapter.listData[position].type
                    // TYPE_ICON shows the icon and the leading spacer and hides the title.
                    // TYPE_ICON_PATH also shows the icon but sets the container background to
                    // transparent_color. Any other type value shows the title text instead of the
                    // icon.
                    if (type == HeaderType.TYPE_ICON.ordinal) {
                        Glide.with(root).load(this@apply.icon).into(itemHeaderIcon)
                        itemHeaderSpaceStart.visibility = View.VISIBLE
                        itemHeaderIcon.visibility = View.VISIBLE
                        itemHeaderTvTitle.visibility = View.GONE
                    } else if (type == HeaderType.TYPE_ICON_PATH.ordinal) {
                        itemHeaderContainer.setBackgroundColor(ContextCompat.getColor(ReaderApp.context(), R.color.transparent_color))
                        Glide.with(root).load(this@apply.icon).into(itemHeaderIcon)
                        itemHeaderIcon.visibility = View.VISIBLE
                        itemHeaderTvTitle.visibility = View.GONE
                    } else {
                        itemHeaderTvTitle.text = this@apply.title
                        itemHeaderIcon.visibility = View.GONE
                        itemHeaderTvTitle.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Has no body, so a payload passed here changes nothing in the row.
     */
    override fun bindPayload(
        holder: BaseViewHolder<ViewDataBinding>,
        item: Any,
        position: Int,
        payload: Any
    ) {
    }

    /**
     * Returns the raw type integer, the same value bind compares with HeaderType ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        return listData[position].type
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        return HeaderVH(parent.bindingInflate<ItemHeaderListBinding>(R.layout.item_header_list), callback)
    }

    /**
     * Receives the path of the tapped header item.
     */
    interface OnclickAction {
        fun onClick(pathFolder: String)
    }
}
