/*
 * Each call returns the NewsDb instance obtained with the application context.
 */
package app.search

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb

object NewsDbProvider : () -> NewsDb {
    override fun invoke(): NewsDb {
        return NewsDb.getInstance(NewsApplication.appContext())
    }
}
