package app.cache

import android.app.Application
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.db.NewsDb
import java.io.File

/**
 * Clears what the settings screen reports as cache (the sizes MeViewModel's flows add up): the stored
 * news rows, Glide's disk cache and the images kept for sharing. Runs off the main thread.
 */
suspend fun cleanDatabase(db: NewsDb, application: Application) {
    db.newsDao().clearAll()
    Glide.get(application).clearDiskCache()
    File(application.cacheDir, "temp_share_image").deleteRecursively()
}
