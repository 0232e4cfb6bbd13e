/*
 * Shows topics in a wrapping tag list. init sets a flexbox layout, starts LoadTopicsCoroutine in
 * the view model's scope on the IO dispatcher with the app error handler, then calls initListener.
 * initListener sets the title, hides the right menu button and observes topicsLiveData. Each
 * non-null topics value builds a new TagListAdapter, labelled "Settings" and using a
 * TopicClickHandler, and replaces the recycler's adapter.
 */
package com.telrenia.android.localnews.ui.settings

import app.city.TagListAdapter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.news.list.BaseNotifyActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.jp.R
import app.ui.binding.RecyclerPageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.LoadTopicsCoroutine
import app.settings.TopicsManagerViewModel
import app.util.AppDispatchers

class TopicsManagerActivity : BaseNotifyActivity<RecyclerPageBinding>() {
    private var topicsAdapter: TagListAdapter? = null
    private val viewModel: TopicsManagerViewModel by viewModels()

    companion object

    override fun initListener() {
        setToolbarTitle(getString(R.string.App_Preference_Classification))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        viewModel.topicsLiveData.observe(this) { topics ->
            if (topics == null) return@observe
            topicsAdapter =
                TagListAdapter(topics, TopicClickHandler(this), "Settings")
            binding.recyclerView.adapter = topicsAdapter
        }
    }

    override fun init() {
        binding.recyclerView.layoutManager = FlexboxLayoutManager(this)
        // viewModelScope outlives the activity when it is recreated, so loading is not tied to
        // this instance.
        viewModel.viewModelScope.launch(
            Dispatchers.IO + AppDispatchers.errorHandler,
            block = LoadTopicsCoroutine(viewModel)
        )
        // The base screen has no listener step of its own: the title and the topics' observer are set here.
        initListener()
    }

    override fun createBinding(root: ViewGroup?): RecyclerPageBinding =
        RecyclerPageBinding.inflate(layoutInflater, root, false)
}
