/*
 * Lists the cities loaded page by page for the region and admin area given to setup, in a bottom
 * sheet. onViewCreated sets pageNo to 0 and runs a clearing load. Scrolling to the bottom asks for
 * the next page while pageNo is non-zero and no load is in progress. Each load starts LoadCityJob
 * in the view lifecycle scope. The job works with this dialog's fields: pageNo, loading, the
 * adapter, binding and the loader. Tapping a city passes it to the callback from setup and
 * dismisses.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment2.EmptyStateView2
import app.ui.binding.CityDialogBinding
import app.ui.binding.ItemRegionBinding
import app.util.setThrottledClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.launch

/**
 * Second step of the city search's region picker: the cities of one admin area of a region,
 * loaded page by page from the server by LoadCityJob. A tap hands the city back and closes.
 */
class CityNetSelectBottomDialog : BottomSheetDialogFragment() {

    var region = ""
    var admin = ""
    // The next page to load; LoadCityJob sets 0 when the server has no more.
    var pageNo = 0
    /**
     * Set true by each load. While it is true the scroll listener does not start another page.
     */
    var loading = false
    var emptyView: EmptyStateView2? = null
    var binding: Views? = null
    private var onSelect: ((City?) -> Unit)? = null
    private var progress: ProgressBar? = null

    val adapter = CityListAdapter()

    /** The views LoadCityJob shows and hides. */
    class Views(val source: CityDialogBinding) {
        val root: LinearLayout get() = source.rootView
        val recyclerView: RecyclerView get() = source.cityList
    }

    inner class Loader {
        /**
         * Reads the progress field, so after onDestroyView has cleared it, isShowing returns false
         * and show and hide do nothing.
         */
        fun isShowing(): Boolean = progress?.visibility == View.VISIBLE
        fun show() { progress?.visibility = View.VISIBLE }
        fun hide() { progress?.visibility = View.GONE }
    }

    /**
     * Each call makes a new Loader, but every Loader controls the same progress field.
     */
    fun loader() = Loader()

    /**
     * Must run before the dialog is shown. onViewCreated puts admin in the title, and a city tap
     * reports through onSelect.
     */
    fun setup(region: String, admin: String, onSelect: (City?) -> Unit) {
        this.region = region
        this.admin = admin
        this.onSelect = onSelect
    }

    override fun getTheme() = R.style.BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = Views(CityDialogBinding.inflate(LayoutInflater.from(context), container))
        binding = views
        progress = ProgressBar(requireContext()).apply { visibility = View.GONE }
        // Inserts the progress bar as the root's second child, below the first one.
        views.root.addView(progress, 1)
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding ?: return
        views.source.titleText.text = admin
        views.source.closeButton.setThrottledClickListener { dismiss() }
        views.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.recyclerView.adapter = adapter
        views.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom of the list. A page is then
                // requested only while pageNo is non-zero, and a pageNo of 0 stops paging.
                if (!recyclerView.canScrollVertically(1) && !loading && pageNo != 0) {
                    load(false)
                }
            }
        })
        // Resets pageNo before the first load. The clearing load then starts from page 0, even
        // after the view has been recreated.
        pageNo = 0
        onRefresh()
    }

    fun onRefresh() = load(true)

    private fun load(isClear: Boolean) {
        loading = true
        loader().show()
        // The job runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            LoadCityJob(this@CityNetSelectBottomDialog, isClear, null).execute()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views are released here. Code that runs after this point finds binding, emptyView
        // and progress null.
        binding = null
        emptyView = null
        progress = null
    }

    fun show(manager: FragmentManager) = show(manager, this::class.java.toString())

    inner class CityListAdapter : RecyclerView.Adapter<CityViewHolder>() {
        val itemsMutable = arrayListOf<City>()

        // The adapter reads itemsMutable directly, so changes to that list appear only after the
        // adapter is notified.
        override fun getItemCount() = itemsMutable.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CityViewHolder(ItemRegionBinding.inflate(layoutInflater, parent))

        override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
            holder.city = itemsMutable[position]
            holder.binding.name.text = itemsMutable[position].cityName
        }
    }

    inner class CityViewHolder(val binding: ItemRegionBinding) : RecyclerView.ViewHolder(binding.root) {
        var city: City? = null

        init {
            binding.root.setThrottledClickListener {
                // city stays null until the holder is bound, so a tap before that does nothing.
                // Otherwise the tap hands the city back and closes the sheet.
                city?.let {
                    onSelect?.invoke(it)
                    dismiss()
                }
            }
        }
    }
}
