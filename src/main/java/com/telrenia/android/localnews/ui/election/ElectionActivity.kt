/*
 * Opens the election screen from several entry points and records analytics both when it is
 * launched and when it is shown. The start helper puts the entry-point code and a tab index into
 * the intent and logs a click event. init then reads that code back into a shared companion field
 * and logs a show event for the same code. The screen has no toolbar, and a back press simply
 * finishes it.
 */
package com.telrenia.android.localnews.ui.election

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import app.util.Analytics
import app.ui.binding.ActivityElectionBinding

class ElectionActivity : BaseNotifyActivity<ActivityElectionBinding>() {

    companion object {
        /**
         * Shared by all instances; each init overwrites it with the latest launch's entry code,
         * and it holds Home's code 0 until the first launch.
         */
        var from = From.Home.code

        fun start(activity: Activity?, from: From = From.Home, openTab: Int = 0) {
            val intent = Intent(activity, ElectionActivity::class.java)
            intent.putExtra(FROM, from.code)
            intent.putExtra(OPEN_TAB, openTab)
            // Only Home, Local and Fcm log a click event; the calendar, news detail, subscription
            // and banner origins launch without one.
            when (from) {
                From.Home -> Analytics.logEvent("Home_Election_Click")
                From.Local -> Analytics.logEvent("Local_Election_Click")
                From.Fcm -> Analytics.logEvent("Fcm_Election_Click")
                else -> {}
            }

            // With a null activity, the intent is still built and the event logged, but no screen
            // starts.
            activity?.startActivity(intent)
        }

        const val FROM = "election_activity_from"
        const val OPEN_TAB = "election_activity_open_tab"

        /**
         * The code travels in the intent extra and is matched in init, so each code must stay
         * unique.
         */
        enum class From(val code: Int) {
            Home(0), Local(1), Fcm(2), Foryou_Calendar(3), Local_Calendar(4),
            NewsDetail(5),
            Subscription_Push(6), Subscription_Ac(7), Foryou_Banner(8), Local_Banner(9)
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Read on first access; if the extra is missing, tab 0 is used.
     */
    val openTab = lazy { intent.getIntExtra(OPEN_TAB, 0) }

    override fun init() {
        // A missing extra reads as 0, which is Home's code, so that launch is logged as
        // Top_Right_Corner.
        from = intent.getIntExtra(FROM, 0)
        // Codes 3 to 7 have no branch here and log no show event.
        when(from) {
            From.Home.code -> {
                Analytics.logEvent("Sum_Election_Show", "from", "Top_Right_Corner")
            }
            From.Local.code -> {
                Analytics.logEvent("Sum_Election_Show", "from", "Local_Top")
            }
            From.Fcm.code -> {
                Analytics.logEvent("Sum_Election_Show", "from", "Fcm")
            }
            From.Foryou_Banner.code -> {
                Analytics.logEvent("Sum_Election_Show", "from", "Foryou_Banner")
            }
            From.Local_Banner.code -> {
                Analytics.logEvent("Sum_Election_Show", "from", "Local_Banner")
            }
        }

    }

    override fun createBinding(root: ViewGroup?): ActivityElectionBinding {
        return ActivityElectionBinding.inflate(layoutInflater, root, false)
    }

    override fun initData() {
        // The callback is tied to this activity's lifecycle and enabled from the start.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }
}
