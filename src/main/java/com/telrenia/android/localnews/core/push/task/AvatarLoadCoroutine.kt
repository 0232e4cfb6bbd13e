package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.comment.Commentator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ImageUtils
import app.util.dpToPx

// Loads the commentator's avatar into the given slot; an empty photo leaves the slot empty.
suspend fun loadAvatarBitmaps(commentator: Commentator, index: Int, bitmaps: Array<Bitmap?>) {
    // Each call writes only slot index, so loads running in parallel on one array must use
    // distinct indices.
    withContext(Dispatchers.IO) {
        if (commentator.photo.length == 0) {
            bitmaps[index] = null
        } else {
            // The avatar is 20 dp square, converted to pixels.
            bitmaps[index] = ImageUtils.loadRoundedBitmap(NewsApplication.appContext(), commentator.photo, dpToPx(20).toInt(), dpToPx(20).toInt())
        }
    }
}
