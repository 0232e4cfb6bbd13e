package app.ui.dialog

import app.resources.BaseDialogFragment
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ui.binding.LottieBinding
import app.util.Analytics
import app.util.DeviceCompat
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.jp.R

class FullScreenPermissionDialog : BaseDialogFragment<ViewBinding>() {
	
	var openedSettings = false
	var handled = false
	var onGranted: (() -> Unit)? = null
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState).apply {
			setOnKeyListener(DialogKeyListener(this@FullScreenPermissionDialog))
		}
	}
	
	override fun initViews() { }
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setDialogTheme(R.style.DialogThemeStatus)
	}
	
	override fun createBinding(): ViewBinding {
		return LottieBinding.inflate(LayoutInflater.from(context))
	}
	
	override fun initListeners() {
		val b = (binding as? LottieBinding) ?: return
		b.footerLayout.setThrottledClickListener { openFullScreenSettings() }
		b.animationView.setThrottledClickListener { openFullScreenSettings() }
		b.secondaryText.setThrottledClickListener { openFullScreenSettings() }
		b.primaryText.setThrottledClickListener {
			if (handled) return@setThrottledClickListener
			Analytics.logEvent("FullScreen_Permission_Skip")
			val cb = onGranted
			if (cb == null) dismissDialog() else {
				handled = true
				cb.invoke()
			}
		}
	}
	
	override fun showDialog(fragmentManager: FragmentManager) {
		Analytics.logEvent("FullScreen_Permission_Show")
		super.showDialog(fragmentManager)
	}
	
	private fun openFullScreenSettings() {
		if (handled) return
		Analytics.logEvent("FullScreen_Permission_Click")
		AppConfig2.fullScreenSettingPending = true
		try {
			Intent().apply {
				action = Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT
				putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
				startActivity(this)
			}
		} catch (e: ActivityNotFoundException) {
			// No full-screen intent settings screen: open the app's notification settings instead
			Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
				putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
				addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				startActivity(this)
			}
		}
		openedSettings = true
	}
	
	override fun onResume() {
		super.onResume()
		if (DeviceCompat.canUseFullScreenIntent2(requireContext())) {
			Analytics.logEvent("FullScreen_Permission_Opened")
		}
		// Back from the settings screen: continue as if the user had chosen
		if (!openedSettings) return
		openedSettings = false
		val cb = onGranted
		if (cb == null) dismissDialog() else {
			handled = true
			cb.invoke()
		}
	}
}
