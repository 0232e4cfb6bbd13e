package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The home feed's pages: the fragments the home screen puts in [items]. Each page is keyed by its
 * fragment, so a changed list (topic or category tabs added or removed) replaces the right pages.
 */
class HomePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    val items = ArrayList<Fragment>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position]

    override fun getItemId(position: Int): Long = System.identityHashCode(items[position]).toLong()

    override fun containsItem(itemId: Long): Boolean =
        items.any { System.identityHashCode(it).toLong() == itemId }
}
