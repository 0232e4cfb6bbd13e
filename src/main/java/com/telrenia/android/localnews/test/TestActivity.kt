/*
 * Hosts a bare fragment-capable screen that only inflates the activity_test layout; resuming adds
 * nothing beyond FragmentActivity's own handling.
 */
package com.telrenia.android.localnews.test

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.jp.R

class TestActivity: FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
    }

    override fun onResume() {
        super.onResume()
    }
}
