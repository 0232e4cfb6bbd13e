/*
 * Shows the preference page for one news category. startActivity finds the category by id, encodes
 * it as JSON into the intent and starts the page. init decodes that JSON, finishes the activity if
 * it cannot, and adds a PreferenceFragment. initData observes the view model's save result: on
 * success it re-syncs preferences, posts a PreferenceEvent and reports the new follow state; on
 * failure it shows an error message. The top-level extensions are short aliases for view model
 * members.
 */
package com.telrenia.android.localnews.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ext.PairMediatorPreferenceObserver
import com.telrenia.android.localnews.network.rsp.NewsCategory
import app.ui.binding.ActivityPreferenceBinding
import fragment.PreferenceFragment
import fragment.getInstance
import home.syncNewsPreference
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.repository.MMKVNewsRepository as CategoryRepository
import app.util.AppDispatchers
import app.util.showLoadingMessage
import app.util.showLoadingView
import app.settings.PreferenceViewModel

class PreferenceActivity : BaseNotifyActivity<ViewBinding>() {

    /**
     * The Lazy from viewModels is kept so the activity-scoped model is created only on first
     * access.
     */
    private val viewModelLazy = viewModels<PreferenceViewModel>()

    /**
     * This is set only in init. If it is still null there, the activity finishes, and
     * ViewClickHandler skips the update.
     */
    var newsCategory: NewsCategory? = null

    val clickHandler = lazy { ViewClickHandler(this) }

    fun getViewModel(): PreferenceViewModel = viewModelLazy.value

    override fun init() {
        // The extra holds the Gson JSON of a NewsCategory written by startActivity.
        val stringExtra = intent.getStringExtra(EX_DATA_KEY_NEWS_CATEGORY)
        if (!stringExtra.isNullOrEmpty()) {
            // Malformed JSON is only logged and leaves newsCategory null, so the check below
            // finishes the activity.
            runCatching {
                newsCategory = GsonProvider.fromJson(stringExtra, NewsCategory::class.java)
            }.onFailure { it.printStackTrace() }
        }
        if (newsCategory == null) {
            finish()
            // The return skips the toolbar setup and the fragment transaction for a page with no
            // category.
            return
        }
        setToolbarTitle(newsCategory?.name ?: "")
        mToolbarBinding.actionRightMainMenu.isGone = true
        runCatching {
            // newsCategory is non-null here because of the check above. commitAllowingStateLoss
            // lets the add go through after state has been saved, and any thrown error is only
            // logged.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.main_content,
                    PreferenceFragment.getInstance(newsCategory!!),
                    PreferenceFragment::class.java.name,
                )
                .commitAllowingStateLoss()
        }.onFailure { it.printStackTrace() }
    }

    override fun createBinding(group: ViewGroup?): ViewBinding = ActivityPreferenceBinding
        .inflate(layoutInflater, group, false)

    override fun initData() {
        // The observer ignores null results. For true or false, it first re-enables the toolbar's
        // right action text.
        viewModelLazy.value.preferenceResult.observe(
            this,
            PairMediatorPreferenceObserver({ result ->
                if (result != null) {
                    mToolbarBinding.actionRightText.isEnabled = true
                    if (result) {
                        // This sync runs in parallel with the event post and the follow-state
                        // lookup below; they are not ordered against each other.
                        lifecycleScope.launch { syncNewsPreference(this@PreferenceActivity) }
                        AppViewModelHolder.eventViewModel?.postSecondary(
                            true, PreferenceEvent::class.java.name,
                            PreferenceEvent()
                        )
                        // The follow state is read on IO. For example, true shows App_Add_Home and
                        // false shows App_Remove_Home, switching back to Main for the UI call.
                        lifecycleScope.launch {
                            val follow = withContext(Dispatchers.IO) {
                                viewModelLazy.value.isFollowed(newsCategory)
                            }
                            withContext(Dispatchers.Main) {
                                showLoadingView(
                                    if (follow) {
                                        R.string.App_Add_Home
                                    } else {
                                        R.string.App_Remove_Home
                                    }
                                )
                            }
                        }
                    } else {
                        showLoadingMessage(getString(R.string.App_Preference_Failed_Content))
                    }
                }
            }, 1)
        )
        // This sync also runs once during setup, independent of any save result.
        lifecycleScope.launch { syncNewsPreference(this@PreferenceActivity) }
    }

    companion object {
        private const val EX_DATA_KEY_NEWS_CATEGORY = "ex_data_key_news_category"

        fun startActivity(context: Context, id: Int) {
            // The repository read runs on AppDispatchers.scope, so the caller returns before the
            // activity starts.
            AppDispatchers.scope.launch {
                val getCategories = CategoryRepository().getNewsMediaCategoryList(false)
                runCatching {
                    // When no category has the id, nothing is started and no error is reported.
                    val firstOrNull = getCategories.firstOrNull { it.id == id }
                    withContext(Dispatchers.Main) {
                        if (firstOrNull != null) {
                            val intent = Intent(context, PreferenceActivity::class.java)
                            // Starting an activity from a context that is not an Activity requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            intent.putExtra(
                                EX_DATA_KEY_NEWS_CATEGORY, GsonProvider
                                    .toJson(firstOrNull)
                            )
                            context.startActivity(intent)
                        }
                    }
                }.onFailure { it.printStackTrace() }
            }
        }
    }

}

/** The category page's view of the preference model: a category is followed while the user's preference ids hold it. */
val PreferenceViewModel.preferenceResult get() = saveResult

val PreferenceActivity.viewModel get() = getViewModel()

/**
 * This alias and isCategoryFollowed both forward to isCategorySelected with the same argument.
 */
fun PreferenceViewModel.isFollowed(category: NewsCategory?) = isCategorySelected(category)

fun PreferenceViewModel.isCategoryFollowed(category: NewsCategory?) = isCategorySelected(category)

/**
 * This runs FollowCategoryChangeCoroutine for this model and category and returns the result of
 * its execute.
 */
suspend fun PreferenceViewModel.updateCategory(category: NewsCategory) =
    app.settings.FollowCategoryChangeCoroutine(this, category).execute()
