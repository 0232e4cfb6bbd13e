/*
 * Rebinds the fragment's hot-search holder with a copy of the repository's current hot keys,
 * without loading them again.
 */
package app.topnews.ui

import com.telrenia.android.localnews.model.NewsModel
import hotkey.NewsHotKeyRepository

/**
 * 更新搜索热词
 */
class HotSearchUpdateCoroutine(
    val fragment: TopNewsFragment
) {

    suspend operator fun invoke() {
        fragment.hotSearchTermHolder.bindHotSearchTerms(NewsModel.HotSearchTermItem(NewsHotKeyRepository.hotKeys.toList()))
    }
}
