/*
 * Backs the account screen's results through LiveData, signs third-party accounts out, and keeps
 * the notice badge in step with stored counts. Sign-out runs the provider's sign-out first. In the
 * delete flow it then calls the server logout before refreshLoginState(true); otherwise it goes
 * straight to refreshLoginState(false). Unread notices are counted in MMKV and in the push record
 * table: cleanNewsNoticeBadge zeroes both, and showNoticeBadge sums them into a capped
 * NoticeBadgeEvent.
 */
package app.home.jobs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.util.AppDispatchers
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.CancellationException
import json.GsonProvider
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MeViewModel : ViewModel() {

    /**
     * Created on the first Google sign-out and reused after that, so later calls keep the options
     * from that first call.
     */
    var signInClient: GoogleSignInClient? = null

    val loginResult = MutableLiveData<Boolean>()
    val deleteResult = MutableLiveData<Boolean>()
    val readCount = MutableLiveData<Int>()
    val checkState = MutableLiveData<Boolean>()
    /** True once the settings screen's cache clean-up has finished (CleanCacheJob). */
    val cleanResult = MutableLiveData<Boolean>()
    /**
     * Taken once when the model is built; getRead collects from it.
     */
    val newsDb = NewsDb.getInstance(NewsApplication.appContext())
    /**
     * Newest known notice seq; cleanNewsNoticeBadge stores it only when it is higher than the
     * saved one.
     */
    var remindSeq: Long = 0

    /** Asks the server for unread notices; the count and the badge follow (NoticeRemindCheck). */
    suspend fun fetchNoticeRemind() = NoticeRemindCheck(this).run()

    /**
     * Sums file lengths recursively: a null file gives 0, and a directory whose listing is null
     * adds nothing. If an exception is thrown, the size summed so far is returned; for example, a
     * folder holding files of 10 and 20 bytes gives 30.
     */
    fun calculateCacheSize(file: File?): Long {
        var size: Long = 0
        try {
            if (file == null) {
                return 0
            }
            if (file.isDirectory) {
                file.listFiles()?.forEach {
                    size += calculateCacheSize(it)
                }
            } else {
                size = file.length()
            }
        } catch (e: Exception) {
        }
        return size
    }

    /**
     * Signs the device's account out (LogoutCoroutine) and posts the outcome: to deleteResult when
     * action is true, otherwise to loginResult.
     */
    fun refreshLoginState(action: Boolean) {
        val operation = if (action) {
            deleteResult
        } else {
            loginResult
        }
        // Runs on IO, and errorHandler receives any uncaught failure.
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            LogoutCoroutine(operation, this@MeViewModel).run()
        }
    }

    /**
     * Uses its own scope rather than viewModelScope, so clearing the ViewModel does not cancel the
     * clean-up.
     */
    fun cleanNewsNoticeBadge() {
        CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch {
            val newsDb = NewsDb.getInstance(NewsApplication.appContext())
            newsDb.pushRecordDao().clearPushRecords()
            try {
                MMKV.defaultMMKV().encode("unread_notice_count", 0L)
            } catch (e: Exception) {
                e.toString()
            }
            var remindNoticeSeqLocal: Long = 0
            try {
                // A missing key decodes as 0, so any positive remindSeq is then saved.
                remindNoticeSeqLocal = MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
            } catch (e: Exception) {
                e.toString()
            }
            // The stored seq only moves forward: with 5 stored and a remindSeq of 8, 8 is saved;
            // with 9 stored, 9 is kept.
            if (remindNoticeSeqLocal < remindSeq) {
                try {
                    MMKV.defaultMMKV().encode("check_notice_remind_seq", remindSeq)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    fun getRead() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            // collectLatest keeps running until viewModelScope ends, posting every new count.
            newsDb.newsDao().count().collectLatest {
                readCount.postValue(it)
            }
        }
    }

    /**
     * Reads the stored third-party auth record. Type 3 signs out of Google and type 2 signs out of
     * Facebook; for any other type, or a missing or unparsable record, nothing is posted. When
     * action is true the delete flow is used, otherwise the plain logout flow.
     */
    fun getGoogleSignInClient(activity: FragmentActivity, action: Boolean) {
        var thirdAuthModel: ThirdAuthModel? = null
        try {
            var authStr = ""
            try {
                authStr = MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
            }
            // Gson returns null for an empty string, so a missing key leaves thirdAuthModel null.
            thirdAuthModel = GsonProvider.getGson().fromJson(authStr, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        // In the delete flow it calls the server logout through UserServiceProvider, with a
        // predicate that allows a retry only for CancellationException. The error callback posts
        // false to deleteResult, and the trailing block signs out locally through
        // refreshLoginState(true).
        val login: () -> Unit = {
            if (action) {
                viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                    val requestSource = UserServiceProvider
                    requestSource.collect(
                        requestSource.requestFlow { logout() },
                        RetryPolicy(true, object : CancellationPredicate {
                            override fun shouldRetry(e: Throwable): Boolean {
                                return e is CancellationException
                            }
                        }),
                        { deleteResult.postValue(false) }
                    ) {
                        refreshLoginState(true)
                    }
                }
            } else {
                refreshLoginState(false)
            }
        }
        // Reports failure to whichever LiveData the caller is watching.
        val fail: () -> Unit = {
            if (action) {
                deleteResult.postValue(false)
            } else {
                loginResult.postValue(false)
            }
        }
        thirdAuthModel?.type?.let {
            when (it) {
                // Google account
                3 -> {
                    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(activity.getString(R.string.default_web_client_id))
                            .requestEmail()
                            .build()
                    if (signInClient == null) {
                        signInClient = GoogleSignIn.getClient(activity, gso)
                    }
                    // Sign-out is asynchronous; the results are posted from the task listeners.
                    signInClient?.signOut()
                            ?.addOnCompleteListener {
                                login.invoke()
                            }?.addOnCanceledListener {
                                fail.invoke()
                            }?.addOnFailureListener {
                                fail.invoke()
                            }
                }
                // Facebook account
                2 -> {
                    // Facebook logout is called without a callback, and login follows straight
                    // away.
                    LoginManager.getInstance().logOut()
                    login.invoke()
                }
            }
        }
    }

    /** A third-party account is signed in (the login stores it under third_auth_key; logging out clears it). */
    fun isSignedIn(): Boolean = try {
        // A missing or empty key parses to null and gives false; malformed JSON throws and also
        // gives false.
        GsonProvider.getGson().fromJson(MMKV.defaultMMKV().decodeString("third_auth_key").orEmpty(), ThirdAuthModel::class.java) != null
    } catch (e: Exception) {
        e.toString()
        false
    }

    suspend fun showNoticeBadge() {
        // A null record count counts as 0.
        val count = NewsDb.getInstance(NewsApplication.appContext()).pushRecordDao().getPushRecordCount("resident_push") ?: 0
        var noticeCount = 0
        try {
            noticeCount = MMKV.defaultMMKV().decodeLong("unread_notice_count").toInt()
        } catch (e: Exception) {
            e.toString()
        }
        // Capped at 99 for the badge; for example, 80 records plus 30 unread notices shows 99.
        val showCount = min(count + noticeCount, 99)
        // The badge is skipped only if the sum is negative.
        if (showCount >= 0) {
            val event = NoticeBadgeEvent(showCount)
            // The event is dropped when no EventViewModel is held.
            val eventViewModel = AppViewModelHolder.getEventViewModel() as EventViewModel?
            eventViewModel?.postEvent(false, NoticeBadgeEvent::class.java.name, event)
        }
    }
}
