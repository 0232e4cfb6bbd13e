/*
 * Wraps a fixed fragment as a no-argument function that returns the same instance on every call.
 */
package com.telrenia.android.localnews.ui.news.detail

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
