/*
 * Shows a list of files in a RecyclerView either as rows or as a three-column grid, using one
 * layout for every row at a time. The adapter keeps the displayed files in listData, which bind
 * reads by position. Each view holder carries the ItemClickListener, and taps, long presses,
 * favorite taps and more-option taps are all forwarded to it. changeLayoutType switches the shared
 * viewType and rebuilds all rows, and updateData diffs a new list against the current one before
 * replacing it. A favorite payload refreshes only the star or favorite icon instead of the whole
 * row.
 */
package com.pelveno.viewer.document.pdfreader.ui.home.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.ItemClickListener
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.HomeDetailLayoutType
import com.pelveno.viewer.document.pdfreader.base.util.DefaultDiffCallback
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.util.bindingInflate
import com.pelveno.viewer.document.pdfreader.base.widget.BaseListAdapter
import com.pelveno.viewer.document.pdfreader.base.widget.BaseViewHolder
import com.pelveno.viewer.document.pdfreader.databinding.HomeDetailItemListBinding
import com.pelveno.viewer.document.pdfreader.databinding.HomeLayoutDetailItemGridBinding

class HomeDetailFragmentAdapter(
    val listData: ArrayList<DataFileDto>,
    val callback: ItemClickListener<DataFileDto>
) : BaseListAdapter<DataFileDto>(listData) {
    companion object {
        /**
         * Payload key that bindPayload recognises for refreshing only the favorite indicator of a
         * row; any other payload falls back to a full bind.
         */
        private const val PAYLOAD_FAVORITE = "PAYLOAD_FAVORITE"
    }

    /**
     * Layout applied to every row; getItemViewType returns its ordinal, so the whole list switches
     * together when changeLayoutType changes it.
     */
    var viewType: HomeDetailLayoutType = HomeDetailLayoutType.LIST_LAYOUT
    /**
     * Set once the adapter is attached and null before that, in which case changeLayoutType only
     * changes viewType and updateData skips the layout manager state step.
     */
    var mRecyclerView: RecyclerView? = null

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {
        // Any view type other than the list ordinal inflates the grid item, and getViewHolder uses
        // the same test so its casts match the inflated binding.
        val binding: ViewDataBinding = if (viewType == HomeDetailLayoutType.LIST_LAYOUT.ordinal) {
            parent.bindingInflate(R.layout.home_detail_item_list)
        } else {
            parent.bindingInflate(R.layout.home_layout_detail_item_grid)
        }
        return binding
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the same value for every position, so RecyclerView never mixes list and grid
        // rows; the position argument is not used.
        return viewType.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ViewDataBinding> {
        // The cast below succeeds because createBinding picks the layout with the identical
        // ordinal check.
        return if (viewType == HomeDetailLayoutType.LIST_LAYOUT.ordinal) {

            HomeDetailVH(
                createBinding(parent, viewType) as HomeDetailItemListBinding,
                callback
            )
        } else {
            HomeDetailGridVH(
                createBinding(parent, viewType) as HomeLayoutDetailItemGridBinding,
                callback
            )
        }
    }

    /**
     * Fills a row from listData at position rather than from item; when position is at or past the
     * end of listData the holder is left as it was. Holders of neither type are ignored.
     */
    override fun bind(holder: BaseViewHolder<ViewDataBinding>, item: DataFileDto, position: Int) {
        if (holder is HomeDetailVH) {
            if(listData.size > position){
                val dto = listData[position]
                val binding = holder.binding

                if(dto.isFavorite){
                    binding.itemHomeDetailBtnFavorite.setImageResource(R.drawable.ic_star_on)
                }
                else{
                    binding.itemHomeDetailBtnFavorite.setImageResource(R.drawable.ic_star)
                }

                binding.itemHomeDetailContainerView.setOnClickListener(object : OnSingleClickListener(){
                    override fun onSingleClick(v: View?) {
                        // adapterPosition is read at click time, so it follows moves made after
                        // binding and may be RecyclerView.NO_POSITION if the holder is no longer
                        // in the adapter.
                        holder.callback.onClick(dto,holder.adapterPosition)
                    }
                })
                binding.itemHomeDetailBtnFavorite.setOnClickListener(object : OnSingleClickListener(){
                    override fun onSingleClick(v: View?) {
                        holder.callback.onFavoriteClick(dto,holder.adapterPosition)
                    }
                })

                binding.itemHomeDetailBtnMoreAction.setOnClickListener(object : OnSingleClickListener(){
                    override fun onSingleClick(v: View?) {
                        holder.callback.onMoreOptionClick(dto,holder.adapterPosition)
                    }
                })

                // A long press triggers the same more-option callback as the more button;
                // returning true consumes the event, so the click listener does not also fire.
                binding.itemHomeDetailContainerView.setOnLongClickListener {
                    holder.callback.onMoreOptionClick(dto,holder.adapterPosition)
                    return@setOnLongClickListener true
                }

                binding.itemHomeDetailTvTitle.text = dto.name
                binding.itemHomeDetailTvDate.text = dto.dateModification
                binding.itemHomeDetailTvSize.text = dto.sizeString

                // The icon may be null, so Glide receives a nullable model, with ic_other set as
                // its placeholder.
                Glide.with(binding.root)
                    .load(dto.iconData?.image)
                    .placeholder(R.drawable.ic_other)
                    .into(binding.itemHomeDetailIcon)
            }

        }

        else if (holder is HomeDetailGridVH) {
            if(listData.size > position){
                val dto = listData[position]
                val binding = holder.binding
                // In the grid the favorite icon is hidden rather than swapped, so its tap target
                // exists only on favorite files.
                if(dto.isFavorite){
                    binding.itemHomeDetailGridIconFavorite.visibility = View.VISIBLE

                }
                else{
                    binding.itemHomeDetailGridIconFavorite.visibility = View.GONE
                }
                // The content view's selected state mirrors the file's isChecked flag.
                binding.itemHomeDetailGridContent.isSelected = dto.isChecked

                binding.itemHomeDetailGridContainerView.setOnClickListener(object : OnSingleClickListener(){
                    override fun onSingleClick(v: View?) {
                        holder.callback.onClick(dto,holder.adapterPosition)
                    }
                })
                binding.itemHomeDetailGridIconFavorite.setOnClickListener(object : OnSingleClickListener(){
                    override fun onSingleClick(v: View?) {
                        holder.callback.onFavoriteClick(dto,holder.adapterPosition)
                    }
                })

                binding.itemHomeDetailGridIconMore.setOnClickListener(object : OnSingleClickListener(){
                    override fun onSingleClick(v: View?) {
                        holder.callback.onMoreOptionClick(dto,holder.adapterPosition)
                    }
                })

                binding.itemHomeDetailGridContainerView.setOnLongClickListener {
                    holder.callback.onMoreOptionClick(dto,holder.adapterPosition)
                    return@setOnLongClickListener true
                }

                binding.itemHomeDetailGridTvTitle.text = dto.name
                binding.itemHomeDetailGridTvDate.text = dto.dateModification
                binding.itemHomeDetailGridIcon.visibility = View.VISIBLE
                Glide.with(binding.root)
                    .load(dto.iconData?.image)
                    .placeholder(R.drawable.ic_other)
                    .into(binding.itemHomeDetailGridIcon)

            }
        }
    }

    /**
     * Handles partial updates: PAYLOAD_FAVORITE changes only the favorite indicator, using item,
     * while any other payload, for example a different string, rebinds the whole row through bind.
     */
    override fun bindPayload(holder: BaseViewHolder<ViewDataBinding>, item: DataFileDto, position: Int, payload: Any) {
        when(payload) {
            PAYLOAD_FAVORITE -> {
                if (holder is HomeDetailVH) {
                    val binding = holder.binding

                    if(item.isFavorite){
                        binding.itemHomeDetailBtnFavorite.setImageResource(R.drawable.ic_star_on)
                    }
                    else{
                        binding.itemHomeDetailBtnFavorite.setImageResource(R.drawable.ic_star)
                    }
                }
                else if (holder is HomeDetailGridVH) {
                    val binding = holder.binding

                    if(item.isFavorite){
                        binding.itemHomeDetailGridIconFavorite.visibility = View.VISIBLE
                    }
                    else{
                        binding.itemHomeDetailGridIconFavorite.visibility = View.GONE
                    }
                }
            }
            else -> {
                bind(holder,item,position);
            }
        }
    }

    /**
     * GRID_LAYOUT installs a GridLayoutManager and any other type a vertical LinearLayoutManager;
     * notifyDataSetChanged then makes every row ask getItemViewType again, so holders of the new
     * type are created.
     */
    fun changeLayoutType(type : HomeDetailLayoutType) {
        this@HomeDetailFragmentAdapter.viewType = type
        // The grid shows three columns.
        mRecyclerView?.let {
            it.layoutManager = if (type == HomeDetailLayoutType.GRID_LAYOUT) GridLayoutManager(it.context, 3) else LinearLayoutManager(it.context)
        }
        notifyDataSetChanged()
    }

    /**
     * Computes the diff between the current listData and the new list and dispatches it before
     * listData itself is replaced, so DefaultDiffCallback compares against the old contents.
     */
    fun updateData(listData: ArrayList<DataFileDto>) {
        // Copies the argument first because the caller may pass the adapter's own listData;
        // clearing that list below would otherwise also empty the source before addAll.
        val newList = ArrayList<DataFileDto>()
        newList.addAll(listData
        )
        val diffResult = DiffUtil.calculateDiff(
            DefaultDiffCallback(this@HomeDetailFragmentAdapter.listData, listData)
        )

        diffResult.dispatchUpdatesTo(this@HomeDetailFragmentAdapter)
        this@HomeDetailFragmentAdapter.listData.clear()
        this@HomeDetailFragmentAdapter.listData.addAll(newList)

        // Re-apply the layout manager's state after the update
        val savedState = this@HomeDetailFragmentAdapter.mRecyclerView?.layoutManager?.onSaveInstanceState()
        this@HomeDetailFragmentAdapter.mRecyclerView?.layoutManager?.onRestoreInstanceState(savedState)
    }
}
