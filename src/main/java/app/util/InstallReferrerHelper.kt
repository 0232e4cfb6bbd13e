/*
 * Fetches the Play install referrer once per install, extracts an encoded payload from its
 * utm_content parameter and reports it through GoogleChannelEvent.onEvent, keeping progress in
 * MMKV across launches. Three keys are shared between the methods: a success flag plus the cached
 * cipher and nonce. initInstallReferrer stops when the flag is set and replays a cached pair
 * through reportCachedInstallInfo when a cipher is stored. Otherwise it connects to the referrer
 * service, whose listener parses the referrer, caches the pair and calls reportInstallInfo, which
 * sets the flag. Every MMKV access is wrapped so a failed read keeps its default value.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.telrenia.android.localnews.network.event.GoogleChannelEvent
import com.tencent.mmkv.MMKV
import org.json.JSONObject

private const val TAG = "InstallReferrerClient"

class InstallReferrerHelper {

    fun initInstallReferrer(context: Context) {
        var isSyncSuccess = false
        try {
            isSyncSuccess = MMKV.defaultMMKV().decodeBool("InstallReferrer_is_sync_success", false)
        } catch (e: Exception) {
            e.toString()
        }
        // Once the flag is set, later launches do no referrer work at all.
        if (isSyncSuccess) return

        var installInfoCipher = ""
        try {
            installInfoCipher = MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_cipher") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        // A stored cipher means an earlier run already parsed a referrer, so the cached pair is
        // resent if the flag is still false and the service is not contacted again.
        if (!TextUtils.isEmpty(installInfoCipher)) {
            try {
                isSyncSuccess = MMKV.defaultMMKV().decodeBool("InstallReferrer_is_sync_success", false)
            } catch (e: Exception) {
                e.toString()
            }
            if (!isSyncSuccess) {
                reportCachedInstallInfo(context)
            }
            return
        }

        Log.e(TAG, "initInstallReferrer.")
        // startConnection is asynchronous: the result arrives in the listener below, after
        // initInstallReferrer has returned.
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when(responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        Log.e(TAG, "Connection established.")
                        // Connection established.
                        try {
                            val referrerUrl = client.installReferrer.installReferrer
                            client.endConnection()
                            Log.e(TAG, "referrerUrl:$referrerUrl")
                            // Reaching here means no cipher was cached at the start, so
                            // reportCachedInstallInfo sends nothing and the flag stays false,
                            // letting the next launch try again.
                            if (TextUtils.isEmpty(referrerUrl)) {
                                reportCachedInstallInfo(context)
                                return
                            }
                            // A referrer containing neither "fb" nor "facebook" sets the flag so
                            // later launches skip the lookup; the cached-report call then finds no
                            // pair and sends nothing.
                            if (!referrerUrl.contains("fb") && !referrerUrl.contains("facebook")) {
                                Log.e(TAG, "not from facebook")
                                try {
                                    MMKV.defaultMMKV().encode("InstallReferrer_is_sync_success", true)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                reportCachedInstallInfo(context)
                                return
                            }
                            var value = ""
                            // Keeps the last "&"-separated pair starting with utm_content, with
                            // every "utm_content=" removed; e.g. "utm_source=x&utm_content=abc"
                            // gives "abc", which Uri.decode then unescapes.
                            referrerUrl.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    .forEach {
                                        if (it.startsWith("utm_content")) {
                                            value = it.replace("utm_content=", "")
                                        }
                                    }
                            value = Uri.decode(value)
                            if (TextUtils.isEmpty(value)) {
                                reportCachedInstallInfo(context)
                                return
                            }
                            Log.e(TAG, "utm_content:$value")
                            // The decoded value must be a JSON object whose "source" string is
                            // itself JSON holding "data" and "nonce". Malformed text or a missing
                            // key throws into the outer catch, leaving the flag unset for a retry
                            // on the next launch.
                            val json = JSONObject(value)
                            val source = json.getString("source")
                            Log.e(TAG, "source:$source")
                            // The literal "null" is tested because getString returns a JSON null
                            // as that text.
                            if (TextUtils.isEmpty(source) || "null" == source) {
                                reportCachedInstallInfo(context)
                                return
                            }
                            val info = JSONObject(source)

                            val cipher = info.getString("data")
                            val nonce = info.getString("nonce")
                            // The pair is cached before reporting, so if reporting never completes
                            // the next launch takes the cached branch and resends it.
                            try {
                                MMKV.defaultMMKV().encode("InstallReferrer_install_info_cipher", cipher)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            try {
                                MMKV.defaultMMKV().encode("InstallReferrer_install_info_nonce", nonce)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            reportInstallInfo(cipher, nonce)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e(TAG, e.localizedMessage ?: "")
                        }
                    }

                    // These codes cache and flag nothing, so the whole lookup repeats on the next
                    // launch; unmatched codes fall through the same way.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        // API not available on the current Play Store app.
                        Log.e(TAG, "API not available on the current Play Store app.")
                    }

                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        // Connection couldn't be established.
                        Log.e(TAG, "Connection couldn't be established")
                    }
                }
                client.endConnection()
            }

            // A dropped connection is only logged; no reconnect is made.
            override fun onInstallReferrerServiceDisconnected() {
                Log.e(TAG, "onInstallReferrerServiceDisconnected")
            }
        })
    }

    fun reportInstallInfo(
        cipher: String, nonce: String
    ) {
        Log.e(TAG, "cache cipher:$cipher")
        Log.e(TAG, "cache nonce:$nonce")
        // Nonce is passed first and cipher second; the flag is set as soon as onEvent returns
        // without throwing, since no result from it is checked.
        GoogleChannelEvent.onEvent(nonce, cipher)
        try {
            MMKV.defaultMMKV().encode("InstallReferrer_is_sync_success", true)
        } catch (e: Exception) {
            e.toString()
        }
        Log.e(TAG, "post success")
    }

    fun reportCachedInstallInfo(
        context: Context
    ) {
        var cipher = ""
        try {
            cipher = MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_cipher") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        var nonce = ""
        try {
            nonce = MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_nonce") ?: ""
        } catch (e: Exception) {
            e.toString()
        }

        // Sends only when both cached values are non-empty; a null or failed read counts as empty.
        if (TextUtils.isEmpty(cipher) || TextUtils.isEmpty(nonce)) return

        Log.e(TAG, "cache cipher:$cipher")
        Log.e(TAG, "cache nonce:$nonce")
        reportInstallInfo(cipher, nonce)
    }

}
