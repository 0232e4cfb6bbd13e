/*
 * A settings screen for news notifications: it edits a three-level frequency, sound/vibration and
 * do-not-disturb on one User object loaded in init. The selector writes noticeFreq straight into
 * that User, and both switch listeners receive the same instance. On every stop, onStop copies the
 * three fields into a map and sends them from an IO coroutine, then saves the user locally through
 * UserCenter.updateUser in the success callback. Launcher.start supplies the "from" extra that
 * init logs.
 */
package com.telrenia.android.localnews.ui.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.viewbinding.ViewBinding
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.User
import app.ui.binding.TypeFaceSwitchBinding
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.api2.RetryPolicy
import app.settings.DndSwitchListener
import app.settings.SoundVibrationSwitchListener
import app.util.Analytics

class NewsNotificationSettingsActivity : BaseNotifyActivity<ViewBinding>() {

    var user: User? = null
    override fun init() {
        setToolbarTitle(getString(R.string.App_NotificaionSetting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        val from = intent?.getStringExtra("from") ?: ""
        Analytics.logSubEvent("NotificaionSetting_Show", "From", from)
        // A stored user is used when one exists, otherwise a new User(), so user is non-null from
        // here on.
        user = UserCenter.getUser() ?: User()
        val mUser = user ?: return

        (binding as TypeFaceSwitchBinding).apply {
            // doOnPreDraw runs this block once, just before the view's next draw.
            fontView.doOnPreDraw {
                // Only report a click when the selected level actually changes
                var lastPosition = -1
                // noticeFreq is 1-based and selector positions are 0-based: a stored 2 selects
                // position 1, and picking position 2 stores 3.
                fontView.select(mUser.noticeFreq - 1) {
                    mUser.noticeFreq = it + 1
                    if (lastPosition != it) {
                        lastPosition = it
                        // Any position outside 0..2 is logged with an empty label.
                        val from = when (it) {
                            0 -> "Low"
                            1 -> "Normal"
                            2 -> "High"
                            else -> ""
                        }
                        Analytics.logSubEvent(
                            "NotificaionSetting_NumberClick", "from", from
                        )
                    }
                }
            }

            // A switch shows on only when its field is exactly 1.
            switch2.isChecked = mUser.soundVibration == 1
            // The listener gets mUser itself, the same object onStop reads on the next stop.
            switch2.setOnCheckedChangeListener(SoundVibrationSwitchListener(this@NewsNotificationSettingsActivity, mUser))
            switch1.isChecked = mUser.dndMode == 1
            switch1.setOnCheckedChangeListener(DndSwitchListener(this@NewsNotificationSettingsActivity, mUser))
        }

    }

    override fun initData() {
    }


    override fun createBinding(container: ViewGroup?): ViewBinding {
        return TypeFaceSwitchBinding.inflate(layoutInflater, container, false)
    }


    override fun onStop() {
        super.onStop()
        // user is set in init, so this upload runs on every stop, even when nothing changed.
        user?.let {u->
            val data = HashMap<String, Any>()
            data["notice_freq"] = u.noticeFreq
            data["sound_vibration"] = u.soundVibration
            data["dnd_mode"] = u.dndMode
            // Upload the notification settings, then store the user locally on success
            CoroutineScope(Dispatchers.IO).launch {
                UserServiceProvider.run {
                    collect(requestFlow {
                        updateNoticeConfig(data)
                    },
                            retryPolicy = RetryPolicy(true){
                                it is CancellationException
                            },
                            onError = { Objects.toString(it) }) {
                        UserCenter.updateUser(u)
                    }
                }
            }
        }

    }

    companion object Launcher {
        /**
         * The extra key must match the "from" that init reads; if it is missing, init logs an
         * empty string.
         */
        fun start(context: Context, from: String) {
            Intent(context, NewsNotificationSettingsActivity::class.java)
                .apply { putExtra("from", from) }
                .let {
                    context.startActivity(it)
                }
        }
    }

}
