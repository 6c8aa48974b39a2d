/*
 * Shows share targets as rows and starts the chosen intent when a row is tapped. It reads three
 * parallel lists by the same position: items for the intent, labels for the text and drawables for
 * the icon. Row count comes from items alone, so labels and drawables must hold at least as many
 * entries. Each tap first dismisses the dialog if one is set and showing, then launches the intent
 * through the stored context.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs.share

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener

class ShareAdapter(
    private val context: Context,
    private val items: ArrayList<Intent>,
    private val labels: ArrayList<String>,
    private val drawables: ArrayList<Drawable?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dialog: MaterialDialog? = null

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val textView: TextView = rootView.findViewById(R.id.firstline)
        val imageView: ImageView = rootView.findViewById(R.id.icon)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        val viewHolder = holder as ViewHolder
        // A null drawable skips setImageDrawable, so no image is set on this bind.
        if (drawables[position] != null) {
            viewHolder.imageView.setImageDrawable(drawables[position])
        }
        viewHolder.textView.visibility = View.VISIBLE
        viewHolder.textView.text = labels[position]
        viewHolder.rootView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The dialog is dismissed before the activity starts, and only when one is set and
                // still showing.
                if (dialog != null && dialog!!.isShowing) {
                    dialog?.dismiss()
                }
                // The position is captured when the row is bound, so the tap launches the intent
                // that was at that index then.
                context.startActivity(items[position])
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.simplerow, parent, false)
        return ViewHolder(view)
    }

    /**
     * The id is simply the position, so row 3 gets id 3L.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
