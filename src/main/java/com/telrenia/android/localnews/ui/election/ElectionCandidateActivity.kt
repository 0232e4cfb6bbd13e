/*
 * Shows a single candidate's screen with a fixed title and the toolbar's right menu hidden; start
 * passes the candidate id both as an intent extra and through a companion field that outlives each
 * screen.
 */
package com.telrenia.android.localnews.ui.election

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import app.ui.binding.ActivityCandidateBinding

class ElectionCandidateActivity : BaseNotifyActivity<ActivityCandidateBinding>() {

    override fun init() {
        val title = getString(R.string.App_Candidate)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun createBinding(root: ViewGroup?): ActivityCandidateBinding {
        return ActivityCandidateBinding.inflate(
            layoutInflater,
            root,
            false
        )
    }

    override fun initData() {
    }

    companion object {
        /**
         * Holds the id from the most recent start call and is never cleared here; it stays null
         * until start first runs.
         */
        var candidateId: Int? = null

        fun start(activity: Activity?, id: Int) {
            val intent = Intent(activity, ElectionCandidateActivity::class.java)
            intent.putExtra("intent_election_candidate_id", id)
            // Set before startActivity, and set even when activity is null and nothing is
            // launched.
            candidateId = id
            activity?.startActivity(intent)
        }
    }
}
