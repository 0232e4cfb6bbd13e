package app.city

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import com.telrenia.android.localnews.adapter.NewsViewPager2Exception

class VideoFragmentStateAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    /**
     * Callers must notify the adapter after changing this list; getItemId and containsItem read it
     * directly.
     */
    val fragments = arrayListOf<Fragment>()

    /**
     * Returns the fragment at `position`.
     *
     * @param position Position of the item within this adapter's data set.
     * @return Fragment corresponding to the selected page
     */
    override fun createFragment(position: Int): Fragment {
        // The list's own instance is returned rather than a new fragment, so each fragment must
        // appear only once.
        return fragments[position]
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Uses the hash code of the fragment at `position` as its item id.
     */
    override fun getItemId(position: Int): Long {
        // containsItem must derive ids in exactly the same way, or the base class will drop
        // fragments that are still listed.
        return fragments[position].hashCode().toLong()
    }

    /**
     * @param itemId An item id as returned by [getItemId].
     *
     * @return True if a fragment in the list has this id, false otherwise.
     */
    override fun containsItem(itemId: Long): Boolean {
        fragments.forEach {
            if (it.hashCode().toLong() == itemId) {
                it.toString()
                return true
            }
        }
        return false
    }

    /**
     * Binds like the base class, but reports exceptions instead of throwing them.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     * @param payloads A non-null list of merged payloads. Can be empty list if no
     * payloads are found.
     */
    override fun onBindViewHolder(
        holder: FragmentViewHolder, position: Int, payloads: List<Any>
    ) {
        // A failed bind is reported and not rethrown, so that page may stay empty without
        // crashing.
        try {
            super.onBindViewHolder(holder, position, payloads)
        } catch (e: Exception) {
            Logger.getInstance().recordException(NewsViewPager2Exception(e.message))
        }
    }
}
