/*
 * Shows the media of the selected top category as expandable groups, one per category.
 * refreshCategory starts the spinner and asks the view model for media. The observer set in
 * onViewCreated groups each posted list by categoryId, sorts media and groups by orderNum
 * descending, names groups from categories and expands them all. selectedTopCategory and
 * categories are set from outside, and the binding exists only while the view does.
 */
package app.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.city.CategoryMediaAdapter
import app.ui.binding.ExpandableListBinding
import com.telrenia.android.localnews.model.CategoryMediaItem
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class DiscoveryFragment : Fragment() {

    private val viewModel: DiscoveryViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; showEmpty and refreshCategory use safe
     * calls, so calls outside that window do nothing to the view.
     */
    private var binding: ExpandableListBinding? = null
    private lateinit var mediaAdapter: CategoryMediaAdapter
    private val categoryMediaItems = mutableListOf<CategoryMediaItem>()
    var categories: List<NewsCategory> = emptyList()
    var selectedTopCategory: NewsTopCategory? = null
    /**
     * Top category id of the last shown list, compared on each result to decide whether to scroll
     * back to the top.
     */
    private var lastTopCategoryId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ExpandableListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        mediaAdapter = CategoryMediaAdapter()
        binding.mediaList.adapter = mediaAdapter

        // Every posted list rebuilds all groups from scratch, and the refresh spinner stops
        // whatever the result.
        viewModel.mediasLiveData.observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.isRefreshing = false
            // A null or empty result only hides the list; the previous groups stay in the adapter.
            if (list.isNullOrEmpty()) {
                showEmpty(true)
            } else {
                showEmpty(false)
                categoryMediaItems.clear()

                val categoriesMap = list.groupBy { it.categoryId }
                categoriesMap.entries.forEach { categoryEntry ->
                    val categoryId = categoryEntry.key

                    val sortedMedias = categoryEntry.value.sortedWith(NewsMediaOrderComparator())
                    try {
                        // The first media of each group, the one with the highest orderNum, gets
                        // hideLine set on the shared media object.
                        sortedMedias.first().hideLine = true
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                    }

                    val matchedCategories = categories.filter {
                        it.id == categoryId
                    }

                    // Only the first matching category names the group; a categoryId with no match
                    // in categories is left out, so its media are not shown.
                    if (matchedCategories.isNotEmpty()) {
                        val name = matchedCategories[0].name
                        categoryMediaItems.add(CategoryMediaItem(true, name, matchedCategories[0].orderNum, sortedMedias))
                    }
                }

                // Groups end up ordered by their category's orderNum, highest first, whatever
                // order groupBy produced.
                mediaAdapter.items = categoryMediaItems.sortedWith(CategoryMediaItemOrderComparator())
                mediaAdapter.apply {
                    // expand every group
                    for (i in 0 until itemCount) {
                        expandStates.put(i, true)
                    }
                    notifyDataSetChanged()
                }

                // A null selection counts as id 0. The list jumps to the top only when the top
                // category differs from the previous result, so reloading the same category keeps
                // the scroll position.
                val categoryTopId = selectedTopCategory?.categoryTopId ?: 0
                if (lastTopCategoryId != categoryTopId) {
                    binding.mediaList.scrollToPosition(0)
                }
                lastTopCategoryId = categoryTopId
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showEmpty(isEmpty: Boolean) {
        binding?.mediaList?.isVisible = !isEmpty
    }

    /**
     * Shows the spinner and requests media for the selected top category, or id 0 when none is
     * selected; the observer clears the spinner when the list arrives.
     */
    fun refreshCategory() {
        binding?.refreshLayout?.isRefreshing = true
        viewModel.requestMedias(selectedTopCategory?.categoryTopId ?: 0)
    }
}
