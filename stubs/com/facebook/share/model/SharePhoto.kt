// Stand-in for the Facebook SDK's shared photo (see com/facebook/AccessToken.kt): the called members only.
package com.facebook.share.model

import android.net.Uri

class SharePhoto private constructor(val imageUrl: Uri?) {
    class Builder {
        private var imageUrl: Uri? = null

        fun setImageUrl(imageUrl: Uri?) = apply { this.imageUrl = imageUrl }

        fun build() = SharePhoto(imageUrl)
    }
}
