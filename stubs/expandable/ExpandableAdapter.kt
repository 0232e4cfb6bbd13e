// Stand-in for the expandable RecyclerView adapter library the app used (not served here): a
// RecyclerView adapter of groups, each with its child rows shown below it while the group is
// expanded. A tap on a group row folds or unfolds it. Only the members the app calls.
package expandable

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ExpandableAdapter<VH : ExpandableAdapter.ExpandableViewHolder> : RecyclerView.Adapter<VH>() {

    open class ExpandableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** Groups folded by the user; every other group shows its children. */
    private val collapsed = HashSet<Int>()

    abstract fun getGroupCount(): Int
    abstract fun getChildCount(groupPosition: Int): Int
    abstract fun createGroupViewHolder(viewGroup: ViewGroup): VH
    abstract fun createChildViewHolder(viewGroup: ViewGroup): VH
    abstract fun bindGroupViewHolder(holder: VH, groupPosition: Int, payloads: List<Any>)
    abstract fun bindChildViewHolder(holder: VH, groupPosition: Int, childPosition: Int, payloads: List<Any>)
    open fun setGroupExpanded(holder: VH, expanded: Boolean) {}

    fun isGroupExpanded(groupPosition: Int) = groupPosition !in collapsed

    private fun shownChildren(group: Int) = if (isGroupExpanded(group)) getChildCount(group) else 0

    /** The group and child (-1 for the group row itself) at an adapter position. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for (group in 0 until getGroupCount()) {
            val end = start + 1 + shownChildren(group)
            if (position < end) return group to (position - start - 1)
            start = end
        }
        throw IndexOutOfBoundsException("position $position")
    }

    private fun groupStart(groupPosition: Int): Int {
        var start = 0
        for (group in 0 until groupPosition) start += 1 + shownChildren(group)
        return start
    }

    /** The adapter position of a child row, null while its group is folded or out of range. */
    fun getChildPosition(groupPosition: Int, childPosition: Int): Int? {
        if (groupPosition !in 0 until getGroupCount() || !isGroupExpanded(groupPosition)) return null
        if (childPosition !in 0 until getChildCount(groupPosition)) return null
        return groupStart(groupPosition) + 1 + childPosition
    }

    override fun getItemCount(): Int {
        var count = 0
        for (group in 0 until getGroupCount()) count += 1 + shownChildren(group)
        return count
    }

    override fun getItemViewType(position: Int) = if (locate(position).second < 0) TYPE_GROUP else TYPE_CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType != TYPE_GROUP) return createChildViewHolder(parent)
        val holder = createGroupViewHolder(parent)
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) toggleGroup(holder, locate(position).first)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, emptyList())

    override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
        val (group, child) = locate(position)
        if (child < 0) bindGroupViewHolder(holder, group, payloads)
        else bindChildViewHolder(holder, group, child, payloads)
    }

    private fun toggleGroup(holder: VH, groupPosition: Int) {
        val start = groupStart(groupPosition) + 1
        val children = getChildCount(groupPosition)
        if (isGroupExpanded(groupPosition)) {
            collapsed.add(groupPosition)
            setGroupExpanded(holder, false)
            notifyItemRangeRemoved(start, children)
        } else {
            collapsed.remove(groupPosition)
            setGroupExpanded(holder, true)
            notifyItemRangeInserted(start, children)
        }
    }

    private companion object {
        const val TYPE_GROUP = 1
        const val TYPE_CHILD = 2
    }
}
