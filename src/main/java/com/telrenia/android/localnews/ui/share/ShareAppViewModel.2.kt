package com.telrenia.android.localnews.ui.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository

class ShareAppViewModel : ViewModel() {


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
     * Stays null until news is set. The share actions read news from here and skip when it is
     * null.
     */
    val uiState = MutableLiveData<ShareUiBean?>()

}
