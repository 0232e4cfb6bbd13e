/*
 * Runs one of five unrelated actions, chosen by kind, and casts target and argument to the types
 * that branch expects, so a mismatched pairing fails with ClassCastException when run. Kind 0
 * forwards a DRM event from a Pair to a listener. Kind 1 records which SDK classes are present and
 * logs an initialize event when that set changes. Kind 2 ends a scheduler job, kind 3 asks for a
 * highest-priority upload and then releases a latch, and any other kind shows the comment
 * keyboard.
 */
package app.callback2

import android.app.job.JobParameters
import android.content.Context
import android.database.SQLException
import android.os.Bundle
import android.util.Pair
import b9.TransportHandle
import b9.TransportRunner
import app.ui.binding.NewsCommentBinding
import com.facebook.appevents.p_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import j2.MediaPeriodSource
import java.util.concurrent.CountDownLatch
import vd.CrashReport
import y8.EventTransport
import y8.SendPriority
import zd.ReportQueue

class BackgroundTask(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val UP_SDK_TAG: String = "com.facebook.sdk"
        val APP_EV_PREFS_BITMASK: String = "kitsBitmask"
        // fBSA and fBRA are parallel arrays of 11 entries: index i pairs a class name with its
        // Bundle flag name and with bit i of the stored mask, so both arrays must change together
        // and keep the same order.
        val fBSA = arrayOf(
            "com.facebook.core.Core",
            "com.facebook.login.Login",
            "com.facebook.share.Share",
            "com.facebook.places.Places",
            "com.facebook.messenger.Messenger",
            "com.facebook.applinks.AppLinks",
            "com.facebook.marketing.Marketing",
            "com.facebook.gamingservices.GamingServices",
            "com.facebook.all.All",
            "com.android.billingclient.api.BillingClient",
            "com.android.vending.billing.IInAppBillingService")
        val fBRA = arrayOf("core_lib_included",
            "login_lib_included",
            "share_lib_included",
            "places_lib_included",
            "messenger_lib_included",
            "applinks_lib_included",
            "marketing_lib_included",
            "gamingservices_lib_included",
            "all_lib_included",
            "billing_client_lib_included",
            "billing_service_lib_included")

        when (kind) {
            0 -> {
                target as RateDialogFragment.Callback
                argument as Pair<*, *>
                target.`this$0`.listener.onDrmKeysRemoved(argument.first as Int?, argument.second as MediaPeriodSource.PeriodId?)
            }
            1 -> {
                val context = target as Context

                val appEventsLogger = argument as p_2
                val parameters = Bundle()
                var computed = 0
                // Example: if only the Core and Login classes load, bits 0 and 1 are set and
                // computed is 3, and the Bundle holds core_lib_included = 1 and login_lib_included
                // = 1; a missing class is skipped by the empty catch and its bit stays 0.
                for (i in fBSA.indices) {
                    val coreKitClassName = fBSA[i]
                    val facebookKitFlagName = fBRA[i]
                    try {
                        Class.forName(coreKitClassName)
                        parameters.putInt(facebookKitFlagName, 1)
                        computed = computed or (1 shl i)
                    } catch (ex: ClassNotFoundException) {}
                }

                val prefs = context.getSharedPreferences(
                    UP_SDK_TAG + ".appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // With the default of 0, the first run logs the event as soon as any class is
                // found, while a computed mask of 0 matches the default and is neither stored nor
                // logged; an unchanged mask logs nothing.
                val previousFlags = prefs.getInt(APP_EV_PREFS_BITMASK, 0)
                if (previousFlags != computed) {
                    prefs.edit()
                        .putInt(APP_EV_PREFS_BITMASK, computed).apply()
                    appEventsLogger.f("fb_sdk_initialize", parameters)
                }
            }
            2 -> {
                //发送JobScheduler成功通知
                target as JobInfoSchedulerService
                argument as JobParameters
                // Passing false reports the job as done with no reschedule requested.
                target.jobFinished(argument, false)
            }
            3 -> {
                target as ReportQueue
                argument as CountDownLatch

                try {
                    val transport: EventTransport<CrashReport> = target.transport
                    val priority = SendPriority.HIGHEST
                    // Only a TransportHandle exposes the transport context; the
                    // IllegalArgumentException thrown otherwise is not an SQLException, so it
                    // leaves run before the latch is counted down.
                    if (transport !is TransportHandle<*>) {
                        throw IllegalArgumentException("Expected instance of TransportImpl.")
                    }
                    val k = transport.transportContext.withPriority(priority)
                    TransportRunner.getInstance().uploader.upload(k, 1)
                } catch (ignored: SQLException) {

                }
                argument.countDown()
            }
            else -> {
                target as NewsCommentActivity
                argument as NewsCommentBinding
                target.showKeyboard(argument.etComment)
            }
        }

    }
}
