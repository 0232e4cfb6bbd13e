// Stand-in for the Facebook SDK's photo share content (see com/facebook/AccessToken.kt): the called members only.
package com.facebook.share.model

class SharePhotoContent private constructor(val photos: List<SharePhoto>) {
    class Builder {
        private val photos = ArrayList<SharePhoto>()

        fun addPhoto(photo: SharePhoto?) = apply { if (photo != null) photos.add(photo) }

        fun build() = SharePhotoContent(photos.toList())
    }
}
