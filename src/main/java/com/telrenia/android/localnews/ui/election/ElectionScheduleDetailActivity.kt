/*
 * Shows the detail screen for one election schedule, which receives its data through companion
 * fields rather than intent extras. Launcher.start stores the schedule and a source code in the
 * companion, marks the intent with a boolean extra and starts the activity. init logs a show event
 * whose From value depends on that source code, sets the toolbar title and hides the right menu.
 * ElectionScheduleFragment reads the same companion fields to load the content. The back handler
 * reopens ElectionActivity for two of the sources before finishing.
 */
package com.telrenia.android.localnews.ui.election

import androidx.viewbinding.ViewBinding
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.news.list.BaseNotifyActivity
import app.ui.binding.EmptyLayoutBinding
import app.util.Analytics
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.election.ElectionSchedule

class ElectionScheduleDetailActivity: BaseNotifyActivity<ViewBinding>() {

    companion object {

        /**
         * Written by Launcher.start just before the activity starts. ElectionScheduleFragment
         * reads its specialId from here. It is one shared field, so a later start replaces the
         * value.
         */
        var schedule: ElectionSchedule? = null

        /**
         * Source code chosen by the caller. It selects the analytics From value and the back
         * behaviour, and ElectionScheduleFragment also uses it as its tab index.
         */
        var sourceType = 0

        val LAUNCHER = Launcher()

        fun start(activity: Activity, schedule: ElectionSchedule, sourceType: Int) = LAUNCHER.start(activity, schedule, sourceType)
    }


    class Launcher {
        fun start(activity: Activity, schedule: ElectionSchedule, sourceType: Int) {
            val intent = Intent(activity, ElectionScheduleDetailActivity::class.java)
            // ElectionScheduleFragment checks this extra to know it is on the detail screen.
            intent.putExtra("intent_schedule_detail", true)
            // Written before startActivity, so both fields are set by the time init and the
            // fragment read them.
            ElectionScheduleDetailActivity.schedule = schedule
            ElectionScheduleDetailActivity.sourceType = sourceType
            activity.startActivity(intent)
        }
    }

    override fun init() {
        // Example: sourceType 3 logs From=Foryou_Calendar; any value outside 0 to 7 logs no show
        // event.
        when (sourceType) {
            0 -> {
                Analytics.logEvent("Election_CalendarDetail_Show", "From", "Top_Right_Corner")
            }

            1 -> {
                Analytics.logEvent("Election_CalendarDetail_Show", "From", "Local_Top")
            }

            2 -> {
                Analytics.logEvent("Election_CalendarDetail_Show", "From", "Fcm")
            }

            3 -> {
                Analytics.logEvent("Election_CalendarDetail_Show", "From", "Foryou_Calendar")
            }

            4 -> {
                Analytics.logEvent("Election_CalendarDetail_Show", "From", "Local_Calendar")
            }

            5 -> {
                Analytics.logEvent("Election_CalendarDetail_Show", "From", "NewsDetail")
            }
            6 -> {
                Analytics.logEvent("Election_CalendarDetail_Show", "From", "AlertPush")
            }
            7 -> {
                Analytics.logEvent("Election_CalendarDetail_Show", "From", "AlertAC")
            }
        }
        setToolbarTitle(getString(R.string.App_Schedule))
        mToolbarBinding.run {
            actionRightMainMenu.isVisible = false
        }
    }

    override fun createBinding(container: ViewGroup?): EmptyLayoutBinding {
        // The inflated root is cast to ConstraintLayout, so the layout's root element must be one.
        val layout =  layoutInflater.inflate(R.layout.activity_schedule_detail, container, false)
        return EmptyLayoutBinding(layout as ConstraintLayout)
    }

    override fun initData() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Sources 3 and 4 (the two calendar entry points) reopen ElectionActivity with
                // From.Local. Every source then finishes this screen.
                if (sourceType == 3 || sourceType == 4) {
                    ElectionActivity.start(this@ElectionScheduleDetailActivity, from = ElectionActivity.Companion.From.Local)
                }
                finish()
            }
        })
    }
}
