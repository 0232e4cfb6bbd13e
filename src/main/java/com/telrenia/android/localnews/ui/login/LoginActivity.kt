/*
 * Runs a login screen that offers Google, Facebook and guest sign-in. Provider tokens go to
 * viewModel.thirdLogin, and its loginSuccess LiveData sends each outcome to handleLoginResult.
 * handleLoginResult has two modes. In the new-user guide it opens MainActivity, sometimes after an
 * ad. Otherwise it returns a login type to the caller and finishes. init must run before the login
 * buttons do anything, because it creates the result launcher, the Facebook CallbackManager and
 * the Google client that the click handlers use.
 */
package com.telrenia.android.localnews.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import app.ui.binding.ActivityLoginBinding
import app.login.LoginViewModel
import app.news.list.BaseToolbarActivity
import app.ui.dialog.AppealViewModel
import app.util.Analytics
import app.util.GoogleSignInHelper
import app.util.AppDispatchers.errorHandler as exceptionHandler
import app.util.setPrivacyTermsText
import app.util.setStatusBarColor
import app.util.setThrottledClickListener
import app.util.isRapidTap
import app.util.showLoadingMessage as showToast
import ads.control.AdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : BaseToolbarActivity<ActivityLoginBinding>() {

    val viewModel by viewModels<LoginViewModel>()

    /**
     * Created in init; receives the Google result data from signInLauncher.
     */
    private var loginHelper: GoogleSignInHelper? = null
    private var callbackManager: CallbackManager? = null
    private var googleSignInClient: GoogleSignInClient? = null
    private var loadingDialog: AppealViewModel? = null
    private var signInLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * True when the caller asked for a result; this changes how a failed login is handled in the
     * loginSuccess observer.
     */
    private var isGetResult = false
    private var from: LoginFrom? = null
    private var isNewUserGuide = false
    /**
     * Set after an ad is shown in guide mode; onResume reads it, clears it and continues to
     * MainActivity.
     */
    var pendingMainNavigation = false
    /**
     * Guards navigateToMain so that only the first call starts MainActivity, whether it comes from
     * the ad callback or from onResume.
     */
    private var hasNavigatedToMain = false

    override fun createBinding(parent: ViewGroup?): ActivityLoginBinding {
        val root = layoutInflater.inflate(R.layout.activity_login, parent, false)
        return ActivityLoginBinding.bind(root)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initData() {
        // In guide mode the back icon counts as a skip without logging Login_Close; otherwise it
        // goes through onBackPressed, which logs the event and also skips.
        binding.ivBack.setThrottledClickListener {
            if (isNewUserGuide) {
                handleLoginResult(3)
            } else {
                onBackPressed()
            }
        }

        binding.actionLoginGuest.setThrottledClickListener {
            from?.let { f ->
                Analytics.logEventWithParam("Login_Guest", "From", f.label)
            }
            handleLoginResult(3)
        }

        viewModel.loginSuccess.observe(this) { success ->
            from?.let { f ->
                Analytics.logEventWithParam(
                    if (success) "Login_Success" else "Login_Fail",
                    "From",
                    f.label
                )
            }
            // In result mode a failure finishes with type 2 for the caller. Otherwise the screen
            // stays open and shows the failure toast.
            if (isGetResult) {
                if (success) {
                    handleLoginResult(1)
                } else {
                    handleLoginResult(2)
                }
            } else {
                if (success) {
                    handleLoginResult(1)
                } else {
                    onLoginFailed()
                }
            }

        }
        binding.actionLoginGoogle.setThrottledClickListener {
            Analytics.logEvent("Me_Login_Google_Click")
            showLoadingDialog()
            // If there is no Google client yet, the elvis operator returns from the click lambda,
            // so nothing is launched.
            signInLauncher?.launch(googleSignInClient?.signInIntent ?: return@setThrottledClickListener)
        }

        binding.actionLoginFacebook.setThrottledClickListener {
            // isRapidTap is an extra check on top of the throttled listener before the Facebook
            // flow starts.
            if (isRapidTap()) return@setThrottledClickListener
            Analytics.logEvent("Me_Login_Facebook_Click")
            showLoadingDialog()
            val callbackManager = this.callbackManager
            // The callbackManager is null before init runs and after onDestroy; in either case the
            // Facebook login is not started.
            if (callbackManager != null) {
                LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    callbackManager,
                    listOf("public_profile")
                )
            }
        }
    }

    /** A failed sign-in: the same toast as a cancelled one. */
    fun onLoginFailed() = showLoginToast()

    /**
     * Shared by the cancel, error and failure paths: it shows the toast and hides the loading
     * dialog if one exists.
     */
    private fun showLoginToast() {
        showToast(getString(R.string.App_Login_toast))
        loadingDialog?.dismiss()
    }

    // loginType: 1 = logged in, 2 = login failed, 3 = skipped or closed
    fun handleLoginResult(loginType: Int) {
        // In guide mode, types 1 and 3 lead to MainActivity. For example: type 1, ads not blocked
        // and key_ad_show_splash false, so showAd is tried. If it returns true, the navigation
        // waits for onResume. If the extra is missing it defaults to true and navigation happens
        // at once. Type 2 stays on this screen.
        if (isNewUserGuide) {
            if (loginType != 2) {
                if (AdManager.isAdBlocked()) {
                    navigateToMain()
                } else if (intent.getBooleanExtra("key_ad_show_splash", true)) {
                    navigateToMain()
                } else if (AdManager.showAd(this, "Open_Screen") { navigateToMain() }) {
                    // The ad covers the screen; onResume continues to the main screen
                    lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
                        pendingMainNavigation = true
                    }
                } else {
                    navigateToMain()
                }
            } else {
                onLoginFailed()
            }
        } else {
            // Every type comes back with RESULT_OK, so callers must read result_key_login_type to
            // tell success, failure and skip apart.
            val intent = Intent()
            intent.putExtra("result_key_login_type", loginType)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    fun navigateToMain() {
        if (hasNavigatedToMain) return
        hasNavigatedToMain = true
        val mainIntent = Intent(this, MainActivity::class.java)
        // MainActivity gets the same extras and action that started this screen.
        intent?.extras?.let { mainIntent.putExtras(it) }
        intent?.action?.let { mainIntent.action = it }
        from?.let { f ->
            Analytics.logEventWithParam("EnterForyou", "From", f.label)
        }
        startActivity(mainIntent)
        finish()
    }

    private fun showLoadingDialog() {
        // Creates the dialog once, then reuses the same instance for later loading states.
        if (loadingDialog == null) {
            loadingDialog = AppealViewModel()
        }
        loadingDialog?.showDialog(supportFragmentManager)
    }

    override fun init() {
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.c1_1))

        setPrivacyTermsText(binding.privacyService, this)

        isNewUserGuide = intent.getBooleanExtra("new_user_guide_login", false)
        isGetResult = intent.getBooleanExtra("extra_key_is_get_result", false)
        from = intent.getSerializableExtra("extra_key_from") as? LoginFrom
        from?.let { f ->
            Analytics.logEventWithParam("Me_Login_Show", "From", f.label)
        }
        // A non-OK result shows the toast. An OK result hands its data to loginHelper.
        signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                showLoginToast()
            } else loginHelper?.onSignInResult(result.data)
        }
        binding.loginDescription.text =
            getString(R.string.App_Login_Description, getString(R.string.App_Name))

        loginHelper = GoogleSignInHelper(this)

        // Starts a helper sign-in as soon as the screen opens. On success the token goes to
        // thirdLogin, whose outcome comes back through loginSuccess.
        showLoadingDialog()
        loginHelper?.signIn(
            onLoginSuccess = { type, token, openid ->
                viewModel.thirdLogin(type, token, openid)
            },
            onLoginFail = {
                showLoginToast()
            }
        )

        // The Facebook button passes this manager to logInWithReadPermissions. The callback
        // registered below maps cancel and error to the toast.
        callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    showLoginToast()
                }

                override fun onError(error: FacebookException) {
                    showLoginToast()
                }

                override fun onSuccess(result: LoginResult) {
                    // The token is read from the current AccessToken. If it is null, the coroutine
                    // returns without calling thirdAuthLoginCoroutine.
                    val token = AccessToken.getCurrentAccessToken()?.token
                    lifecycleScope.launch(Dispatchers.IO) {
                        thirdAuthLoginCoroutine(token ?: return@launch)
                    }
                }
            })
        // Asks for an ID token for the web client id, plus the email; the Google button launches
        // this client's signInIntent.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        googleSignInOptions.requestIdToken(getString(R.string.default_web_client_id))
        googleSignInOptions.requestEmail()
        googleSignInClient = GoogleSignIn.getClient(
            this,
            googleSignInOptions.build()
        )

    }

    /**
     * System back logs Login_Close and then counts as a skip (type 3), so in result mode the
     * caller still gets a type.
     */
    override fun onBackPressed() {
        from?.let { f ->
            Analytics.logEventWithParam("Login_Close", "From", f.label)
        }
        handleLoginResult(3)
    }

    /**
     * Every exit path, whether a result, navigation or skip, uses this slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            0, R.anim.translate_out_activity
        )
    }

    /**
     * Once these are cleared, the Facebook and Google click handlers have nothing to use.
     */
    override fun onDestroy() {
        super.onDestroy()
        callbackManager = null
        googleSignInClient = null
    }

    override fun onResume() {
        super.onResume()
        // Continues the guide flow after an ad, only when handleLoginResult marked the navigation
        // as pending.
        if (isNewUserGuide && pendingMainNavigation) {
            pendingMainNavigation = false
            navigateToMain()
        }
    }

    companion object {

        /**
         * Never sets new_user_guide_login, so a screen started this way always uses result mode.
         * isServer decides whether a failed login finishes with type 2 or stays on screen.
         */
        fun createIntent(context: Context, isServer: Boolean): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("extra_key_is_get_result", isServer)
            intent.putExtra("extra_key_from", LoginFrom.Me)
            return intent
        }
    }

    /**
     * The label is sent as the From parameter in every analytics event on this screen.
     */
    enum class LoginFrom(val label: String) {
        Comment("Comment"),
        NewGuide("Newguide"),
        Me("Me"),
        Ugc("Ugc"),
        Election("Election"),
        NewsDetailUGC("NewsDetail_Ugc"),
        NewsDetailElection("NewsDetail_Election")
    }
}
