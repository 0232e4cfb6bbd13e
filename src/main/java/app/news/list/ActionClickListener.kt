/*
 * Routes a click to one of two kinds of owner picked by type: with 0 the target is a list
 * fragment's error view, which either retries loading or opens wireless settings; with any other
 * value the target activity is closed.
 */
package app.news.list

import android.content.Intent
import android.view.View
import com.telrenia.android.localnews.ui.push.ListenNewsPushActivity

class ActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 0) {
            val fragment: BaseListFragment = target as BaseListFragment
            // A true tag reloads at once; otherwise the user goes to settings, and the initialized
            // flag lets the fragment's network-change observer reload when connectivity returns.
            if (v.tag as Boolean) {
                fragment.errorView?.visibility = View.GONE
                fragment.reloadData()
            } else {
                fragment.initialized = true
                val context = fragment.requireContext()
                // Open the system wireless settings when an activity can handle it
                val intent = Intent("android.settings.WIRELESS_SETTINGS")
                // The resolveActivity check means nothing starts when no activity handles the
                // action, so startActivity cannot fail for lack of a handler.
                if (intent.resolveActivity(context.packageManager) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        } else {
            val activity: ListenNewsPushActivity = target as ListenNewsPushActivity
            activity.finish()
        }
    }
}
