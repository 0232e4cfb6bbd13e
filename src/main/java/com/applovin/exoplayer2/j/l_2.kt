/*
 * One stateless class serves as a toggle callback, an ExtractorsFactory and two bundle restorers.
 * Because it has no fields, the four companion instances n, u, v and w all behave the same.
 */
package com.applovin.exoplayer2.j

import android.os.Bundle
import cloudbridge.SettingsCallback
import com.facebook.internal.d0_2
import com.facebook.internal.r_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import org.json.JSONException
import sdk.ApiRequest
import sdk.LogBehavior
import sdk.RequestMethod
import sdk.SdkSettings
import util.ExceptionUtils

/**
 * 实现多个接口的共享实例
 */
class l_2 :
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>,
    r_2.a_2,
    Bundleable.Creator<Bundleable>,
    ExtractorsFactory {

    companion object {
        @JvmField
        val n = l_2()

        @JvmField
        val u = l_2()

        @JvmField
        val v = l_2()

        @JvmField
        val w = l_2()
    }

    // 功能开启时拉取 cloudbridge 配置
    override fun a(enabled: Boolean) {
        // With false nothing happens. With true, a GET to the cloudbridge_settings path under the
        // SDK base URL is sent asynchronously, and its response goes to SettingsCallback.INSTANCE.
        if (enabled) {
            val behavior = LogBehavior.APP_EVENTS
            // Only JSONException is caught here; its stack trace is logged under the same
            // APP_EVENTS behavior instead of being thrown.
            try {
                val callback = SettingsCallback.INSTANCE
                val url = "${SdkSettings.getBaseUrl()}/cloudbridge_settings"
                val request = ApiRequest(null, url, null, RequestMethod.GET, callback)

                d0_2.e.b(behavior, "x7.d", " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                request.sendAsync()
            } catch (e: JSONException) {
                d0_2.e.b(behavior, "x7.d", " \n\nGraph Request Exception: \n=============\n%s\n\n ", ExceptionUtils.stackTraceToString(e))
            }
        }
    }

    // ExtractorsFactory 接口实现
    override fun createExtractors(): Array<Extractor> {
        // Each call returns whatever Mp4Extractor.b() builds, so this factory offers only the MP4
        // extractor set.
        return Mp4Extractor.b()
    }

    /**
     * There are two restore paths: this one builds a nullable g_2 through i_2.b, while fromBundle
     * builds through MediaMetadata.a and takes a non-null bundle.
     */
    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2? {
        return i_2.b(bundle)
    }

    // Bundleable.Creator 接口实现
    override fun fromBundle(bundle: Bundle): Bundleable {
        return MediaMetadata.a(bundle)
    }
}
