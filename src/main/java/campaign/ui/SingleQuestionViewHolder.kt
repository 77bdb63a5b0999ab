/*
 * Holds a text question row's binding and the callback that receives answer changes.
 */
package campaign.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextFieldFormBinding

class SingleQuestionViewHolder(var viewBinding: TextFieldFormBinding, var callback: FormCheckCallback) : RecyclerView.ViewHolder(viewBinding.root)
