/*
 * Shows a focusable drop-down popup that lists strings in a RecyclerView. Tapping a row passes its
 * index and text to listener and closes the popup. The constructor inflates the layout, sizes the
 * window and loads dataList into the adapter once, and show() anchors the popup to a view. Each
 * row keeps its bound position and text in the view holder so the click handler can report them.
 */
package app.ui.dialog

import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListPopBinding
import app.ui.binding.ListPopItemBinding
import app.util.dpToPx
import app.util.launchWhenPaused
import app.util.setThrottledClickListener
import app.decoration.DividerDecoration
import com.telrenia.android.localnews.jp.R

class ListPop(
    private val activity: FragmentActivity,
    private val dataList: List<String>,
    private val listener: (index: Int, item: String) -> Unit
) : PopupWindow(activity) {
    /**
     * Created lazily on first use, which is when the init block assigns it to the RecyclerView.
     */
    private val adapter: ListAdapter by lazy {
        ListAdapter()
    }

    init {
        val binding = ListPopBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_radius10_c1))
        elevation = dpToPx(10)
        val screen = Point().apply {
            try {
                val dm = activity.resources.displayMetrics
                x = dm.widthPixels
                y = dm.heightPixels
            } catch (e: Exception) {
                // Fall back to a common screen size
                x = 1080
                y = 1920
            }
        }
        // Two thirds of the screen width
        width = screen.x / 3 * 2
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Schedules dismiss() through launchWhenPaused on the activity's lifecycle scope.
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
        // A tap on the root layout closes the popup without calling listener. Row taps are handled
        // in ListViewHolder.
        binding.root.setThrottledClickListener {
            dismiss()
        }
        binding.recyclerView.apply {
            addItemDecoration(
                DividerDecoration(
                    activity,
                    dividerHeight = dpToPx(1).toInt(),
                    color = ContextCompat.getColor(activity, R.color.c3)
                ).apply {
                    margin = dpToPx(16f).toInt()
                })
            adapter = this@ListPop.adapter
        }
        // update copies the strings, so later changes to dataList do not reach the popup.
        adapter.update(dataList)
    }

    fun show(anchor: View) {
        try {
            // Showing is skipped for a finishing or destroyed activity, and any failure is only
            // printed, so show() never throws.
            if (!activity.isFinishing && !activity.isDestroyed) {
                showAsDropDown(anchor, 0, dpToPx(10).toInt(), Gravity.END or Gravity.TOP)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    inner class ListAdapter :
        RecyclerView.Adapter<ListViewHolder>() {
        val items = mutableListOf<String>()
        override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
            val item = items[position]
            // Position and text are saved on the holder at bind time for its click handler.
            holder.itemPosition = position
            holder.text = item
            holder.binding.text.text = item
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder =
            ListViewHolder(
                ListPopItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        override fun getItemCount(): Int = items.size

        fun update(data: List<String>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    inner class ListViewHolder(
        val binding: ListPopItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var text: String? = null
        var itemPosition = 0
        init {
            binding.root.setThrottledClickListener {
                val item = text
                // text stays null until the first bind, so a tap before then does nothing.
                if (item != null) {
                    listener(itemPosition, item)
                    dismiss()
                }
            }
        }
    }
}
