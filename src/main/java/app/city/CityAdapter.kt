/*
 * Shows a RecyclerView list of cities and regions for a city picker, in either a browse mode or a
 * search mode. Rows arrive either as a plain list through submitCities(list) or as paged data
 * collected by an AsyncPagingDataDiffer, whose loaded snapshot is copied into the ListAdapter on
 * every paging update, so getItem and the row count read the ListAdapter's list. getItemViewType
 * returns a layout id for each row, and onCreateViewHolder uses that id to build one of four
 * holders. The holders send city and region taps, current-location and history picks, and the
 * missing-city feedback form back through the OnCitySelectListener passed in.
 */
package app.city

import androidx.recyclerview.widget.ListAdapter
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.ListUpdateCallback
import android.Manifest
import android.content.pm.PackageManager
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCityBinding
import app.ui.binding.ItemRegionBinding
import app.ui.binding.ItemSearchCityReportBinding
import app.ui.binding.LoadingStateBinding
import app.util.Analytics
import app.util.isRapidTap
import app.util.setThrottledClickListener
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.Region
import com.tencent.mmkv.MMKV
import json.GsonProvider
import java.util.Locale

/**
 * isSearchMode selects search view types and keyword highlighting, and hideLocation hides the
 * whole current-location block in the first row of browse mode.
 */
class CityAdapter(
    val isSearchMode: Boolean,
    val onSelectListener: OnCitySelectListener,
    val hideLocation: Boolean
) :
    ListAdapter<CityAdapter.CityAdapterModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Read only in search mode, when CityViewHolder.bind runs; setting it does not rebind rows
     * already on screen.
     */
    var searchKeyword: String? = null
    /**
     * Packed colour int given to each highlight ForegroundColorSpan, read at bind time.
     */
    var highlightColor = -1304039
    private var dataChangedListener: (() -> Unit)? = null

    /** Paged results (the city search) arrive through this differ; its loaded rows are shown as the list. */
    private val pagingDiffer: AsyncPagingDataDiffer<CityAdapterModel> = AsyncPagingDataDiffer(DIFF_CALLBACK, object : ListUpdateCallback {
        // Each callback ignores its range and resubmits the whole loaded snapshot, so any paging
        // change replaces the list the ListAdapter shows.
        override fun onInserted(position: Int, count: Int) = showPages()
        override fun onRemoved(position: Int, count: Int) = showPages()
        override fun onMoved(fromPosition: Int, toPosition: Int) = showPages()
        override fun onChanged(position: Int, count: Int, payload: Any?) = showPages()
    })

    /**
     * snapshot().items holds only loaded items, without placeholders, and submitList diffs it
     * against the current list and then triggers onCurrentListChanged.
     */
    private fun showPages(): Unit = submitList(pagingDiffer.snapshot().items)

    /**
     * The paged overloads all feed the same differ, so a later paging update overwrites a list
     * given to submitCities(list).
     */
    suspend fun submitData(data: PagingData<CityAdapterModel>) = pagingDiffer.submitData(data)

    suspend fun submitCities(data: PagingData<CityAdapterModel>) = submitData(data)

    suspend fun submit(data: PagingData<CityAdapterModel>) = submitData(data)

    /**
     * Bypasses the paging differ and sets the shown list directly; null empties it.
     */
    fun submitCities(list: List<CityAdapterModel>?) = submitList(list)

    /** Run after each change of the shown list (the screens show or hide their empty views). */
    fun setOnDataChanged(listener: () -> Unit) {
        dataChangedListener = listener
    }

    /**
     * Both aliases store the one listener, so the latest call replaces any earlier listener.
     */
    fun setEmptyStateUpdater(listener: () -> Unit) = setOnDataChanged(listener)

    fun setOnDataChangedListener(listener: () -> Unit) = setOnDataChanged(listener)

    /**
     * ListAdapter calls this once a submitted list is committed, after the diff is applied.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<CityAdapterModel>,
        currentList: MutableList<CityAdapterModel>
    ) {
        dataChangedListener?.invoke()
    }


    /**
     * The layout id doubles as the view type. For example, in browse mode a city at position 0
     * gets item_city_location and one at position 3 gets item_city. In search mode a city with an
     * empty serviceCityId gets the report row wherever it sits.
     */
    override fun getItemViewType(position: Int): Int {
        return when(val item = getItem(position)) {
            is CityAdapterModel.CityItem -> {
                if (isSearchMode) {
                    if (item.city.serviceCityId.isNotEmpty()) {
                        R.layout.item_city
                    } else {
                        R.layout.item_search_city_report
                    }
                } else {
                    if (position == 0) {
                        R.layout.item_city_location
                    } else {
                        R.layout.item_city
                    }
                }
            }

            is CityAdapterModel.RegionItem -> R.layout.item_region

            else -> R.layout.item_city
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The result is discarded; reading a position through the paging differ is what tells
        // Paging which rows are near the screen, so further pages get loaded as the list scrolls.
        if (position < pagingDiffer.itemCount) pagingDiffer.getItem(position)
        val item = getItem(position)
        // Each cast matches because getItemViewType picked the holder type from the same item.
        when(holder) {
            is LocationViewHolder -> {
                item as CityAdapterModel.CityItem
                holder.bind(item.city)
            }

            is CityViewHolder -> {
                item as CityAdapterModel.CityItem
                holder.bind(item.city)
            }

            is RegionViewHolder -> {
                item as CityAdapterModel.RegionItem
                holder.region = item.region
                holder.binding.name.text = item.region.region
            }

            is SearchReportViewHolder -> {
                item as CityAdapterModel.CityItem
                // The report row uses only its position, not the city it stands for.
                holder.bindEmptyState(position)
            }
        }
    }

    /**
     * Unknown view types fall back to a plain city row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_city -> CityViewHolder(
                ItemCityBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            R.layout.item_region -> RegionViewHolder(
                ItemRegionBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            R.layout.item_city_location -> LocationViewHolder(
                LoadingStateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            R.layout.item_search_city_report -> {
                SearchReportViewHolder(
                    ItemSearchCityReportBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> CityViewHolder(
                ItemCityBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    /**
     * A non-empty payload rebinds city, location and report rows in place, while region rows keep
     * their current binding. An empty payload falls through to the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            when(holder) {
                is LocationViewHolder -> {
                    item as CityAdapterModel.CityItem
                    holder.bind(item.city)
                }

                is CityViewHolder -> {
                    item as CityAdapterModel.CityItem
                    holder.bind(item.city)
                }

                is SearchReportViewHolder -> {
                    holder.bindEmptyState(position)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }


    /**
     * Each row is either a city or a region, and the view type follows from which one it is.
     */
    sealed class CityAdapterModel {
        data class CityItem(val city: City) : CityAdapterModel()

        data class RegionItem(val region: Region) : CityAdapterModel()
    }

    interface OnCitySelectListener {
        fun onCityClick(isManual: Boolean, city: City?)
        fun onRegionClick(region: Region)
        fun onCurrentLocationClick()
        fun onFeedbackSubmit(state: String, city: String, postalCode: String)
    }

    /** The city search's listener: a city row reports onCitySelected(isManual, city). */
    interface OnCityClickListener : OnCitySelectListener {
        fun onCitySelected(isManual: Boolean, city: City?)
        /**
         * Lets a city-search screen implement only onCitySelected; every city tap is forwarded
         * there unchanged.
         */
        override fun onCityClick(isManual: Boolean, city: City?) = onCitySelected(isManual, city)
    }


    inner class SearchReportViewHolder(val binding: ItemSearchCityReportBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        /**
         * The span text and listeners are set up once per holder, not on each bind, so a recycled
         * holder keeps the text typed into its form.
         */
        init {
            val content = binding.root.context.getString(R.string.App_Countryfind_No)
            val redText = binding.root.context.getString(R.string.App_Countryfind_Feedback)
            val clickText = "$content $redText"
            val ss = SpannableString(clickText)
            // The clickable, coloured range covers the first place where the feedback text occurs
            // in the joined string.
            val start = clickText.indexOf(redText)
            val end = start + redText.length
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Analytics.logEvent("Citynofind_Feedback_Click")
                    // Tapping the link swaps the tip for the input form, which stays open until
                    // the next bindEmptyState.
                    binding.llAddCityInfo.visibility = View.VISIBLE
                    binding.tvOnFindTip.visibility = View.GONE

                }

                // Drops the default link underline and keeps the colour span applied below.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.c5
                    )
                ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvOnFindTip.text = ss
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            binding.tvOnFindTip.movementMethod = LinkMovementMethod.getInstance()
            binding.tvSubmit.setThrottledClickListener {
                Analytics.logEvent("Citynofind_Feedback_Submit_Click")
                // Each field is trimmed, and a null Editable becomes an empty string.
                val state = binding.etAdmin.text?.toString()?.trim() ?: ""
                val city = binding.etCity.text?.toString()?.trim() ?: ""
                val postalCode = binding.etCode.text?.toString()?.trim() ?: ""
                // A blank city, including one made only of spaces, submits nothing, even though
                // the button is enabled by raw length.
                if (city.isNotEmpty()) {
                    onSelectListener.onFeedbackSubmit(state, city, postalCode)
                }
            }
            binding.etCity.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Submit stays enabled only while the city field holds at least one character.
                    binding.tvSubmit.isEnabled = (s?.length ?: 0) > 0
                }

            })
        }

        /**
         * Only the first row shows the empty-result illustration and the no-match title; report
         * rows further down show just the feedback tip. Every bind closes the form and shows the
         * tip again, but keeps the typed text and sets the submit state from it.
         */
        fun bindEmptyState(position: Int) {
            if (position == 0) {
                binding.llEmpty.visibility = View.VISIBLE
                binding.tvTitleTip.setText(R.string.App_NoMatchCity3)
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.tvTitleTip.setText(R.string.App_Countryfind_FeedbackTips)
            }

            binding.llAddCityInfo.visibility = View.GONE
            binding.tvOnFindTip.visibility = View.VISIBLE
            binding.tvSubmit.isEnabled = (binding.etCity.text?.length ?: 0) > 0
        }

        /**
         * Emptying etCity fires the watcher, which then disables submit.
         */
        fun clearInputs() {
            binding.etAdmin.setText("")
            binding.etCity.setText("")
            binding.etCode.setText("")
        }
    }

    inner class LocationViewHolder(val binding: LoadingStateBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * With hideLocation set, nothing else is bound, and no click listeners are attached in
         * this method.
         */
        fun bind(city: City?) {
            if (hideLocation) {
                binding.locationLl.visibility = View.GONE
            } else {
                // A city with a name is shown as picked and reports onCityClick(false, city). A
                // city without a name falls back to the located city and reports
                // onCurrentLocationClick. A null city leaves the text and progress bar as they
                // were.
                city?.let {
                    if (it.cityName.isNotEmpty()){
                        binding.tvCurrentCity.text = it.fullDisplayName
                        binding.pbLocation.visibility = View.GONE
                        binding.tvCurrentCity.setOnClickListener { onSelectListener.onCityClick(false, city) }
                    } else {
                            val currentCity = CityLocator.getCurrentCity()
                            // For example, adminCode "AB" and postalCode "100" give "Name, AB
                            // 100"; if both are empty, the single space trims to empty and only
                            // the city name is shown.
                            val state = currentCity.adminCode + " " + currentCity.postalCode
                            binding.tvCurrentCity.text = currentCity.cityName + if (state.trim().isNullOrEmpty()) "" else ", $state"
                            binding.pbLocation.visibility = View.GONE
                            binding.tvCurrentCity.setOnClickListener { onSelectListener.onCurrentLocationClick() }
                    }
                }
                // The permission is checked on every bind, so the warning icon follows a grant
                // made since the last bind.
                val granted  = ContextCompat.checkSelfPermission(NewsApplication.appContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                if (granted) {
                    binding.ivLocationWarn.visibility = View.GONE
                } else {
                    binding.ivLocationWarn.visibility = View.VISIBLE
                }
                binding.btnLocation.isClickable = true

                binding.btnLocation.setOnClickListener(AddCityClickListener(this, this@CityAdapter))
                // Any failure reading storage is treated as no saved city.
                val cityString = try {
                    MMKV.defaultMMKV().decodeString("history_select_city") ?: ""
                } catch (e: Exception) {
                    "$e"
                    ""
                }

                // Gson returns null for empty input, and a parse failure also gives null, so
                // either case hides the history row.
                val historyCity: City? = try {
                    GsonProvider.getGson().fromJson(cityString, City::class.java) as City?
                } catch (e: Exception) {
                    "$e"
                    null
                }

                val cityNameAscii = CityLocator.getCurrentCity().cityNameAscii
                val stateNameAscii = CityLocator.getCurrentCity().stateNameAscii

                // The history row is hidden when no usable city is saved or when the saved city
                // matches the located one by ASCII city and state names. Its click listener is
                // removed in that case.
                if (historyCity == null || historyCity.cityName.isEmpty() || (historyCity.cityNameAscii == cityNameAscii && historyCity.stateNameAscii == stateNameAscii)) {
                    binding.llHistoryCity.visibility = View.GONE
                    binding.vHistoryCityLine.visibility = View.GONE
                    binding.llHistoryCity.setOnClickListener(null)
                } else {
                    binding.llHistoryCity.visibility = View.VISIBLE
                    binding.vHistoryCityLine.visibility = View.VISIBLE
                    binding.tvHistoryCity.text = historyCity.fullDisplayName

                    // A history pick reports isManual as true, like a tap on a list row.
                    binding.llHistoryCity.setOnClickListener { onSelectListener.onCityClick(true, historyCity) }
                }
            }
        }
    }

    inner class RegionViewHolder(val binding: ItemRegionBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        /**
         * Set on each bind; a click before the first bind does nothing.
         */
        var region: Region? = null

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // A tap is dropped whenever isRapidTap() reports true.
            if (isRapidTap()) return
            region?.let {
                onSelectListener.onRegionClick(it)
            }
        }
    }

    inner class CityViewHolder(val binding: ItemCityBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var city: City? = null

        fun bind(city: City?) {
            this.city = city
            binding.name.text = city?.let {
                if (isSearchMode) {
                    return@let SpannableString(it.fullDisplayName).apply {
                        val color = highlightColor
                        val keyword = searchKeyword
                        // Colour every case-insensitive match of the keyword; touching matches share one span
                        if (keyword != null && keyword.isNotEmpty() && !TextUtils.isEmpty(this)) {
                            val length = keyword.length
                            val text = toString().lowercase(Locale.ROOT)
                            var start = text.indexOf(keyword.lowercase(Locale.ROOT))
                            var span: ForegroundColorSpan? = null
                            var lastEnd = -1
                            var spanStart = -1
                            var end = start + length
                            // For example, with the name "Aaa" and the keyword "a", the matches at
                            // 0, 1 and 2 each start where the last one ended, so one span grows to
                            // cover 0 to 3. With "abab", the match at 2 does not touch the one
                            // ending at 1, so a new span covers 2 to 3.
                            while (start != -1 && end <= text.length) {
                                if (lastEnd != start) {
                                    span = ForegroundColorSpan(color)
                                    spanStart = start
                                } else if (span == null) {
                                    span = ForegroundColorSpan(color)
                                }
                                // Setting a span object that is already attached moves it to the
                                // new range instead of adding a second span.
                                setSpan(span, spanStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                // The search resumes at the end of the match, so overlapping
                                // matches are not coloured separately.
                                start = text.indexOf(keyword.lowercase(Locale.ROOT), end)
                                lastEnd = end
                                end = start + length
                            }
                        }
                    }
                }
                // Reached only outside search mode, where names are shown as plain text; a null
                // city leaves the name empty.
                return@let it.fullDisplayName
            } ?: ""
            // The holder itself handles clicks and reads the city saved by the latest bind.
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            if (isRapidTap()) return
            // List rows always report isManual as true, while the current-location row reports
            // false.
            onSelectListener.onCityClick(true, city)
        }
    }



    companion object {
        /**
         * A fixed object returned as the change payload, so payload binds can be told apart from
         * full binds.
         */
        val PAYLOAD_MARKER = Any()
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CityAdapterModel>() {
            override fun areItemsTheSame(
                oldItem: CityAdapterModel, newItem: CityAdapterModel
            ): Boolean {
                // With no pair ever counted as the same item, DiffUtil treats each new list as all
                // old rows removed and all new rows inserted, so every visible row is rebound when
                // a list is submitted.
                return false
            }

            override fun areContentsTheSame(
                oldItem: CityAdapterModel, newItem: CityAdapterModel
            ): Boolean {
                return false
            }

            // A payload is only requested for pairs counted as the same item.
            override fun getChangePayload(oldItem: CityAdapterModel, newItem: CityAdapterModel): Any? {
                return PAYLOAD_MARKER
            }
        }
    }
}
