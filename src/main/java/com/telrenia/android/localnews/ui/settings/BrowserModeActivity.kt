/*
 * Lets the user pick one of three image modes (big, half, none) and stores the choice as an int
 * under "browser_mode_key_jp" in the default MMKV store. init loads the stored value into
 * currentMode and highlights that row. initData wires the three row click listeners. Each click
 * refreshes the selection, writes the store, and posts a BrowserModeChangeEvent through
 * AppViewModelHolder.eventViewModel only if the mode differs from currentMode; only then is
 * currentMode reassigned, so the comparison must run before that assignment.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View
import android.view.ViewGroup
import app.news.list.BaseNotifyActivity
import app.ui.binding.ActionBarBinding
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV
import app.util.Analytics
import app.util.setThrottledClickListener

class BrowserModeActivity : BaseNotifyActivity<ActionBarBinding>() {

    /**
     * These ints are what get written to MMKV and carried inside BrowserModeChangeEvent.
     */
    companion object {
        const val MODE_BIG = 0
        const val MODE_HALF = 1
        const val MODE_NO = 2
    }

    /**
     * Tracks the mode last stored; init replaces this initializer with the value read from MMKV.
     */
    private var currentMode = MODE_BIG

    override fun init() {
        setToolbarTitle(getString(R.string.App_Menu_Browser_Mode))
        Analytics.logEvent("Sum_ReadMode_Show")

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // A missing key and a read failure both resolve to MODE_HALF, not to this field's MODE_BIG
        // initializer.
        currentMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            MODE_HALF
        }
        updateModeSelection(currentMode)
    }

    override fun initData() {
        binding.bigMode.setThrottledClickListener {
            Analytics.logEvent("Sum_BigPicture_Click")
            updateModeSelection(MODE_BIG)
            try {
                MMKV.defaultMMKV().encode("browser_mode_key_jp", MODE_BIG)
            } catch (e: Exception) {
                e.toString()
            }
            // Tapping the already selected row stores the value again but posts nothing; e.g.
            // currentMode MODE_HALF, tap big posts an event with 0, a second tap on big posts
            // none.
            if (currentMode != MODE_BIG) {
                val event = BrowserModeChangeEvent(MODE_BIG)
                AppViewModelHolder.eventViewModel?.post(false, BrowserModeChangeEvent::class.java.name, event)
            }
            currentMode = MODE_BIG
        }

        binding.smallMode.setThrottledClickListener {
            Analytics.logEvent("Sum_SmallPicture_Click")
            updateModeSelection(MODE_HALF)
            binding.browserDesc.text = getString(R.string.App_WatchingHalfPicture)
            try {
                MMKV.defaultMMKV().encode("browser_mode_key_jp", MODE_HALF)
            } catch (e: Exception) {
                e.toString()
            }
            // Same change check as the big row: switching from MODE_NO posts an event with 1.
            if (currentMode != MODE_HALF) {
                val event = BrowserModeChangeEvent(MODE_HALF)
                AppViewModelHolder.eventViewModel?.post(false, BrowserModeChangeEvent::class.java.name, event)
            }
            currentMode = MODE_HALF
        }

        binding.noMode.setThrottledClickListener {
            Analytics.logEvent("Sum_NoPicture_Click")
            updateModeSelection(MODE_NO)
            binding.browserDesc.text = getString(R.string.App_WatchingNonePicture)
            try {
                MMKV.defaultMMKV().encode("browser_mode_key_jp", MODE_NO)
            } catch (e: Exception) {
                e.toString()
            }
            // Same change check; switching to none from either other mode posts an event with 2.
            if (currentMode != MODE_NO) {
                val event = BrowserModeChangeEvent(MODE_NO)
                AppViewModelHolder.eventViewModel?.post(false, BrowserModeChangeEvent::class.java.name, event)
            }
            currentMode = MODE_NO
        }
    }

    /**
     * Sets isSelected on each row's icon and label so that exactly one pair is on, then sets the
     * matching description text.
     */
    fun updateModeSelection(mode: Int) {
        when (mode) {
            MODE_HALF -> {
                binding.apply {
                    ivBig.isSelected = false
                    tvBig.isSelected = false
                    ivSmall.isSelected = true
                    tvSmall.isSelected = true
                    ivNo.isSelected = false
                    tvNo.isSelected = false
                }
            }

            MODE_NO -> {
                binding.apply {
                    ivBig.isSelected = false
                    tvBig.isSelected = false
                    ivSmall.isSelected = false
                    tvSmall.isSelected = false
                    ivNo.isSelected = true
                    tvNo.isSelected = true
                }
            }

            else -> {
                // This branch covers MODE_BIG and any unrecognised int; e.g. a stored 5 highlights
                // the big row.
                binding.apply {
                    ivBig.isSelected = true
                    tvBig.isSelected = true
                    ivSmall.isSelected = false
                    tvSmall.isSelected = false
                    ivNo.isSelected = false
                    tvNo.isSelected = false
                }
            }
        }

        // Unlike the first when, this one has no else, so an unrecognised mode leaves the
        // description text unchanged.
        when (mode) {
            MODE_BIG -> binding.browserDesc.text = getString(R.string.App_WatchingPicture)
            MODE_HALF -> binding.browserDesc.text = getString(R.string.App_WatchingHalfPicture)
            MODE_NO -> binding.browserDesc.text = getString(R.string.App_WatchingNonePicture)
        }
    }

    /**
     * attachToRoot is false, so root only supplies layout params and the inflated view is not
     * added to it here.
     */
    override fun createBinding(root: ViewGroup?): ActionBarBinding {
        return ActionBarBinding.inflate(layoutInflater, root, false)
    }
}
