/*
 * Holds a ThumbImageBinding row and its click listener for a RecyclerView adapter, with view type
 * 0.
 */
package app.platform

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ThumbImageBinding

class ItemViewHolder(var binding: ThumbImageBinding, var clickListener: ItemClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val ITEM_VIEW_TYPE = 0
    }
}
