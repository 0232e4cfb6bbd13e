package com.telrenia.android.localnews.ui.login

import android.app.Activity
import android.app.NotificationManager
import androidx.fragment.app.FragmentActivity
import app.home.jobs.MeViewModel
import app.network.api.UserCenter
import app.network.api.UserServiceProvider
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/**
 * Job 29: a request without a session gets an anonymous one (/api/enter/init); the login screen's sign-in
 * (the one-tap account picker) logs that account in (/api/user/thirdLogin); logging out returns to an
 * anonymous session and forgets the account.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class LoginTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun anonymousSessionThenThirdPartySignInThenLogout() {
        // Notifications off: the FCM token is not asked (Firebase has no project configuration under test).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        runBlocking { UserServiceProvider.requestFlow { getForYouNewsList(ForyouNewsReq("", 0, "")) }.first() }
        val anonymous = UserCenter.getUser()!!.id
        assertTrue(MMKV.defaultMMKV().decodeString("third_auth_key").isNullOrEmpty())

        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(home, true)).setup().get()
        // The one-tap sheet: the picker activity answers with its account, handed back to the login screen.
        val sheet = shadowOf(login).lastIntentSenderRequest
        sheet.send()
        val picked = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val picker = Robolectric.buildActivity(SignInHubActivity::class.java, picked).setup().get()
        login.activityResultRegistry.dispatchResult(sheet.requestCode, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        StubBackend.awaitMain("the sign-in", { listOf(MMKV.defaultMMKV().decodeString("third_auth_key"), UserCenter.getUser()?.id, login.viewModel.loginSuccess.value) }) { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(1, shadowOf(login).resultIntent.getIntExtra("result_key_login_type", 0))
        val account = UserCenter.getUser()!!.id
        assertNotEquals(anonymous, account)
        assertTrue(MMKV.defaultMMKV().decodeString("third_auth_key")!!.contains("Local User"))

        val me = MeViewModel()
        me.getGoogleSignInClient(home, false)
        StubBackend.awaitMain("the logout") { me.loginResult.value == true }
        assertTrue(MMKV.defaultMMKV().decodeString("third_auth_key").isNullOrEmpty())
        assertNotEquals(account, UserCenter.getUser()!!.id)
    }
}
