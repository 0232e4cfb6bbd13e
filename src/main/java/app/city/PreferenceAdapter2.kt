/*
 * Builds a preference list from a map of top categories to their categories. The map is sorted by
 * top category and flattened into row models, and each row is bound to a nested flexbox list. The
 * highest-ordered entry becomes one block of selected categories. Every other entry becomes a
 * title row followed by a row of its categories. Row kinds map to view types by layout id, and
 * binding casts each model to the kind its holder was created for.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import app.ui.binding.LabelItemBinding
import app.ui.binding.RecyclerTextBinding
import app.ui.binding.RecyclerViewBinding
import java.util.TreeMap
import app.util.setThrottledClickListener

class PreferenceAdapter2(
    private val context: Context,
    val selectListener: Function2<NewsCategory, Boolean, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Flat row models in display order, rebuilt whole by updateCategories.
     */
    private var items: ArrayList<AdapterModel> = arrayListOf()

    fun updateCategories(map: Map<NewsTopCategory, ArrayList<NewsCategory>>) {
        items.clear()
        // Keys that compare equal by orderNum count as one key in the TreeMap, so of two top
        // categories with the same orderNum only one entry is kept.
        val newMap = TreeMap<NewsTopCategory, ArrayList<NewsCategory>>(
            NewsTopCategoryOrderComparator()
        )
        newMap.putAll(map)
        // the first entry holds the selected categories, the others are shown under their title
        newMap.entries.forEachIndexed { index, element ->
            if (index == 0) {
                // Example: entries with orderNum 9, 4 and 1 give SelectItem(9), TitleItem(4),
                // NorItem(4), TitleItem(1), NorItem(1).
                items.add(AdapterModel.SelectItem(element.value))
            } else {
                items.add(AdapterModel.TitleItem(element.key))
                items.add(AdapterModel.NorItem(element.value))
            }
        }
        // The whole list is reported as changed, since every row is rebuilt from scratch.
        notifyDataSetChanged()
    }

    /**
     * The layout id doubles as the view type, and onCreateViewHolder maps it back to a holder. Any
     * type it does not match falls through to the unchecked holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AdapterModel.SelectItem -> R.layout.item_preference_cheked
            is AdapterModel.TitleItem -> R.layout.item_preference_uncheked_title
            is AdapterModel.NorItem -> R.layout.item_preference_uncheked
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_preference_cheked -> CheckedViewHolder(
                RecyclerTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            R.layout.item_preference_uncheked_title -> TitleViewHolder(
                LabelItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> UncheckedViewHolder(
                RecyclerViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

        }
    }

    inner class CheckedViewHolder(val binding: RecyclerTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class UncheckedViewHolder(val binding: RecyclerViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TitleViewHolder(val binding: LabelItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        when (holder) {
            is CheckedViewHolder -> {
                // The cast holds because the view type came from this same position's model.
                val item = model as AdapterModel.SelectItem
                holder.apply {
                    val finalList = item.list
                    // A size above 1 means at least one other top category follows the selected
                    // block. With a single map entry the size is 1 and the text view is hidden.
                    val noneSelect = items.size > 1
                    // The layout manager and nested adapter are recreated on every bind.
                    binding.list.layoutManager = FlexboxLayoutManager(context)
                    binding.text.isGone = !noneSelect
                    binding.list.adapter = PreferenceAdapter(
                        finalList,
                        context,
                        CategoryClickAction2(finalList, this@PreferenceAdapter2)
                    )
                    binding.root.setThrottledClickListener(NoOpViewAction)
                }
            }
            is TitleViewHolder -> {
                val item = model as AdapterModel.TitleItem
                holder.binding.label.text = item.newsTopCategory.name
            }
            is UncheckedViewHolder -> {
                val item = model as AdapterModel.NorItem
                holder.apply {
                    binding.recyclerView.layoutManager = FlexboxLayoutManager(context)
                    // Sorts a copy for display, so the stored NorItem list keeps its order, while
                    // the selected block is shown unsorted.
                    binding.recyclerView.adapter = PreferenceAdapter(
                        item.list.sortedWith(CategoryOrderComparator()),
                        context,
                        CategoryCheckAction(this@PreferenceAdapter2)
                    )
                    binding.root.setThrottledClickListener(NoOpViewAction)
                }
            }
        }
    }

    sealed class AdapterModel {
        data class SelectItem(val list: List<NewsCategory>) : AdapterModel()
        data class NorItem(val list: List<NewsCategory>) : AdapterModel()
        data class TitleItem(val newsTopCategory: NewsTopCategory) : AdapterModel()
    }
}
