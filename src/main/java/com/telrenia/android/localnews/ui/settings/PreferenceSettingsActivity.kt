/*
 * Shows the news category picker and saves the chosen set when the screen pauses with a save
 * pending. After the view model loads categories, the observer marks the user's stored preference
 * ids as checked. It rebuilds a map from top categories, cached in MMKV, to category lists, with a
 * sentinel key for the top tabs, and hands it to the adapter. onPause reads the sentinel list
 * back, records newly added ids and names, and asks the view model to save. The saveResult
 * observer then broadcasts a PreferenceEvent and closes, or shows a failure message.
 */
package com.telrenia.android.localnews.ui.settings

import app.network.api.UserCenter
import app.city.PreferenceAdapter2
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import app.ui.binding.PreferenceSettingsBinding
import json.GsonProvider
import kotlinx.coroutines.launch
import app.settings.PreferenceViewModel
import app.util.Analytics
import app.storage.PrefStore
import app.util.showLoadingMessage

class PreferenceSettingsActivity : BaseNotifyActivity<ViewBinding>() {

    companion object {
        /**
         * Does nothing when activity is null; from travels under KEY_FROM and is read back in init
         * for analytics.
         */
        fun start(activity: Activity?, from: String) {
            activity?.let {
                val intent = Intent(it, PreferenceSettingsActivity::class.java)
                intent.putExtra("KEY_FROM", from)
                it.startActivity(intent)
            }
        }
    }

    var adapter: PreferenceAdapter2? = null
    val viewModel: PreferenceViewModel by viewModels()
    var categories: List<NewsCategory> = ArrayList()
    var selectedCategories = ArrayList<NewsCategory>()
    /**
     * Keyed by the sentinel topCategory plus cached top categories; onPause reads only the
     * sentinel entry.
     */
    var categoryMap = hashMapOf<NewsTopCategory, ArrayList<NewsCategory>>()
    /**
     * Snapshot of the checked state right after load, compared in onPause to find which categories
     * were added.
     */
    var originPreferences: List<NewsCategory> = ArrayList()
    /**
     * Sentinel key for the top-tab list, kept apart from cached top categories by its id of -1.
     */
    val topCategory = NewsTopCategory(-1, arrayListOf(), 1000000)
    /**
     * Gates the save in onPause and is cleared whenever a saveResult arrives.
     */
    var pendingSave = false

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return PreferenceSettingsBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        val from = intent.getStringExtra("KEY_FROM") ?: ""
        Analytics.logEvent("NewsPreference_Show", "From", from)

        setToolbarTitle(getString(R.string.App_Interest_Select))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        val model = viewModel
        // Results arrive later through the categories LiveData observed below, not from this call.
        model.viewModelScope.launch {
            model.loadCategories()
        }

        // When null, no category starts checked and the top list holds only the three fixed tabs.
        val preferenceCategories = UserCenter.getPreferenceCategoryIds()
        preferenceCategories?.let {
            it.toString()
        }

        (binding as PreferenceSettingsBinding).contentList.layoutManager =
            LinearLayoutManager(this)

        viewModel.categories.observe(this, { list ->
            // cached top categories; a broken cache is reported and cleared
            val topCategories = ArrayList<NewsTopCategory>()
            var tempValue = ""
            try {
                // A failed read yields 0, so the loop below reads nothing.
                val size = try {
                    MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_v2_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                tempValue = ""
                // Each entry sits under the base key plus its index, so a size of 3 reads the
                // suffixes 0, 1 and 2; empty values are skipped.
                for (i in 0 until size) {
                    tempValue = try {
                        MMKV.defaultMMKV().decodeString("key_cache_news_media_category_top_list_v2$i") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    if (!TextUtils.isEmpty(tempValue)) {
                        val gson: Gson = GsonProvider.getGson()
                        topCategories.add(gson.fromJson(tempValue, object : TypeToken<NewsTopCategory>() {}.type))
                    }
                }
            } catch (e: Throwable) {
                // Any throw, such as malformed JSON, is reported with the last raw value, and
                // every indexed entry plus the count key is deleted. Entries parsed before the
                // failure stay in topCategories.
                try {
                    val logger = Logger.getInstance()
                    logger.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                    Logger.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key key_cache_news_media_category_top_list_v2, tempValue $tempValue, class ${NewsTopCategory::class}"
                    )
                    Logger.getInstance().recordException(e)
                    val mmkv = MMKV.defaultMMKV()
                    val size = try {
                        MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_v2_array_index")
                    } catch (ex: Exception) {
                        ex.toString()
                        0
                    }
                    for (i in 0 until size) {
                        mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2$i")
                    }
                    mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2_array_index")
                } catch (ex: Exception) {
                    ex.toString()
                }
            }

            // Category 1801 is dropped before preferences are applied, so it can never be shown or
            // selected.
            categories = list.filter { category ->
                category.id != 1801
            }

            // Each stored id selects the first category with that id; a repeated stored id adds
            // the same category again.
            preferenceCategories?.forEach { ci ->
                for (c in categories) {
                    if (ci.toInt() == c.id) {
                        c.isCheck = true
                        selectedCategories.add(c)
                        break
                    }
                }
            }

            // Deep copies keep this snapshot unchanged when the adapter later toggles isCheck on
            // the live objects.
            originPreferences = categories.map {
                it.deepCopy()
            }

            // top tab category
            val topCategoryList = arrayListOf<NewsCategory>()
            // The three fixed tabs use id 0 and start checked; onPause filters id 0 out before
            // saving.
            topCategoryList.add(NewsCategory(0, 0, arrayListOf(CategoryName("default", getString(R.string.App_Following)))).apply {
                this.isCheck = true
            })
            topCategoryList.add(NewsCategory(0, 0, arrayListOf(CategoryName("default", getString(R.string.App_Home_Foryou)))).apply {
                this.isCheck = true
            })
            topCategoryList.add(NewsCategory(0, 0, arrayListOf(CategoryName("default", getString(R.string.App_Home_Latest)))).apply {
                this.isCheck = true
            })
            topCategoryList.addAll(selectedCategories)
            categoryMap[topCategory] = topCategoryList

            // category list
            val categories = categories.filter {
                !it.isCheck
            }
            // Each category joins the first top category with a matching categoryTopId. With an
            // empty cache, categories with no match are left out and only the top-tab list
            // appears.
            categories.forEach { category ->
                for (top in topCategories) {
                    if (category.categoryTopId == top.categoryTopId) {
                        if (categoryMap.containsKey(top)) {
                            categoryMap[top]?.add(category)
                        } else {
                            val categoryList = arrayListOf<NewsCategory>()
                            categoryList.add(category)
                            categoryMap[top] = categoryList
                        }
                        break
                    }
                }
            }

            // prepare data
            val selectHandler = NewsCategorySelectHandler(this, topCategories)
            // A fresh adapter is built on every emission, so the list always reflects the latest
            // map.
            adapter = PreferenceAdapter2(this, selectHandler)
            (binding as PreferenceSettingsBinding).contentList.adapter = adapter
            adapter?.updateCategories(categoryMap)

        })

        // true broadcasts the change and closes the screen, false shows a message, and null only
        // clears pendingSave.
        viewModel.saveResult.observe(this, {
            pendingSave = false
            if (it == true) {
                val event = PreferenceEvent()
                val eventViewModel = AppViewModelHolder.getEventViewModel() as EventViewModel?
                eventViewModel?.postEvent(true, PreferenceEvent::class.java.name, event)
                finish()
            } else if (it == false) {
                showLoadingMessage(getString(R.string.App_Preference_Failed_Content))
            }

        })
    }

    override fun onPause() {
        super.onPause()
        if (pendingSave) {
            categoryMap[topCategory]?.let {
                it.map { c ->
                    c.id
                }.also { ids ->
                    ids.toString()
                }

                // Names come from the whole top list, fixed tabs included.
                val addNames = it.map { c ->
                    c.name
                }.toMutableList()

                // Missing or unreadable flag counts as false.
                val fromBootGuide: Boolean = try {
                    MMKV.defaultMMKV().decodeBool("boot_guide_done", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }

                // Example: originally checked ids {5} and a current top list of the three tabs
                // plus 5 and 7 give addCategories [7], which is stored. Name 5 leaves addNames,
                // while the tab names and name 7 remain.
                if (fromBootGuide) {
                    val afterCategories = originPreferences.filter { c ->
                        c.isCheck
                    }
                    val afterAfterNames = afterCategories.map { c ->
                        c.name
                    }.toMutableList()
                    addNames.removeAll(afterAfterNames)

                    val addCategories = it.filter { category ->
                        category.id != 0 && afterCategories.find { afterCategory -> afterCategory.id == category.id } == null
                    }
                    if (addCategories.isNotEmpty()) {
                        val newAddCategories = addCategories.map { c ->
                            c.id
                        }.toMutableList()
                        PrefStore.put("new_add_category", newAddCategories)
                    }
                }

                // Fires on every pending save, whether or not the boot-guide flag was set.
                com.telrenia.android.localnews.network.event.PreferenceEvent.onPreferenceEvent(addNames)

                try {
                    // Set after the check, so the first save on a device skips the new-category
                    // record.
                    MMKV.defaultMMKV().encode("boot_guide_done", true)
                } catch (e: Exception) {
                    e.toString()
                }
                // Drops the id-0 fixed tabs and keeps the top-list order: stored preferences
                // first, then additions.
                val categoryIds = it.filter { c -> c.id != 0 }.map { c -> c.id }
                viewModel.updatePreferenceCategories(categoryIds)
            }
        }
    }

    override fun initData() {}

}
