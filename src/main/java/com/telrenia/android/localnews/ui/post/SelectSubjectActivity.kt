/*
 * Lets the user pick one subject (topic) and returns it to the caller as JSON in the activity
 * result. The caller's current selection arrives as a JSON list through SelectSubjectContract and
 * fills selectedSubjects, which makes those rows dimmed and not clickable. One paged list is
 * loaded when the screen opens, and each call to startSearchTag starts a new paged search that
 * replaces the one before it. Both lists use the same SubjectAdapter and SubjectViewHolder, and a
 * tap on an unselected row sets the result and finishes. The binding is always the
 * SearchPanelBinding made in createBinding, which is why the unchecked cast in getBinding holds.
 */
package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import app.ui.binding.SearchPanelBinding
import app.ui.binding.StatsBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.SubjectResp
import app.decoration.DividerDecoration
import json.GsonProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.SearchClickListener
import app.post.HotTagPagingSourceFactory
import app.post.PostViewModel
import app.post.SearchTagPagingSourceFactory
import app.post.SubjectKeyListener
import app.util.Analytics
import app.util.dpToPx
import app.util.setThrottledClickListener

class SelectSubjectActivity : BaseNotifyActivity<ViewBinding>() {

    companion object {
        /**
         * Extra keys used both by the contract that builds the intent and by the activity that
         * reads it, so both sides must use these same constants.
         */
        private const val EX_KEY_SELECT_SUBJECT_LIST = "ex_key_select_subject_list"
        private const val EX_KEY_RESULT_SUBJECT = "ex_key_result_subject"
    }

    val viewModel by viewModels<PostViewModel>()
    val searchAdapter by lazy {
        SubjectAdapter(false)
    }
    val hotAdapter by lazy {
        SubjectAdapter(true)
    }
    /**
     * Subjects the caller already holds. Adapters use it for dimming rows, and the holder uses it
     * to ignore taps on those rows.
     */
    val selectedSubjects = ArrayList<SubjectResp>()
    var pendingTask: Runnable? = null
    /**
     * Held so that a new search can cancel the previous collection before starting its own.
     */
    private var searchJob: Job? = null

    @Suppress("UNCHECKED_CAST")
    @JvmName("getBindingAs")
    fun <T : ViewBinding> getBinding(): T = binding as T

    override fun init() {
        Analytics.trackEvent("Post_Keytopic-Show")
        val subJectList = intent.getStringExtra(EX_KEY_SELECT_SUBJECT_LIST).orEmpty()
        try {
            // Any parse failure is caught and only logged, so the screen still opens, just with
            // nothing marked as already selected.
            selectedSubjects.addAll(GsonProvider.fromJson(subJectList, SubjectListToken().type))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        getBinding<SearchPanelBinding>().run {
            imageBack.setThrottledClickListener {
                finish()
            }
            hotAdapter.apply {
                // The "no results" hint shows only when the list is empty after a keyword search.
                // An empty list with no keyword keeps the recycler visible.
                addOnPagesUpdatedListener {
                    val emptyStatus =
                        itemCount <= 0 && !keyword.isNullOrEmpty()
                    textHint.visibility = if (emptyStatus) View.VISIBLE else View.GONE
                    recyclerSuggest.visibility = if (emptyStatus) View.GONE else View.VISIBLE
                }
            }
            recyclerHistory.addItemDecoration(
                DividerDecoration(
                    applicationContext,
                    1.dpToPx().toInt(),
                    ContextCompat.getColor(applicationContext, R.color.c3)
                )
            )
            // searchAdapter was built with hideIndex false, so rows in this list show their rank
            // number.
            recyclerHistory.adapter = searchAdapter
            recyclerSuggest.addItemDecoration(
                DividerDecoration(
                    applicationContext,
                    1.dpToPx().toInt(),
                    ContextCompat.getColor(applicationContext, R.color.c3)
                )
            )
            // hotAdapter hides the rank number. Its keyword is set by startSearchTag and read by
            // the empty-state listener above.
            recyclerSuggest.adapter = hotAdapter
        }
    }

    override fun initData() {
        getBinding<SearchPanelBinding>().run {
            linearEmpty.setOnClickListener(
                SearchClickListener(
                    this,
                    2
                )
            )
            editSearch.addTextChangedListener(
                SearchTextWatcher(
                    this,
                    this@SelectSubjectActivity
                )
            )
            editSearch.setOnKeyListener(
                SubjectKeyListener(
                    this,
                    this@SelectSubjectActivity
                )
            )

            lifecycleScope.launch {
                // Pages of 20 with no placeholders. The second argument is the initial key given
                // to the paging source. The cache is tied to the view model scope rather than to
                // this coroutine.
                Pager(
                    PagingConfig(
                        pageSize = 20,
                        enablePlaceholders = false
                    ),
                    1,
                    HotTagPagingSourceFactory(
                        viewModel
                    )
                ).flow.cachedIn(viewModel.viewModelScope)
                    .collectLatest(SubjectCollector(this@SelectSubjectActivity))
            }
        }
    }

    inner class SubjectViewHolder(val hideIndex: Boolean, val binding: StatsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var subject: SubjectResp? = null

        init {
            binding.root.setThrottledClickListener {
                subject?.let {
                    // Tapping a subject that is already selected does nothing, so the caller never
                    // gets a duplicate back. Otherwise the tapped subject is serialized into the
                    // result and the screen closes.
                    if (!selectedSubjects.any { pair -> pair == it }) {
                        setResult(RESULT_OK, Intent().apply {
                            putExtra(EX_KEY_RESULT_SUBJECT, GsonProvider.toJson(it))
                        })
                        finish()
                    }
                }
            }
        }
    }

    /**
     * A blank or whitespace-only query returns early without cancelling the running search, so the
     * previous results stay on screen.
     */
    fun startSearchTag(text: String) {
        if (text.trim().isEmpty()) return
        searchJob?.cancel()
        // The cache is scoped to this job (cachedIn(this)), so cancelling the job on the next
        // search also drops the old query's cached pages.
        searchJob = lifecycleScope.launch {
            hotAdapter.keyword = text
            Pager(
                PagingConfig(
                    pageSize = 20,
                    enablePlaceholders = false
                ),
                1,
                SearchTagPagingSourceFactory(
                    text
                )
            ).flow.cachedIn(this)
                .collectLatest(StartSearchCoroutine(this@SelectSubjectActivity))
        }
    }

    inner class SubjectAdapter(val hideIndex: Boolean) :
        PagingDataAdapter<SubjectResp, SubjectViewHolder>(object :
            DiffUtil.ItemCallback<SubjectResp>() {
            override fun areItemsTheSame(oldItem: SubjectResp, newItem: SubjectResp): Boolean {
                // Rows count as the same item when their subjectName matches. Full equality then
                // decides whether the row must be rebound.
                return oldItem.subjectName == newItem.subjectName
            }

            override fun areContentsTheSame(oldItem: SubjectResp, newItem: SubjectResp): Boolean {
                return oldItem == newItem
            }
        }) {

        var keyword: String? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
            return SubjectViewHolder(
                hideIndex,
                StatsBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_select_tag,
                        parent,
                        false
                    )
                )
            )
        }

        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
            getItem(position)?.let {
                holder.subject = it
                holder.binding.secondText.text = it.subjectName
                if (!holder.hideIndex) {
                    holder.binding.firstText.visibility = View.VISIBLE
                    // The shown rank is one-based. For example, position 4 shows "5" in colour
                    // c7_4.
                    holder.binding.firstText.text = "${position + 1}"
                    holder.binding.firstText.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            when (position) {
                                // Positions 0, 1 and 2 each get their own colour, positions 3 to 9
                                // share one, and every later position uses t4.
                                0 -> R.color.c7_2
                                1 -> R.color.c7_8
                                2 -> R.color.c7_3
                                3, 4, 5, 6, 7, 8, 9 -> R.color.c7_4
                                else -> R.color.t4
                            }
                        )
                    )
                } else {
                    holder.binding.firstText.visibility = View.GONE
                }
                // Colours are set in both branches because holders are recycled. Otherwise a
                // dimmed colour could carry over to an unselected subject.
                if (selectedSubjects.contains(it)) {
                    holder.binding.secondText.setTextColor(
                        ContextCompat.getColor(holder.binding.secondText.context, R.color.t3)
                    )
                    holder.binding.thirdText.setTextColor(
                        ContextCompat.getColor(holder.binding.secondText.context, R.color.t3)
                    )
                } else {
                    holder.binding.secondText.setTextColor(
                        ContextCompat.getColor(holder.binding.secondText.context, R.color.t1)
                    )
                    holder.binding.thirdText.setTextColor(
                        ContextCompat.getColor(holder.binding.secondText.context, R.color.t1)
                    )
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return SearchPanelBinding.inflate(layoutInflater, parent, false)
    }

    override fun hasToolbar() = false

    class SelectSubjectContract : ActivityResultContract<List<SubjectResp>, SubjectResp?>() {
        override fun createIntent(context: Context, input: List<SubjectResp>): Intent {
            return Intent(context, SelectSubjectActivity::class.java).apply {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EX_KEY_SELECT_SUBJECT_LIST, GsonProvider.toJson(input))
            }
        }

        override fun getSynchronousResult(
            context: Context,
            input: List<SubjectResp>
        ): ActivityResultContract.SynchronousResult<SubjectResp?>? = null

        /**
         * The result code is ignored. Null comes back when there is no intent, no or empty JSON
         * extra, or the JSON fails to parse.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): SubjectResp? {
            if (intent != null) {
                val parseJson = intent.getStringExtra(EX_KEY_RESULT_SUBJECT)
                if (!parseJson.isNullOrEmpty()) {
                    try {
                        return GsonProvider.fromJson(parseJson, SubjectResp::class.java)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            return null
        }
    }
}
