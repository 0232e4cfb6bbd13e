/*
 * Offline news settings screen with two switches, a download-count radio group and a download
 * button. init() fills the controls from values stored in MMKV and hides the bottom bar while
 * OfflineNewsService is running. initData() attaches the shared listeners and observes
 * OfflineEvent. The bar comes back when a download ends, and pressing download hides it again and
 * starts the service.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV
import app.bus.AppViewModelHolder
import app.ui.binding.ActivityOfflineSettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.news.offline.AutoDeleteAfterReadListener
import app.news.offline.AutoDownloadWifiListener
import app.news.offline.DownloadCountListener
import app.util.Analytics
import app.util.setThrottledClickListener

class OfflineSettingActivity : BaseNotifyActivity<ActivityOfflineSettingBinding>() {
    override fun initData() {
        with(binding) {
            // 添加监听器
            swWifi.setOnCheckedChangeListener(AutoDownloadWifiListener)
            swRead.setOnCheckedChangeListener(AutoDeleteAfterReadListener)
            radioGroup.setOnCheckedChangeListener(DownloadCountListener)
            btnDownload.setThrottledClickListener {
                Analytics.logEvent("Sum_OffLineNews_Download_Click")
                // MainScope runs on the main dispatcher, so viewBottom is hidden before the
                // suspend call starts the download.
                MainScope().launch {
                    viewBottom.visibility = View.GONE
                    OfflineNewsService.startOfflineDownload()
                }
            }

            // 收到状态为 2 的离线事件时，重新展示下载按钮
            val onOfflineEvent: (OfflineEvent) -> Unit = {
                if (it.state == OfflineEvent.DOWNLOAD_STATE_END) {
                    viewBottom.visibility = View.VISIBLE
                }
            }
            // The observer is tied to this activity's lifecycle from CREATED and runs on
            // Dispatchers.Main.immediate. If the event view model is null, no observer is
            // registered.
            AppViewModelHolder.getEventViewModel()?.observeEvent(
                this@OfflineSettingActivity,
                OfflineEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false,
                onOfflineEvent
            )
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Menu_Offline_Setting))
        Analytics.logEvent("Sum_OffLineNews_SettingDetail_Show")
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // 如果在下载中，不显示下载控制栏
        if (OfflineNewsService.isRunning) {
            binding.viewBottom.visibility = View.GONE
        }

        // 获取保存的设置值，如果没有则使用默认值
        binding.swWifi.isChecked = try {
            MMKV.defaultMMKV().decodeBool("auto_down_load_wifi_key", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // Delete-after-read is on when no value is stored, but a failed read gives off.
        binding.swRead.isChecked = try {
            MMKV.defaultMMKV().decodeBool("auto_del_after_read_key", true)
        } catch (e: Exception) {
            e.toString()
            false
        }
        val downloadCount = try {
            MMKV.defaultMMKV().decodeInt("count_download_key", defaultValue)
        } catch (e: Exception) {
            e.toString()
            defaultValue
        }
        // Only 20, 40 and 80 map to their own buttons, and any other count, including the default
        // 60, selects rb_60. For example, a stored 40 checks rb_40 and a stored 100 checks rb_60.
        when (downloadCount) {
            20 -> binding.radioGroup.check(R.id.rb_20)
            40 -> binding.radioGroup.check(R.id.rb_40)
            80 -> binding.radioGroup.check(R.id.rb_80)
            else -> binding.radioGroup.check(R.id.rb_60)
        }
    }

    override fun createBinding(root: ViewGroup?): ActivityOfflineSettingBinding {
        return ActivityOfflineSettingBinding.inflate(layoutInflater, root, false)
    }

    companion object {
        /**
         * Download count used when none is stored or reading it fails.
         */
        const val defaultValue = 60 // 默认下载的离线新闻数量
    }
}
