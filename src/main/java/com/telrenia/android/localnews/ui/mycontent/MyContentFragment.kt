/*
 * Hosts two child screens for one user in the same container, showing the likes list first and
 * keeping the comment screen hidden. Both children get the same userId argument. The toggle
 * group's listener receives this fragment, so it can reach both child fields to switch between
 * them.
 */
package com.telrenia.android.localnews.ui.mycontent

import app.resources.BaseFragment
import com.telrenia.android.localnews.jp.R
import content.MyContentToggleListener
import app.ui.binding.FragmentMyContentBinding2

class MyContentFragment : BaseFragment<FragmentMyContentBinding2>() {
    private val userId by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }

    companion object

    val videoFragment by lazy { MyContentLikeFragment.newInstance(userId) }
    val commentFragment by lazy { MyContentFragment2.newInstance(userId) }

    override fun createBinding(): FragmentMyContentBinding2 = FragmentMyContentBinding2.inflate(layoutInflater)

    override fun initViews() {
        // Both children are added at once and then hidden or shown, so switching keeps each
        // child's state.
        childFragmentManager.beginTransaction()
            .add(R.id.fly, commentFragment)
            .add(R.id.fly, videoFragment)
            .hide(commentFragment)
            .show(videoFragment)
            .commitAllowingStateLoss()
    }

    override fun initListeners() {
        binding?.toggleGroup?.addOnButtonCheckedListener(MyContentToggleListener(this))
    }
}
