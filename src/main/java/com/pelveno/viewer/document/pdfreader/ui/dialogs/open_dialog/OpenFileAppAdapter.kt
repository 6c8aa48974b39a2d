/*
 * Shows a list of installed apps, each row with the app's label and icon, and passes the tapped
 * app to a listener. getViewHolder inflates the row layout and wraps it in an OpenFileAppVH that
 * carries the callback. bind fills that holder from listData: it sets the title, loads the icon
 * through Glide and attaches a single-click listener. getIcon fetches the icon from the package
 * manager and falls back to a default drawable.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs.open_dialog

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.AppDataParcelable
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.util.bindingInflate
import com.pelveno.viewer.document.pdfreader.base.widget.BaseListAdapter
import com.pelveno.viewer.document.pdfreader.base.widget.BaseViewHolder
import com.pelveno.viewer.document.pdfreader.databinding.ItemOpenFileAppBinding

class OpenFileAppAdapter(
    private val listData: ArrayList<AppDataParcelable>,
    private val callback: AppsAdapterListener
) : BaseListAdapter<AppDataParcelable>(listData) {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val itemOpenFileAppBinding =
            parent.bindingInflate<ItemOpenFileAppBinding>(R.layout.item_open_file_app)
        return OpenFileAppVH(itemOpenFileAppBinding, callback)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {
        return parent.bindingInflate<ItemOpenFileAppBinding>(R.layout.item_open_file_app)
    }

    override fun bind(holder: BaseViewHolder<*>, item: AppDataParcelable, position: Int) {
        // The row is read from listData by position, not from the item argument. Holders of
        // another type and positions at or past the list size are left untouched.
        if (holder is OpenFileAppVH && listData.size > position) {
            val appsInfo = listData[position]
            holder.binding.itemOpenFileAppTvTitle.text = appsInfo.label
            // load(Drawable) already skips the disk cache
            Glide.with(holder.binding.root)
                .asDrawable()
                .load(getIcon(holder, appsInfo.packageName))
                .placeholder(R.drawable.im_place_holder_image)
                .into(holder.binding.itemOpenFileAppImage)
            // The content view is nullable in the binding. When it is null, the row gets no click
            // listener.
            holder.binding.itemOpenFileAppContent?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    holder.callback.onClick(appsInfo)
                }
            })
        }
    }

    // Falls back to a broken-image icon when the app icon can't be loaded
    private fun getIcon(holder: OpenFileAppVH, packageName: String?): Drawable? {
        // The default icon is always loaded first. It is replaced only when getApplicationIcon
        // returns normally. A null packageName, or any exception such as an unknown package, keeps
        // the default.
        var icon = ContextCompat.getDrawable(
            holder.mContext,
            R.drawable.ic_broken_image_white_24dp
        )
        packageName?.let {
            try {
                icon = holder.mContext.packageManager.getApplicationIcon(packageName)
            } catch (e: Exception) {
            }
        }
        return icon
    }

    override fun bindPayload(holder: BaseViewHolder<*>, item: AppDataParcelable, position: Int, payload: Any) {
    }

    /**
     * Receives the AppDataParcelable of the row the user tapped.
     */
    interface AppsAdapterListener {
        fun onClick(app: AppDataParcelable)
    }
}
