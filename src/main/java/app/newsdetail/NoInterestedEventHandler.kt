/*
 * Reacts to a not-interested event by launching NoInterestFilterJob on the fragment's view
 * lifecycle scope, which cancels the job when the view is destroyed. Reading viewLifecycleOwner
 * throws if the fragment currently has no view.
 */
package app.newsdetail

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import androidx.viewbinding.ViewBinding
import app.runtime.Lambda
import kotlinx.coroutines.launch

class NoInterestedEventHandler(private val fragment: NewsDetailBaseFragment<*>) : Lambda<Unit>(1), Function1<NoInterestedEvent, Unit> {
  override fun invoke(event: NoInterestedEvent) { fragment.viewLifecycleOwner.lifecycleScope.launch{NoInterestFilterJob(fragment,event).execute(Unit)} }
}
