/*
 * Screen that shows one subject's news by hosting a SubjectFragment in its main content area. The
 * companion start method packs the subject id and name into the intent, and init reads them back.
 * If the id is missing, the screen closes. The toolbar shows the subject name and hides its right
 * menu button.
 */
package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import app.news.list.BaseNotifyActivity

import app.ui.binding.ActivitySubjectNewsBinding

import com.telrenia.android.localnews.jp.R

import androidx.viewbinding.ViewBinding

class SubjectNewsActivity : BaseNotifyActivity<ViewBinding>() {

    override fun init() {
        // -1 marks a missing id, so a subject whose id really is -1 would also close the screen.
        val subjectId = intent.getLongExtra("key_subject_id", -1)
        if (subjectId == -1L) {
            finish()
            return
        }
        val subjectName = intent.getStringExtra("key_subject_name") ?: ""
        setToolbarTitle(subjectName)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        try {
            // commitAllowingStateLoss lets the add go ahead even after the state was saved. Any
            // failure here is only printed, which leaves an empty screen.
            supportFragmentManager.beginTransaction().add(
                R.id.main_content,
                SubjectFragment.Launcher.new(subjectId),
                SubjectFragment::class.java.name
            )
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun createBinding(container: ViewGroup?): ViewBinding =
        ActivitySubjectNewsBinding.inflate(layoutInflater, container, false)

    override fun initData() {
    }


    companion object LAUNCHER {
        fun start(context: Context, subjectId: Long, subjectName: String) {
            val intent = Intent(context, SubjectNewsActivity::class.java)
            if (context !is Activity) {
                // Starting an activity from a context that is not an Activity, such as the
                // application context, needs the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("key_subject_id", subjectId)
            intent.putExtra("key_subject_name", subjectName)
            return context.startActivity(intent)
        }
    }
}
