/*
 * Supplies the NewsDb instance obtained from the application object on each call.
 */
package com.telrenia.android.localnews.ui.maps

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb

internal object DbProvider : () -> NewsDb {
    override fun invoke() = NewsDb.getInstance(NewsApplication.INSTANCE)
}
