/*
 * Hosts a faction discussion screen whose toolbar title depends on the faction code in the
 * launching intent. start writes the ElectionFaction code into the "intent_faction" extra. init
 * maps 1 and 2 to their own titles and any other value to the neutral title. The discussion
 * fragment reads the same extra, so both must agree on its key and codes.
 */
package com.telrenia.android.localnews.ui.election

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import app.ui.binding.ActivityDiscussFactionBinding
import election.ElectionFaction

class ElectionDiscussFactionActivity : BaseNotifyActivity<ActivityDiscussFactionBinding>() {

    override fun init() {
        // A missing extra defaults to 3, which falls through to the neutral title.
        val intExtra = intent.getIntExtra("intent_faction", 3)
        when (intExtra) {
            1 -> {
                val title = getString(R.string.App_Republic)
                setToolbarTitle(title)
            }
            2 -> {
                val title = getString(R.string.App_Democracy)
                setToolbarTitle(title)
            }
            else -> {
                val title = getString(R.string.App_Neutral)
                setToolbarTitle(title)
            }
        }

        // Hidden after the title is set, whichever faction branch ran.
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

    }

    override fun createBinding(root: ViewGroup?): ActivityDiscussFactionBinding {
        return ActivityDiscussFactionBinding.inflate(
            layoutInflater,
            root,
            false
        )
    }

    override fun initData() {
    }

    companion object {

        /**
         * If activity is null, the intent is built but nothing starts.
         */
        fun start(activity: Activity?, camp: ElectionFaction) {
            val intent = Intent(activity, ElectionDiscussFactionActivity::class.java)
            intent.putExtra("intent_faction", camp.code)
            activity?.startActivity(intent)
        }
    }
}
