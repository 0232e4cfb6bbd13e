/*
 * Runs the location step of the new-user guide. On init it writes the cached user's preference
 * categories into the stored auth model, fills the city and language views, plays an intro
 * animation and may show a notification-permission dialog. The two buttons, a chosen city
 * (LocationChooseEvent) and a finished locate (LocationEvent) all lead to requestLanguageConfig,
 * which shows a loading dialog and asks the view model for the app language. The languageResult
 * observer then opens MainActivity either at once or after an interstitial ad. In the ad case,
 * pendingNavigation and onResume hand off the navigation, and the navigated flag keeps it to one
 * start.
 */
package com.telrenia.android.localnews.ui.splash

import ads.control.AdManager
import android.animation.Animator
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import app.callback2.SwipeRefreshListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import app.bus.observeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.ui.binding.ArticleCardBinding
import app.ui.dialog.AppealViewModel
import app.ui.dialog.NotificationPermissionDialog
import app.splash.GuideInterestViewModel
import app.splash.getUser
import app.splash.updateAppLanguage
import java.lang.ref.WeakReference
import json.GsonProvider.getGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.LanguageManager
import city.location.CityLocator
import city.location.LocationConst
import lifecycle.ActivityStack
import app.util.Analytics
import app.network.api.UserCenter
import app.util.AppDispatchers
import app.util.DateUtils
import app.storage.PrefStore
import app.util.isRapidTap
import app.util.setPrivacyTermsText
import app.util.showLoadingMessage
import app.util.showLoadingView

/**
 * The guide screen. Back presses are ignored, so goToMainActivity is the only way out shown here.
 */
class NewGuideLocationActivity : BaseNotifyActivity<ArticleCardBinding>() {

    private val viewModel: GuideInterestViewModel by viewModels()
    /**
     * Becomes "BackForyou" when the launch intent carries key_supple_guide=true. It is sent as the
     * "From" value of Location_Show.
     */
    var source = "NewUserGuide"
    private var fullScreenPermissionDialog: NotificationPermissionDialog? = null
    private var guideDialog: AppealViewModel? = null
    var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Set once an interstitial has been shown. onResume consumes it, so leaving the ad also
     * reaches MainActivity.
     */
    private var pendingNavigation = false
    /**
     * Makes goToMainActivity run once, because the ad close callback and onResume can both call
     * it.
     */
    private var navigated = false
    var locationAsked = false
    /**
     * Keeps showGeoAnimation to a single play.
     */
    private var geoAnimationShown = false

    /**
     * Registered as a field initializer, which meets the AndroidX rule that launchers exist before
     * the activity is STARTED. Whatever the settings screen returns, locating is retried.
     */
    private val locationSettingLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        CityLocator.locate(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun init() {
        ActivityStack.getInstance().add(WeakReference(this))
        val user = viewModel.getUser()
        // A null or empty category list becomes a new empty list, so the cache below is always
        // written.
        val localIds = user?.preferenceCategories?.takeIf { it.isNotEmpty() } ?: arrayListOf()
        localIds.toString()
        viewModel.apply {
            PrefStore.putObject(
                "local_preference_ids_cache",
                localIds
            )
        }
        // A missing or unparsable key_auth_model leaves this null, and the auth-model update is
        // skipped.
        val storedAuthModel = try {
            val json = PrefStore.getString("key_auth_model")
            getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        storedAuthModel?.let { authModel ->
            val userPref = authModel.user.preferenceCategories
            // Only an existing list is updated, cleared and refilled in place. The model is
            // re-encoded to MMKV, and UserCenter's cached user is cleared only in this branch.
            if (userPref != null) {
                userPref.clear()
                userPref.addAll(localIds)
                try {
                    MMKV.defaultMMKV()
                    val json = getGson().toJson(authModel)
                    try {
                        MMKV.defaultMMKV().encode("key_auth_model", json)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                UserCenter.clearCachedUser()
            }
        }
        source =
            if (intent.getBooleanExtra("key_supple_guide", false))
                "BackForyou" else "NewUserGuide"
        Analytics.logEvent("Location_Show", "From", source)
        removeToolbarElevation()
        mToolbarBinding.toolbar.visibility = View.GONE

        // Both branches end in showJapanLocale, so the language row is fixed to Japanese whether
        // or not a user is cached.
        if (UserCenter.getUser() == null) {
            User().lastCountry = LocationConst.getCountryCode()
            showJapanLocale()
        } else {
            UserCenter.getUser()?.let {
                it.toString()
                showJapanLocale()
            }
        }

        setPrivacyTermsText(binding.privacyService, this)
        binding.tvCityName.text = CityLocator.getDisplayCityName2()
        binding.tvCityConfirm.text = getString(
            R.string.App_NewGuide_City_Confirm,
            CityLocator.getDisplayCityName2()
        )

        // Captured by the listener below, so only the first end of the location animation reveals
        // llLocation.
        var needPlay = true
        if (NewsApplication.isDayNightMode()) {
            binding.lottieLocation.setAnimation(R.raw.json_location_night)
        } else {
            binding.lottieLocation.setAnimation(R.raw.json_location)
        }
        binding.lottieLocation.repeatCount = 0
        binding.lottieLocation.playAnimation()
        // Every end of lottieLocation starts the ripple. With repeatCount 0, that is one end per
        // playAnimation call.
        binding.lottieLocation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                if (needPlay) {
                    needPlay = false
                    // 在第一个动画播放完成后，才显示城市图标 City Confirm
                    val locationLayout = binding.llLocation
                    // The scale-in runs only while the layout is still fully transparent, so it
                    // cannot replay over a visible layout.
                    if (locationLayout.alpha == 0F) {
                        locationLayout.alpha = 1F
                        val scaleAnimation =
                            AnimationUtils.loadAnimation(this@NewGuideLocationActivity, R.anim.scale_anim)
                        locationLayout.startAnimation(scaleAnimation)
                    }
                }
                // Switches from the IO scope back to Main because Lottie views must be driven on
                // the main thread.
                AppDispatchers.ioScope.launch {
                    withContext(Dispatchers.Main) {
                        binding.lottieRipple.playAnimation()
                    }
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        binding.lottieRipple.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {}

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        // The granted/denied Boolean from the permission request is passed to a new
        // SwipeRefreshListener.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            SwipeRefreshListener(this).onActivityResult(it)
        }
        showFullScreenPermissionNotice()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reuses the launcher created in init and registers a new one only when none exists.
        permissionLauncher = permissionLauncher ?: registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            SwipeRefreshListener(this).onActivityResult(it)
        }
        showFullScreenPermissionNotice()
    }

    /**
     * Both buttons take the same path, so declining still continues with the current city.
     */
    override fun initData() {
        binding.actionOk.setOnClickListener {
            requestLanguageConfig()
        }
        binding.actionNo.setOnClickListener {
            requestLanguageConfig()
        }
        observeEvent<LocationChooseEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED
        ) {
            // Events arriving during a rapid tap are dropped, which keeps a second language
            // request from starting.
            if (isRapidTap()) {
                return@observeEvent
            }
            try {
                // The saved GPS city is removed before the chosen city is applied, so the manual
                // choice is not overwritten by it.
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            CityLocator.updateLocation(it.city2, false, false)
            requestLanguageConfig()
        }
        observeEvent<LocationEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED
        ) {
            if (isRapidTap()) {
                return@observeEvent
            }
            // A code of 0 means the locate succeeded, and the city texts are refreshed. Any other
            // code shows a failure message. Either way the flow continues to the language request.
            if (it.code == 0) {
                binding.tvCityName.text = CityLocator.getDisplayCityName2()
                binding.tvCityConfirm.text = getString(
                    R.string.App_NewGuide_City_Confirm,
                    CityLocator.getDisplayCityName2()
                )
            } else {
                showLoadingMessage(getString(R.string.App_Location_Failed))
            }
            requestLanguageConfig()
        }
        // Ignores results that arrive after the activity is finishing or destroyed, so no dialog
        // or navigation touches a dead screen.
        viewModel.languageResult.observe(this) { language ->
            if (isFinishing || isDestroyed) {
                return@observe
            }
            guideDialog?.dismissLoading()
            // An empty language means the request failed: the no-network view is shown and the
            // user stays here. For example, with ads allowed and notifications off, a false return
            // navigates at once. A true return waits for the ad's close callback or the next
            // onResume, whichever comes first.
            if (language.isNotEmpty()) {
                if (!AdManager.isAdBlocked()) {
                    if (!com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
                        if (!AdManager.showInsertAdNewUserGuild(this, "NewUserGuid") { goToMainActivity() }) {
                            goToMainActivity()
                        } else {
                            // 广告展示后，回到页面时再进入首页
                            lifecycleScope.launch(Dispatchers.IO) {
                                // Set from an IO coroutine and read in onResume on the main
                                // thread.
                                pendingNavigation = true
                            }
                        }
                    } else {
                        goToMainActivity()
                    }
                } else {
                    goToMainActivity()
                }
            } else {
                showLoadingView(R.string.App_No_NetWork)
            }
        }
    }

    /**
     * The loading dialog is created lazily and reused across repeated requests. The request always
     * uses LanguageManager.defaultLanguage.
     */
    fun requestLanguageConfig() {
        if (guideDialog == null) {
            guideDialog = AppealViewModel()
        }
        guideDialog?.showDefault(supportFragmentManager)
        viewModel.updateAppLanguage(LanguageManager.defaultLanguage)
    }

    fun showFullScreenPermissionNotice() {
        // Applies only below API S_V2 and does nothing when notifications are already enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            // 已授予权限时: 不提示
            if ((getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
                return
            }
            val date = try {
                MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            // The dialog is created only when the stored date differs from today's formatted date.
            // If it was never created, the two calls below do nothing through the safe calls.
            if (date != DateUtils.formatDateDmy(System.currentTimeMillis())) {
                if (fullScreenPermissionDialog == null) {
                    fullScreenPermissionDialog = NotificationPermissionDialog()
                }
            }
            fullScreenPermissionDialog?.noticeSource = 1
            fullScreenPermissionDialog?.showDefault(supportFragmentManager)
        }
    }

    /**
     * Swallows back presses, so the guide cannot be left without finishing it.
     */
    override fun onBackPressed() {
        return
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag before navigating, so a later resume does not try again.
        if (pendingNavigation) {
            pendingNavigation = false
            goToMainActivity()
        }
    }

    fun goToMainActivity() {
        if (navigated) return
        navigated = true
        val intent = Intent(this, MainActivity::class.java)
        // Copies this activity's launch extras and action, so MainActivity receives the same
        // launch data the guide got.
        this.intent?.extras?.let { intent.putExtras(it) }
        this.intent?.action?.let { intent.action = it }
        startActivity(intent)
        // Finishing removes the guide from the back stack.
        finish()
    }

    fun showGeoAnimation() {
        if (geoAnimationShown) return
        geoAnimationShown = true
        // 地理定位图标动画，播放一次后停止
        binding.llLocation.visibility = View.GONE
        binding.lottieGeo.visibility = View.VISIBLE
        binding.lottieGeo.repeatCount = 0
        binding.lottieGeo.playAnimation()
    }

    fun showJapanLocale() {
        // The flag, text and disabled dropdown make the language non-selectable.
        binding.countryFlg.setImageResource(R.drawable.japan)
        binding.icDrop.visibility = View.GONE
        binding.selectLanguage.isClickable = false
        binding.language.setText(R.string.App_Language_Jp)
    }

    /**
     * Inflated without attaching, leaving attachment to the base class.
     */
    override fun createBinding(root: ViewGroup?): ArticleCardBinding =
        ArticleCardBinding.inflate(layoutInflater, root, false)
}

/**
 * The new-user guide's interstitial, gated like the other inserts: false when none could show; otherwise
 * [onClosed] runs when it closes.
 */
private fun AdManager.showInsertAdNewUserGuild(activity: android.app.Activity, positionId: String, onClosed: () -> Unit): Boolean {
    // Each call counts a request, even one that canShowInterstitial then refuses.
    incrementRequestCount()
    if (!canShowInterstitial()) return false
    // The Boolean from showInsertAdInternal decides whether the caller navigates itself or waits
    // for onClosed.
    return showInsertAdInternal(activity, positionId, object : ads.control.AdListener2 {
        override fun onAdReady() {}

        override fun onAdShow(platformId: Int, price: Double) {
            // The same show time the other inserts record, which the interval between inserts reads.
            try {
                // A failed write is swallowed, so a storage error cannot break the ad callback.
                MMKV.defaultMMKV().encode("insert_last_show_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Runs the caller's callback on every close, whether or not the ad completed.
        override fun onAdClosed(completed: Boolean) = onClosed()

        // Reward and click events need no handling for this placement.
        override fun onAdReward(info: com.jalvator.ads.optAdApi.bean.OptAdInfo?, amount: Int) {}

        override fun onAdClick(platformId: Int, price: Double) {}
    })
}
