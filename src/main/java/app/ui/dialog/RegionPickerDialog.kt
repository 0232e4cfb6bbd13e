/*
 * Shows a bottom sheet with a region title above a list of names; tapping a name passes it to a
 * callback supplied by the caller. setRegionData must be called before the view is created, since
 * onViewCreated copies adminList into the adapter once and later calls don't refresh a sheet
 * already shown. The inner adapter and view holder reach the dialog's own callback and inflater.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DividerDecoration
import app.ui.binding.CityDialogBinding
import app.ui.binding.ItemRegionBinding
import app.util.dpToPx
import app.util.isRapidTap
import app.util.setThrottledClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.jp.R

class RegionPickerDialog : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView; onViewCreated only touches the views through a null-safe apply.
     */
    private var binding: CityDialogBinding? = null

    private var region = ""

    private val adminList = arrayListOf<String>()

    private var onItemClick: ((String) -> Unit)? = null

    /**
     * Created lazily and kept for the fragment's lifetime, so it outlives any single view.
     */
    private val adapter by lazy { AdminAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CityDialogBinding.inflate(LayoutInflater.from(context), container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            titleText.text = region

            // Divider one dp high in colour c3, inset 20 dp from the left.
            cityList.addItemDecoration(
                DividerDecoration(
                    context = requireContext(),
                    dividerHeight = 1f.dpToPx().toInt(),
                    color = ContextCompat.getColor(requireContext(), R.color.c3)
                ).apply {
                    startPosition = 1
                    leftInset = 20f.dpToPx().toInt()
                }
            )

            cityList.adapter = adapter

            // Clearing first keeps items from doubling when the view is created again while the
            // same adapter is still held.
            adapter.items.clear()
            adapter.items.addAll(adminList)
            adapter.notifyDataSetChanged()

            actionClose.setThrottledClickListener { dismiss() }
        }
    }

    /**
     * Copies the names rather than keeping the caller's list, so later changes by the caller don't
     * reach the sheet.
     */
    fun setRegionData(region: String, adminList: List<String>, onClickItem: (String) -> Unit) {
        this.region = region
        this.adminList.clear()
        this.adminList.addAll(adminList)
        this.onItemClick = onClickItem
    }

    override fun getTheme() = R.style.BottomSheetDialog

    fun show(fragmentManager: FragmentManager) {
        // The fragment tag is the class's toString, e.g. "class app.ui.dialog.RegionPickerDialog".
        show(fragmentManager, this::class.java.toString())
    }

    inner class AdminAdapter : RecyclerView.Adapter<AdminViewHolder>() {

        val items = arrayListOf<String>()

        override fun onBindViewHolder(holder: AdminViewHolder, position: Int) {
            val item = items[position]
            // The holder keeps the bound name so that a click reports the item it currently shows.
            holder.name = item
            holder.binding.apply {
                name.text = item
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminViewHolder {
            // layoutInflater belongs to the dialog fragment, reachable because the adapter is an
            // inner class.
            return AdminViewHolder(ItemRegionBinding.inflate(layoutInflater, parent))
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class AdminViewHolder(val binding: ItemRegionBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        var name: String? = null

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Taps that come too quickly after another are dropped, so one name isn't reported
            // twice.
            if (isRapidTap()) {
                return
            }

            // Does nothing if the holder was never bound or no callback was set.
            name?.let { onItemClick?.invoke(it) }
        }
    }
}

/** The close button, under its id's name (action_close). */
private val CityDialogBinding.actionClose get() = closeButton
