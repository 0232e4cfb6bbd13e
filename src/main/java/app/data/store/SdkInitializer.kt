/*
 * Sets up SDK features when feature callbacks report that they are enabled. Kind 3 registers an
 * app-events callback. Every other kind installs a process-wide crash handler, flushes pending
 * reports, uploads stored crash-shield reports in one request batch and turns on ExceptionGuard.
 * The class also acts as a database-open timeout transform that always throws, and as a Bundle
 * creator for Window objects.
 */
package app.data.store

import android.os.Bundle
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Timeline
import i9.LogDatabaseHelper
import java.io.File
import java.util.ArrayList
import k8.CrashReport
import k8.CrashShieldConfig
import k8.ReportFileFilter
import k8.ReportFiles
import k8.ReportUploadCallback
import m8.CrashHandler
import app.crash.ExceptionGuard
import org.json.JSONException
import org.json.JSONObject
import v7.ApiRequest
import v7.RequestBatch
import v7.SdkStarter

class SdkInitializer(@JvmField val kind: Int) :
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>, com.facebook.internal.r_2.a_2,
    LogDatabaseHelper.Transform<Throwable, Any>, Bundleable.Creator<Bundleable> {

    /**
     * Passing false does nothing in either branch.
     */
    override fun a(enabled: Boolean) {
        when (kind) {
            3 -> {
                val sdkStarter = SdkStarter.INSTANCE
                // Failures are reported to ExceptionGuard under r_2 instead of being thrown.
                if (enabled && !ExceptionGuard.isTracked(com.facebook.appevents.r_2::class.java)) {
                    try {
                        val settingsManager = com.facebook.internal.w_2.a
                        val callback = com.facebook.appevents.q_2()
                        com.facebook.internal.w_2.e.add(callback)
                        com.facebook.internal.w_2.c()
                    } catch (e: Throwable) {
                        ExceptionGuard.report(e, com.facebook.appevents.r_2::class.java)
                    }
                }
                return
            }
            else -> {
                if (enabled) {
                    val manager = CrashHandler.manager
                    // The lock on manager makes the check and the set of CrashHandler.instance
                    // atomic, so concurrent enables cannot install two handlers.
                    synchronized(manager) {
                        val sdkStarter = SdkStarter.INSTANCE
                        if (SdkStarter.isInitialized()) {
                            manager.flushReports()
                        }
                        // An existing handler is left in place, so enabling again does not chain a
                        // second CrashHandler over the first.
                        if (CrashHandler.instance != null) {
                            val currentManager = CrashHandler.manager
                            val tag = CrashHandler.TAG
                        } else {
                            // Wraps the current default handler so it still receives uncaught exceptions.
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val crashHandler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = crashHandler
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                        }
                    }
                    val featureManager = com.facebook.internal.r_2.a
                    // CrashShieldConfig.enabled and ExceptionGuard.enabled are set whenever this
                    // feature is on, even when no upload happens.
                    if (com.facebook.internal.r_2.c(com.facebook.internal.r_2.b_2.CrashShield)) {
                        CrashShieldConfig.enabled = true
                        if (SdkStarter.isInitialized() && !com.facebook.internal.o0_2.C()) {
                            // Uploads every valid stored crash-shield report in one batch.
                            val exceptionLogDir = ReportFiles.getReportDir()
                            // A missing directory, or a listFiles call that returns null, gives an
                            // empty array, and then no requests are built.
                            val exceptionFiles: Array<File> = if (exceptionLogDir == null) {
                                arrayOf()
                            } else {
                                exceptionLogDir.listFiles(ReportFileFilter.INSTANCE) ?: arrayOf()
                            }
                            val requests = ArrayList<ApiRequest>()

                            for (file in exceptionFiles) {
                                val parsedFile = CrashReport.Loader.load(file)
                                // Invalid reports are skipped. A JSONException drops only that
                                // report and does not stop the loop.
                                if (parsedFile.isValid()) {
                                    val jSONObject = JSONObject()
                                    try {
                                        jSONObject.put("crash_shield", parsedFile.toString())
                                        val factory = ApiRequest.factory
                                        val sdkStarter = SdkStarter.INSTANCE
                                        val str = SdkStarter.getPathPrefix()
                                        // Each request gets its own callback bound to its report
                                        // file. With prefix P, the request is posted to
                                        // "P/instruments".
                                        val graphRequestCallback = ReportUploadCallback(parsedFile)
                                        requests.add(factory.newPostRequest(null, String.format("%s/instruments", str), jSONObject, graphRequestCallback))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // An empty list sends no batch.
                            if (!requests.isEmpty()) {
                                val batch = RequestBatch(requests)
                                ApiRequest.factory.executeBatchAsync(batch)
                            }

                        }
                        val guard = ExceptionGuard.INSTANCE
                        ExceptionGuard.enabled = true
                    }
                    val threadFeatureManager = com.facebook.internal.r_2.a
                    com.facebook.internal.r_2.c(com.facebook.internal.r_2.b_2.ThreadCheck)
                }
                return
            }
        }
    }

    /**
     * Always throws, with the original error kept as the cause, so this transform never yields a
     * value.
     */
    override fun apply(error: Throwable): Any {
        val encoding = LogDatabaseHelper.DEFAULT_ENCODING
        throw SynchronizationException("Timed out while trying to open db.", error)
    }

    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        return Timeline.Window.a(bundle)
    }

    /**
     * Only kind 3 behaves differently in a(). Kinds 2, 4 and 6 all take the crash-handler branch.
     */
    companion object {
        @JvmField
        val CRASH_FEATURE_CALLBACK = SdkInitializer(2)
        @JvmField
        val APP_EVENTS_FEATURE_CALLBACK = SdkInitializer(3)
        @JvmField
        val OPEN_DB_TIMEOUT = SdkInitializer(4)
        @JvmField
        val WINDOW_CREATOR = SdkInitializer(6)
    }
}
