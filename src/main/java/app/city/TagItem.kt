/*
 * Defines the closed set of tag row kinds: keyword, area, header, followed-media and subject tags,
 * each a data class wrapping its own payload.
 */
package app.city

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.SubjectResp

sealed class TagItem {

    /**
     * follow is a var and takes part in equals and hashCode, so changing it after an item is
     * stored in a hash-based collection changes its hash and its equality with other items.
     */
    data class KeywordTag(val tag: String, val categoryId: Int, var follow: Int) : TagItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is KeywordTag) return false

            if (tag != other.tag) return false
            if (categoryId != other.categoryId) return false
            return follow == other.follow
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + categoryId
            result = 31 * result + follow
            return result
        }
    }

    data class AreaTag(val keyWord: AreaKeyWord) : TagItem()
    data class HeaderTag(val tag: String) : TagItem()
    data class FollowedMediaTag(val tag: String, val news: News) : TagItem()
    data class SubjectTag(val subject: SubjectResp) : TagItem()
}
