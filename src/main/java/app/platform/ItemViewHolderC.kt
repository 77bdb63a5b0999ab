/*
 * Holds a ThumbBindingBase row and its click listener for a RecyclerView adapter, with view type
 * 0.
 */
package app.platform

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ThumbBindingBase

class ItemViewHolderC(var binding: ThumbBindingBase, var clickListener: ItemClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val ITEM_VIEW_TYPE = 0
    }
}
