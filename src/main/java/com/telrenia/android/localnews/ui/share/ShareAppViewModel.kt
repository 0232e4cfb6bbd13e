/*
 * Looks up a locally stored news item by id and reports through LiveData which of five share
 * targets can take a plain-text share. getNewsById launches a coroutine in viewModelScope and
 * fetches the item from the repository. It then asks the package manager for ACTION_SEND
 * text/plain handlers and checks each one against every target with ShareIntentResolver. Observers
 * of uiState get the item with its five flags, or null when no item has that id.
 */
package com.telrenia.android.localnews.ui.share

import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.launch
import app.share.ShareIntentResolver
import app.share.ShareItem
import com.telrenia.android.localnews.model.News

class ShareAppViewModel : ViewModel() {

    fun getNewsById(id: Long) {
        viewModelScope.launch {
            val news = repository.fetchNewsByLocalId(id)
            if (news != null) {
                // Flags start false and stay false if the query throws, so a failed lookup still
                // posts the item, with every target marked unavailable.
                var isLineAvailable = false
                var isRedditAvailable = false
                var isWhatsAppAvailable = false
                var isTelegramAvailable = false
                var isNextDoorAvailable = false
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // MATCH_DEFAULT_ONLY limits results to activities that accept
                    // CATEGORY_DEFAULT, the ones an implicit intent can start.
                    val resolveInfoList = NewsApplication.appContext().packageManager.queryIntentActivities(
                        shareIntent, PackageManager.MATCH_DEFAULT_ONLY
                    )
                    // Check which of the supported share targets are installed
                    resolveInfoList.forEach {
                        // The guard keeps a true flag from being overwritten by a later handler
                        // that does not match. For example, if the second of four handlers
                        // matches, that target is not checked again.
                        if (!isLineAvailable) {
                            isLineAvailable = ShareIntentResolver.isAvailable(it, ShareItem.ITEM_LINE)
                        }
                        if (!isRedditAvailable) {
                            isRedditAvailable = ShareIntentResolver.isAvailable(it, ShareItem.ITEM_REDDIT)
                        }
                        if (!isWhatsAppAvailable) {
                            isWhatsAppAvailable = ShareIntentResolver.isAvailable(it, ShareItem.ITEM_WHATSAPP)
                        }
                        if (!isTelegramAvailable) {
                            isTelegramAvailable = ShareIntentResolver.isAvailable(it, ShareItem.ITEM_TELEGRAM)
                        }
                        if (!isNextDoorAvailable) {
                            isNextDoorAvailable = ShareIntentResolver.isAvailable(it, ShareItem.ITEM_NEXT_DOOR)
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }

                // Posted once per call, after every handler has been examined.
                uiState.postValue(
                    ShareUiBean(
                        news, isLineAvailable, isRedditAvailable, isWhatsAppAvailable, isTelegramAvailable,
                        isNextDoorAvailable
                    )
                )
            } else {
                // Null signals that the id matched no stored item.
                uiState.postValue(null)
            }
        }
    }



    /**
     * Holds one availability flag per target, filled positionally in the constructor call that
     * posts to uiState.
     */
    data class ShareUiBean(
        val news: News,
        val hasInstallLine: Boolean,
        val hasInstallReddit: Boolean,
        val hasInstallWhatsapp: Boolean,
        val hasInstallTelegram: Boolean,
        val hasInstallNextDoor: Boolean,
    )

    val repository: NewsRepository = NewsRepository.instance
    /**
     * Holds no value until the first getNewsById call completes.
     */
    val uiState = MutableLiveData<ShareUiBean?>()

}
