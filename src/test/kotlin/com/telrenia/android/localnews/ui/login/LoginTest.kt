package com.telrenia.android.localnews.ui.login

import android.app.NotificationManager
import android.os.Looper
import app.home.jobs.MeTab
import app.ui.binding.ActivitySettingBinding
import app.network.api.UserCenter
import app.network.api.UserServiceProvider
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Job 29: a request without a session gets an anonymous one (/api/enter/init); the Me tab's header opens the
 * login, whose sign-in (the one-tap account picker) logs that account in (/api/user/thirdLogin) and the header
 * shows it; the header then opens the profile edit, which saves a new nickname (/api/user/updateUserInfo) and
 * refuses an empty one; the settings' sign out returns to an anonymous session and forgets the account.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class LoginTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = MeTab.close()

    @Test
    fun anonymousSessionThenSignInFromTheMeTabThenProfileEditThenLogout() {
        // Notifications off: the FCM token is not asked (Firebase has no project configuration under test).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        runBlocking { UserServiceProvider.requestFlow { getForYouNewsList(ForyouNewsReq("", 0, "")) }.first() }
        val anonymous = UserCenter.getUser()!!.id
        assertTrue(MMKV.defaultMMKV().decodeString("third_auth_key").isNullOrEmpty())

        // Signed out, the Me tab's header offers the login, which it opens from Me.
        val tab = MeTab.open()
        val header = tab.binding!!
        assertEquals(tab.getString(R.string.App_Me_Login), header.nameText.text.toString())
        val login = MeTab.enter(tab, LoginActivity::class.java) { it.nameText }
        assertEquals(LoginActivity.LoginFrom.Me, login.intent.getSerializableExtra("extra_key_from"))
        // The one-tap sheet: the picker activity answers with its account, handed back to the login screen.
        val sheet = shadowOf(login).lastIntentSenderRequest
        sheet.send()
        val picked = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val picker = Robolectric.buildActivity(SignInHubActivity::class.java, picked).setup().get()
        login.activityResultRegistry.dispatchResult(sheet.requestCode, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        StubBackend.awaitMain("the sign-in", { listOf(MMKV.defaultMMKV().decodeString("third_auth_key"), UserCenter.getUser()?.id, login.viewModel.loginSuccess.value) }) { login.isFinishing }
        assertEquals(1, shadowOf(login).resultIntent.getIntExtra("result_key_login_type", 0))
        val account = UserCenter.getUser()!!.id
        assertNotEquals(anonymous, account)
        MeTab.back()
        assertEquals(UserCenter.getUser()!!.name, header.nameText.text.toString())
        assertTrue(MMKV.defaultMMKV().decodeString("third_auth_key")!!.contains("Local User"))

        // Signed in, the header opens the profile edit: a new nickname is saved and shown, an empty one is not sent.
        val edit = MeTab.enter(tab, ModifyNickNameActivity::class.java) { it.timeText }
        edit.binding.nickName.setText("Hana Tanaka")
        edit.binding.tvSave.performClick()
        StubBackend.awaitMain("the saved nickname", { UserCenter.getUser()?.name }) { edit.isFinishing }
        MeTab.back()
        assertEquals("Hana Tanaka", header.nameText.text.toString())
        val again = MeTab.enter(tab, ModifyNickNameActivity::class.java) { it.avatar }
        again.binding.nickName.setText(" ")
        again.binding.tvSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(again.isFinishing)
        assertEquals("Hana Tanaka", UserCenter.getUser()!!.name)
        MeTab.back()

        // The settings the Me tab opens sign the account out.
        val settings = MeTab.enter(tab, AppSettingActivity::class.java) { it.icon4 }
        val signOut = (settings.binding as ActivitySettingBinding).menu.menuItem12
        assertTrue(signOut.isShown)
        signOut.performClick()
        StubBackend.awaitMain("the logout") { !signOut.isShown }
        assertTrue(MMKV.defaultMMKV().decodeString("third_auth_key").isNullOrEmpty())
        assertNotEquals(account, UserCenter.getUser()!!.id)
        MeTab.back()
        StubBackend.awaitMain("the header signed out", { header.nameText.text }) { header.nameText.text == tab.getString(R.string.App_Me_Login) }
    }
}
