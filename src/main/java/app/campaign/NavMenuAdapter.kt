/*
 * Backs a fixed navigation menu list. Two parallel arrays give each row's icon and title, and the
 * adapter binds them by position. Each row's clicks go to a ClickDispatcher built with this
 * adapter and that row's holder.
 */
package app.campaign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solravik.me.R
import com.solravik.me.custom.ClickDispatcher

class NavMenuAdapter(val listener: OnNavItemClickListener) : RecyclerView.Adapter<NavMenuAdapter.MenuViewHolder>() {
    /**
     * menuIcons and menuTitles pair by index, so both must keep the same length and order; the row
     * count comes from menuIcons alone.
     */
    private val menuIcons = arrayOf(R.drawable.ic_social_connect, R.drawable.ic_money_bag, R.drawable.ic_settings, R.drawable.ic_privacy_policy, R.drawable.ic_terms_condition, R.drawable.ic_phone)
    private val menuTitles = arrayOf(R.string.nav_social_connect, R.string.nav_earnings, R.string.nav_settings, R.string.privacy_policy, R.string.nav_terms, R.string.contact_us)

    interface OnNavItemClickListener {
        fun onItemClick(pos: Int)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.icon.setImageResource(menuIcons[position])
        holder.title.setText(menuTitles[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        // Passing attachToRoot false lets the RecyclerView attach the row itself.
        var view = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_item, parent, false)
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return menuIcons.size
    }

    /**
     * This is inner so the click dispatcher can be given the enclosing adapter.
     */
    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView
        val title: TextView

        init {
            icon = itemView.findViewById(R.id.ivMenu)
            title = itemView.findViewById(R.id.tvText)
            itemView.setOnClickListener(ClickDispatcher(adapter = this@NavMenuAdapter, holder = this))
        }
    }
}
