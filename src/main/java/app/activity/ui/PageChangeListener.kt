/*
 * Starts playback in PublicActivityFragment when a different page is selected. It also asks the
 * fragment for more items when the selected page is exactly fourth from the end.
 */
package app.activity.ui

import androidx.viewpager.widget.ViewPager
import com.solravik.me.loggedout.PublicActivityFragment

class PageChangeListener(val fragment: PublicActivityFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.viewPager.currentItem
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

        if (position == fragment.currentPosition) { return }

        fragment.startPlay(position)
        // For example, with 20 items only position 16 triggers fetchPage. Jumping past 16 does not
        // trigger it.
        if (position == fragment.items.size - 4) {
            fragment.fetchPage()
        }
    }
}
