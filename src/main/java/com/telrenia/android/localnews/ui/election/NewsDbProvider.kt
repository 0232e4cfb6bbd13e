/*
 * Supplies the NewsDb instance from NewsDb.getInstance with the application context on every call.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb

object NewsDbProvider : () -> NewsDb {

    override fun invoke(): NewsDb = NewsDb.getInstance(NewsApplication.appContext())
}
