/*
 * Holds two child fragments for the same user, the content list and the comment list. Both are
 * added once into one container, and a toggle group listener switches between them.
 */
package com.telrenia.android.localnews.ui.mycontent

import androidx.core.os.bundleOf
import com.telrenia.android.localnews.jp.R
import app.ui.binding.FragmentMyContentBinding2
import app.resources.BaseFragment
import app.mycontent.fullnews.TabSelectionListener

class MyContentTabsFragment : BaseFragment<FragmentMyContentBinding2>() {

    companion object {}

    private val userId: Long by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }

    /**
     * Both children receive this fragment's user id, so both lists show the same user.
     */
    val contentFragment by lazy {
        MyContentListFragment().apply {
            arguments = bundleOf("EX_KEY_USER_ID" to this@MyContentTabsFragment.userId)
        }
    }
    val secondaryFragment by lazy {
        MyContentCommentFragment().apply {
            arguments = bundleOf("EX_KEY_USER_ID" to this@MyContentTabsFragment.userId)
        }
    }

    override fun initViews() {
        // Both children go into the same container with the comment fragment hidden, so switching
        // tabs only shows and hides them rather than recreating them.
        childFragmentManager.beginTransaction()
            .add(R.id.fly, secondaryFragment)
            .add(R.id.fly, contentFragment)
            .hide(secondaryFragment)
            .show(contentFragment)
            .commitAllowingStateLoss()
    }

    override fun initListeners() {
        binding?.toggleGroup?.addOnButtonCheckedListener(TabSelectionListener(this))
    }

    override fun createBinding() = FragmentMyContentBinding2.inflate(layoutInflater)

}
