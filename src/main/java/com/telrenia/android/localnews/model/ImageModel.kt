/*
 * Models an entry in an image list as either a picture or an ad; each carries an index, and the
 * picture adds a cache key, image URL, optional URL, cover flag and news id.
 */
package com.telrenia.android.localnews.model

sealed class ImageModel {
    data class ImageBean(
        val index: Int,
        val cacheKey: String,
        val isCover: Boolean,
        val imageUrl: String,
        val url: String?,
        val newsId: Long
    ) : ImageModel()

    data class ImageAd(
        val index: Int
    ) : ImageModel()

    companion object {
        const val IMAGE_TYPE_IMAGE = 1
        const val IMAGE_TYPE_AD = 2
    }
}
