/*
 * Shows a location-permission guide screen built around an animation and a clickable text. init
 * sets the toolbar title, hides the right menu, points the animation at its image assets and logs
 * a show event tagged with the launching source. initData attaches the click listener to the text,
 * and onDestroy stops the animation.
 */
package com.telrenia.android.localnews.ui.settings.guide.location

import android.view.View
import android.view.ViewGroup
import app.news.list.BaseNotifyActivity
import app.ui.binding.AnimatedItemBinding
import com.telrenia.android.localnews.jp.R
import listener.GotClickListener
import app.util.Analytics

class LocationPermissionGuideActivity : BaseNotifyActivity<AnimatedItemBinding>(){

    private var fromSource: String = ""

    override fun init() {
        val title = getString(R.string.App_PermissionManagement_Location)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        binding.animation.imageAssetsFolder = "images"
        // Falls back to an empty string when the intent or its "from" extra is missing, so the
        // logged From value is never null.
        fromSource = intent?.getStringExtra("from")?: ""

        Analytics.logSubEvent("Local_PositionChange_Guid_Show", "From",
            fromSource)
    }

    override fun onDestroy() {
        // Cancels playback and drops listeners before super.onDestroy so no animator callback runs
        // against the destroyed screen.
        binding.animation.apply {
            cancelAnimation()
            removeAllAnimatorListeners()
        }
        super.onDestroy()
    }

    override fun createBinding(root: ViewGroup?) = AnimatedItemBinding.inflate(layoutInflater, root, false)
    override fun initData() {
        binding.text.setOnClickListener(GotClickListener(this))
    }

}
