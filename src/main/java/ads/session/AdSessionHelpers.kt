/*
 * Holds standalone helpers: a flow-completion wrapper that keeps the original failure, a factory
 * that turns a network code and a '#'-separated config string into an ad platform adapter, a
 * locale-code mapper, and byte utilities for Opus packet timing, 48 kHz timestamps and UTF-8
 * validation. The factory builds each adapter inside its own try block and turns construction
 * failures into a null result plus one log line under the "framework" tag. The UTF-8 functions
 * work as a set: validateUtf8Bytes walks the bytes and hands a truncated tail to decodeUtf8Char
 * and combineUtf8Pair, which pack the pending bytes into a state value, and isValidUtf8 accepts
 * only a zero result. The timestamp helpers share samplesToNanos and longToBytes, so each encoded
 * time is a native-order 8-byte nanosecond value.
 */
package ads.session

import android.text.TextUtils
import ad.platform.AdPlatform
import com.jalvator.ads.adapter.a4g.A4GAdPlatform
import com.jalvator.ads.adapter.admob.AdMobAdPlatform
import com.jalvator.ads.adapter.bigo.BigoPlatform
import com.jalvator.ads.adapter.facebook.FaceBookAdPlatform
import com.jalvator.ads.adapter.gam.GAMAdPlatform
import com.jalvator.ads.adapter.pangle.PangleAdPlatform
import com.jalvator.ads.adapter.topon.ToponPlatform
import com.jalvator.ads.admanager.log.AdLog
import kotlinx.coroutines.flow.FlowCollector
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Runs action with the cause the flow finished with and returns its result. If action throws, that
 * throwable is rethrown with the original cause attached as suppressed, so neither failure is
 * lost.
 */
suspend fun <T> FlowCollector<T>.resumeSuspend(action: suspend FlowCollector<T>.(Throwable?) -> Unit, cause: Throwable?) = try {
    action(cause)
} catch (e: Throwable) {
    // The cause is skipped when it is the same throwable, because a throwable cannot suppress
    // itself and addSuppressed would throw IllegalArgumentException.
    if (cause != null && cause != e) e.addSuppressed(cause)
    throw e
}

/**
 * Returns a three-element list: the payload array itself, then the 16-bit value at bytes 10–11
 * converted from samples to nanoseconds, then a fixed 3840-sample duration in nanoseconds. Both
 * times are 8-byte native-order arrays. The payload must hold at least 12 bytes, or the indexing
 * throws.
 */
fun splitPayloadWithTimestamps(payload: ByteArray): List<Any> {
    // Bytes 10 and 11 form an unsigned little-endian 16-bit count. Masking with 0xFF stops sign
    // extension, and Kotlin infix calls group left to right, so the high byte is (payload[11] and
    // 0xFF) shl 8. Example: 0x38, 0x01 gives 0x0138 = 312 samples, which becomes 6,500,000 ns.
    val samplesPerPacket = (payload[10].toInt() and 0xFF) or (payload[11].toInt() and 0xFF shl 8)
    // 3840 samples at 48 kHz is 3840 * 1,000,000,000 / 48,000 = 80,000,000 ns.
    val constTimestampNs = samplesToNanos(3840L)
    // The list is typed Any so the raw payload and the encoded times can sit together, and callers
    // must cast each entry by its position.
    return java.util.ArrayList<Any>(3).apply {
        add(payload)
        add(longToBytes(samplesToNanos(samplesPerPacket.toLong())))
        add(longToBytes(constTimestampNs))
    }
}

/**
 * Builds the ad platform adapter for a numeric network code, passing it the '#'-separated fields
 * of config. Each branch checks the field count its constructor needs and returns null when the
 * count differs. Codes 4, 9, 11, 20, 25, 28, 29, 30, 32 and 33 ignore config and use a no-argument
 * constructor. Codes with no branch, such as 3, 8, 16, 18 and 27, return null.
 */
fun createPlatform(network: Int, config: String?): AdPlatform? {
    var adItems = emptyList<String>()
    // A null or empty config leaves the list empty, so every branch with a size check returns
    // null. Trailing empty fields are dropped: "abc#" gives ["abc"] and counts as one field, while
    // an empty middle field stays, so "a##b" gives three.
    if (!config.isNullOrEmpty()) adItems = config.split("#").dropLastWhile { it.isEmpty() }
    // The outer catch covers failures outside the per-branch try blocks. One example is a
    // non-numeric second field for code 1, whose toInt() runs before createPubMaticPlatform is
    // entered.
    try {
        when (network) {
            1 -> {
                if (adItems.size != 2) return null
                // Example: config "pub1#42" splits to ["pub1", "42"] and builds the adapter with
                // publisher "pub1" and profile 42. With "pub1#x", toInt() throws
                // NumberFormatException here and the outer catch returns null.
                return createPubMaticPlatform(adItems[0], adItems[1].toInt())
            }
            2 -> {
                if (adItems.size != 1) return null
                var pubNative: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.pubnative.PubNativeAdPlatform") as? Class<AdPlatform>
                    // getConstructor looks for a public constructor taking exactly one String. A
                    // missing signature throws NoSuchMethodException, which the catch also turns
                    // into a null result.
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    pubNative = instance as? AdPlatform
                    if (pubNative != null) AdLog.d("framework", "创建PubNative成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // The success log sits inside the try and the failure log comes after it, so each
                // attempt writes exactly one of the two messages.
                if (pubNative == null) AdLog.d("framework", "创建PubNative失败")
                return pubNative
            }
            4 -> {
                var admob: AdPlatform? = null
                try {
                    // AdMob is referenced directly rather than by name. Class.newInstance calls
                    // its no-argument constructor and rethrows whatever that constructor throws,
                    // which the catch absorbs.
                    admob = AdMobAdPlatform::class.java.newInstance() as? AdPlatform
                    if (admob != null) AdLog.d("framework", "创建Admob成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (admob == null) AdLog.d("framework", "创建Admob失败")
                return admob
            }
            5 -> {
                if (adItems.size != 1) return null
                var smaato: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.smaato.SmaatoAdPlatform") as? Class<AdPlatform>
                    // Smaato's constructor takes a primitive long, so the lookup uses
                    // Long::class.javaPrimitiveType. The field is parsed with toLong() inside the
                    // try, so a non-numeric value is caught here and logged as a failure instead
                    // of reaching the outer catch.
                    val cs = cls?.getConstructor(Long::class.javaPrimitiveType)
                    val instance = cs?.newInstance(adItems[0].toLong())
                    smaato = instance as? AdPlatform
                    if (smaato != null) AdLog.d("framework", "创建Smaato成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (smaato == null) AdLog.d("framework", "创建Smaato失败")
                return smaato
            }
            6 -> {
                if (adItems.size != 1) return null
                var pangle: AdPlatform? = null
                try {
                    // PangleAdPlatform is linked directly, so only the constructor lookup and the
                    // construction itself can fail here.
                    val cs = PangleAdPlatform::class.java.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    pangle = instance as? AdPlatform
                    if (pangle != null) AdLog.d("framework", "创建Pangle成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (pangle == null) AdLog.d("framework", "创建Pangle失败")
                return pangle
            }
            7 -> {
                if (adItems.size != 1) return null
                var iron: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.iron.IronAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    iron = instance as? AdPlatform
                    if (iron != null) AdLog.d("framework", "创建Iron成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (iron == null) AdLog.d("framework", "创建Iron失败")
                return iron
            }
            9 -> {
                var applovin: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.applovin.ApplovinAdPlatform") as? Class<AdPlatform>
                    // newInstance on the loaded class calls its no-argument constructor. Config is
                    // not read for this code, so any config string, even an empty one, works.
                    val cs = cls?.newInstance()
                    applovin = cs as? AdPlatform
                    if (applovin != null) AdLog.d("framework", "创建AppLovin成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (applovin == null) AdLog.d("framework", "创建AppLovin失败")
                return applovin
            }
            10 -> {
                if (adItems.size != 1) return null
                var unity: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.unity.UnityAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    unity = instance as? AdPlatform
                    if (unity != null) AdLog.d("framework", "创建Unity成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (unity == null) AdLog.d("framework", "创建Unity失败")
                return unity
            }
            11 -> {
                var facebook: AdPlatform? = null
                try {
                    facebook = FaceBookAdPlatform::class.java.newInstance() as? AdPlatform
                    if (facebook != null) AdLog.d("framework", "创建Facebook成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (facebook == null) AdLog.d("framework", "创建Facebook失败")
                return facebook
            }
            12 -> {
                if (adItems.size != 1) return null
                var vungle: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.vungle.VungleAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    vungle = instance as? AdPlatform
                    if (vungle != null) AdLog.d("framework", "创建Vungle成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (vungle == null) AdLog.d("framework", "创建Vungle失败")
                return vungle
            }
            13 -> {
                if (adItems.size != 1) return null
                var inMobi: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.inmobi.InMobiAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    inMobi = instance as? AdPlatform
                    if (inMobi != null) AdLog.d("framework", "创建InMobi成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (inMobi == null) AdLog.d("framework", "创建InMobi失败")
                return inMobi
            }
            14 -> {
                if (adItems.size != 2) return null
                var MTG: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.mintegral.MintegralAdPlatform") as? Class<AdPlatform>
                    // Mintegral takes two String fields in config order: the first field goes to
                    // the first constructor parameter.
                    val cs = cls?.getConstructor(String::class.java, String::class.java)
                    val instance = cs?.newInstance(adItems[0], adItems[1])
                    MTG = instance as? AdPlatform
                    if (MTG != null) AdLog.d("framework", "创建MTG成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (MTG == null) AdLog.d("framework", "创建MTG失败")
                return MTG
            }
            15 -> {
                if (adItems.size != 1) return null
                var tapjoy: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.tapjoy.TapJoyPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    tapjoy = instance as? AdPlatform
                    if (tapjoy != null) AdLog.d("framework", "创建TapJoy成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (tapjoy == null) AdLog.d("framework", "创建TapJoy失败")
                return tapjoy
            }
            17 -> {
                if (adItems.size != 1) return null
                var fyber: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.fyber.FyberPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    fyber = instance as? AdPlatform
                    if (fyber != null) AdLog.d("framework", "创建Fyber成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (fyber == null) AdLog.d("framework", "创建Fyber失败")
                return fyber
            }
            19 -> {
                if (adItems.size != 1) return null
                var bigo: AdPlatform? = null
                try {
                    val cs = BigoPlatform::class.java.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    bigo = instance as? AdPlatform
                    if (bigo != null) AdLog.d("framework", "创建Bigo成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (bigo == null) AdLog.d("framework", "创建Bigo失败")
                return bigo
            }
            20 -> {
                var max: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.max.MaxPlatform") as? Class<AdPlatform>
                    val cs = cls?.newInstance()
                    max = cs as? AdPlatform
                    if (max != null) AdLog.d("framework", "创建MAX成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (max == null) AdLog.d("framework", "创建MAX失败")
                return max
            }
            21 -> {
                if (adItems.size != 1) return null
                var line: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.line.LineAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    line = instance as? AdPlatform
                    if (line != null) AdLog.d("framework", "创建Line成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (line == null) AdLog.d("framework", "创建Line失败")
                return line
            }
            22 -> {
                if (adItems.size != 1) return null
                var trad: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.tradplus.TradplusPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    trad = instance as? AdPlatform
                    if (trad != null) AdLog.d("framework", "创建Tradplus成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (trad == null) AdLog.d("framework", "创建Tradplus失败")
                return trad
            }
            23 -> {
                if (adItems.size != 1) return null
                var hisavana: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.hisavana.HiSavanaAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    hisavana = instance as? AdPlatform
                    if (hisavana != null) AdLog.d("framework", "创建HiSavana成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (hisavana == null) AdLog.d("framework", "创建HiSavana失败")
                return hisavana
            }
            24 -> {
                if (adItems.size != 2) return null
                var helium: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.helium.HeliumPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java, String::class.java)
                    val instance = cs?.newInstance(adItems[0], adItems[1])
                    helium = instance as? AdPlatform
                    if (helium != null) AdLog.d("framework", "创建Helium成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (helium == null) AdLog.d("framework", "创建Helium失败")
                return helium
            }
            25 -> {
                var mytarget: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.mytarget.MyTargetAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.newInstance()
                    mytarget = cs as? AdPlatform
                    if (mytarget != null) AdLog.d("framework", "创建MyTarget成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (mytarget == null) AdLog.d("framework", "创建MyTarget失败")
                return mytarget
            }
            26 -> {
                if (adItems.size != 2) return null
                var topon: AdPlatform? = null
                try {
                    // Topon is linked directly and takes both config fields as Strings, in order.
                    val cs = ToponPlatform::class.java.getConstructor(String::class.java, String::class.java)
                    val instance = cs?.newInstance(adItems[0], adItems[1])
                    topon = instance as? AdPlatform
                    if (topon != null) AdLog.d("framework", "创建Topon成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (topon == null) AdLog.d("framework", "创建Topon失败")
                return topon
            }
            28 -> {
                var a4g: AdPlatform? = null
                try {
                    a4g = A4GAdPlatform::class.java.newInstance() as? AdPlatform
                    if (a4g != null) AdLog.d("framework", "创建A4G成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (a4g == null) AdLog.d("framework", "创建A4G失败")
                return a4g
            }
            29 -> {
                var gam: AdPlatform? = null
                try {
                    gam = GAMAdPlatform::class.java.newInstance() as? AdPlatform
                    if (gam != null) AdLog.d("framework", "创建GAM成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (gam == null) AdLog.d("framework", "创建GAM失败")
                return gam
            }
            30 -> {
                var kwai: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.kwai.KwaiAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.newInstance()
                    kwai = cs as? AdPlatform
                    if (kwai != null) AdLog.d("framework", "创建Kwai成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (kwai == null) AdLog.d("framework", "创建Kwai失败")
                return kwai
            }
            31 -> {
                if (adItems.size != 1) return null
                var startio: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.startio.StartioAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    startio = instance as? AdPlatform
                    if (startio != null) AdLog.d("framework", "创建start.io成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (startio == null) AdLog.d("framework", "创建start.io失败")
                return startio
            }
            32 -> {
                var reklamup: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.reklamup.RekLamupAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.newInstance()
                    reklamup = cs as? AdPlatform
                    if (reklamup != null) AdLog.d("framework", "创建RekLamup成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (reklamup == null) AdLog.d("framework", "创建RekLamup失败")
                return reklamup
            }
            33 -> {
                var yandex: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.yandex.YandexAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.newInstance()
                    yandex = cs as? AdPlatform
                    if (yandex != null) AdLog.d("framework", "创建Yandex成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (yandex == null) AdLog.d("framework", "创建Yandex失败")
                return yandex
            }
            34 -> {
                if (adItems.size != 1) {
                    return null
                } else {
                    var amazon: AdPlatform? = null
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val cls = Class.forName("com.jalvator.ads.adapter.amazon.AmazonAdPlatform") as? Class<AdPlatform>
                        val cs = cls?.getConstructor(String::class.java)
                        val instance = cs?.newInstance(adItems[0])
                        // The instance is already typed as AdPlatform through the unchecked class
                        // cast, so it is stored as is. Success or failure is logged once after the
                        // try, depending on whether amazon is null.
                        amazon = instance
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    if (amazon == null) AdLog.d("framework", "创建Amazon失败")
                    else AdLog.d("framework", "创建Amazon成功")
                    return amazon
                }
            }
            35 -> {
                if (adItems.size != 1) return null
                var zmaticoo: AdPlatform? = null
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.jalvator.ads.adapter.zmaticoo.ZmaticooAdPlatform") as? Class<AdPlatform>
                    val cs = cls?.getConstructor(String::class.java)
                    val instance = cs?.newInstance(adItems[0])
                    zmaticoo = instance as? AdPlatform
                    if (zmaticoo != null) AdLog.d("framework", "创建Zmaticoo成功")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (zmaticoo == null) AdLog.d("framework", "创建Zmaticoo失败")
                return zmaticoo
            }
            else -> return null
        }
    } catch (e: Exception) {
        // Any Exception escaping a branch is printed and mapped to null, which matches the result
        // of the inner failures.
        e.printStackTrace()
        return null
    }
}

/**
 * Loads the PubMatic adapter by name and calls its (String, int) constructor. Any throwable during
 * loading or construction is printed and gives a null result, with one log line recording which
 * outcome happened.
 */
fun createPubMaticPlatform(publisherId: String, profileId: Int): AdPlatform? {
    var pubMatic: AdPlatform? = null
    try {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName("com.jalvator.ads.adapter.pubmatic.PubMaticAdPlatform") as? Class<AdPlatform>
        // Int::class.javaPrimitiveType selects a primitive int parameter. A constructor declared
        // with Integer would not match and would throw NoSuchMethodException.
        val cs = cls?.getConstructor(String::class.java, Int::class.javaPrimitiveType)
        val instance = cs?.newInstance(publisherId, profileId)
        pubMatic = instance as? AdPlatform
        if (pubMatic != null) AdLog.d("framework", "创建PubMatic成功")
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    if (pubMatic == null) AdLog.d("framework", "创建PubMatic失败")
    return pubMatic
}

/**
 * Maps a language and country pair to a short locale code. Branches are tried in order, so the
 * country list wins over everything: ("en", "UA") returns "ru". Only the "ru" test ignores case;
 * the rest compare exactly, so ("ZH", "CN") falls through and comes back as "ZH". Unmatched
 * languages, including null, are returned unchanged.
 */
fun mapLocaleCode(lang: String?, country: String?): String? {
    return when {
        // A null country is never in the list, and the String?.equals extension returns false for
        // a null lang, so nulls reach the later branches without throwing.
        country in listOf("AM", "GE", "UA", "TJ", "KZ", "BY", "AZ", "TM", "KG") || lang.equals("ru", ignoreCase = true) -> "ru"
        // Chinese needs a matching country: "zh" with "HK", or with a null country, skips both
        // branches and is returned as plain "zh".
        lang == "zh" && country == "CN" -> "zh_CN"
        lang == "zh" && country == "TW" -> "zh_TW"
        lang == "ko" -> "kr"
        lang == "in" -> "id"
        lang == "ja" -> "jp"
        lang == "ar" -> "arb"
        lang == "vi" -> "vn"
        // This matches the input "ua" and yields "uk". An input of "uk" has no branch and is
        // returned as is.
        lang == "ua" -> "uk"
        // Portuguese and Spanish map to one code whatever the country, so ("pt", "PT") gives
        // "pt_br".
        lang == "pt" -> "pt_br"
        lang == "es" -> "es_la"
        else -> lang
    }
}

/**
 * Writes value into a fresh 8-byte array in the device's native byte order, so the layout differs
 * between little- and big-endian hosts. On a little-endian device, 1L becomes 01 00 00 00 00 00 00
 * 00.
 */
fun longToBytes(value: Long): ByteArray = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array()

/**
 * Throws IllegalArgumentException with message when value is null. It declares no contract, so the
 * caller gets no smart cast to non-null afterwards.
 */
fun requireNonNull(value: Any?, message: String) {
    if (value == null) throw IllegalArgumentException(message)
}

fun requireNonEmpty(value: String?, message: String) {
    // TextUtils.isEmpty treats both null and a zero-length string as empty, so a string of spaces
    // passes this check.
    if (TextUtils.isEmpty(value)) throw IllegalArgumentException(message)
}

/**
 * Computes an Opus packet's duration in microseconds as frame count times per-frame duration. Both
 * come from the TOC byte, plus the following frame-count byte for code 3 packets, as laid out in
 * the Opus format.
 */
fun opusPacketDurationUs(toc: Byte, packet: Byte): Long {
    // The low two bits of the TOC select the frame-count code: 0 is one frame, 1 and 2 are two
    // frames, and 3 takes the count from the low six bits of packet, so 0x05 gives 5 frames.
    val frameCount = when (toc.toInt() and 0xFF and 0x03) {
        0 -> 1
        1,2 -> 2
        else -> {
            packet.toInt() and 0x3F
        }
    }
    val tocValue = toc.toInt() and 0xFF
    // The top five bits give the configuration number, 0 to 31, which sets the frame size.
    val config = tocValue shr 3
    val frameSizeUs = when {
        // Configs 16–31 shift 2500 us by their low two bits, giving 2.5, 5, 10 or 20 ms. Example:
        // TOC 0xFC has config 31 and code 0, so one frame of 2500 shl 3 = 20000 us.
        config >= 16 -> 2500 shl (config and 3)
        // Configs 12–15 use only the lowest bit, giving 10 or 20 ms.
        config >= 12 -> 10000 shl (config and 1)
        else -> when (val size = config and 3) {
            3 -> 60000
            else -> 10000 shl size
        }
    }
    // Example: TOC 0x0B has config 1 and code 3. With packet 0x03 that is 3 frames of 20000 us, or
    // 60000 us.
    return frameCount * frameSizeUs.toLong()
}

// Converts a sample count at 48 kHz to nanoseconds.
fun samplesToNanos(samples: Long): Long = samples * 1000000000L / 48000L

/**
 * Builds the pending state when the input ends inside a multi-byte sequence. Here i points just
 * past the lead byte, and limit - i is how many bytes follow it: 0 to 2, with any other value
 * raising AssertionError. Returns -1 if the bytes seen cannot start a valid sequence, otherwise a
 * nonzero value packing them.
 */
fun decodeUtf8Char(bytes: ByteArray, i: Int, limit: Int): Int = when (limit - i) {
    // With no bytes after the lead, only leads up to -12 (0xF4 as a signed byte) are kept, since
    // higher leads start no valid sequence.
    0 -> if (bytes[i - 1] <= -12.toByte()) bytes[i - 1].toInt() else -1
    1 -> combineUtf8Pair(bytes[i - 1].toInt(), bytes[i].toInt())
    2 -> {
        val b1 = bytes[i - 1]
        val b2 = bytes[i]
        val b3 = bytes[i + 1]
        // The lead must be at most 0xF4, and both followers at most -65 (0xBF), the highest
        // continuation byte. Each byte is xored in at its own 8-bit offset.
        if (b1 > -12.toByte() || b2 > -65.toByte() || b3 > -65.toByte()) -1 else b1.toInt() xor (b2.toInt() shl 8) xor (b3.toInt() shl 16)
    }
    else -> throw AssertionError()
}

/**
 * Packs a lead byte and one continuation byte into b1 xor (b2 shl 8). Returns -1 if the lead is
 * above 0xF4 or b2 is not a continuation byte.
 */
fun combineUtf8Pair(b1: Int, b2: Int): Int = if (b1 > -12 || b2 > -65) -1 else  b1 xor (b2 shl 8)

/**
 * True only when the whole range is complete, well-formed UTF-8. A sequence cut off at limit
 * yields a nonzero state, so it counts as invalid.
 */
fun isValidUtf8(bytes: ByteArray, index: Int, limit: Int) = validateUtf8Bytes(bytes, index, limit) == 0

/**
 * Scans bytes from index up to limit, exclusive. Returns 0 when every sequence is complete and
 * well formed, -1 at the first malformed sequence, or a nonzero pending state when the range ends
 * mid-sequence. Bytes compare as signed values, so 0x80–0xFF are negative and ASCII is any byte >=
 * 0.
 */
fun validateUtf8Bytes(bytes: ByteArray, index: Int, limit: Int): Int {
    var index = index
    // plain ASCII optimization
    while (index < limit) {
        // Skips the leading ASCII run in a tight loop before the general decoder takes over.
        if (bytes[index] >= 0) index++ else break
    }

    while (index < limit) {
        val b0 = bytes[index++]
        if (b0 >= 0) continue
        // two-byte
        if (b0 < -32) {
            // If the range ends right after the lead, the negative lead itself is returned as the
            // pending state.
            if (index >= limit) return b0.toInt()
            // Leads below -62 (0xC2) are continuation bytes or the overlong 0xC0/0xC1, and the
            // second byte must be a continuation byte. Because of short-circuiting, index moves
            // past the second byte only when the lead is acceptable.
            if (b0 < -62 || bytes[index++] > -65) {
                return -1
            }
            continue
        }

        // three-byte
        if (b0 < -16) {
            // Fewer than two bytes follow the lead, so the tail goes to decodeUtf8Char to build
            // the pending state.
            if (index >= limit - 1) return decodeUtf8Char(bytes, index, limit)
            val b1 = bytes[index++]
            // The second byte must be a continuation byte. After 0xE0 (-32) it must be at least
            // 0xA0, which rules out overlong forms, and after 0xED (-19) it must be below 0xA0,
            // which rules out UTF-16 surrogates. The third byte must also be a continuation byte.
            if (b1 <= -65
                && (b0 != (-32).toByte() || b1 >= -96)
                && (b0 != (-19).toByte() || b1 < -96) && bytes[index++] <= -65) continue
            return -1
        }

        // four-byte
        if (index >= limit - 2) return decodeUtf8Char(bytes, index, limit)
        val b1 = bytes[index++]
        // The shift test accepts only lead/second-byte pairs in range. For lead 0xF0 (-16), shl 28
        // gives 0: second byte 0x90 (-112) plus 112 gives 0 and passes, but 0x8F gives -1, and -1
        // shr 30 is -1, rejected as overlong. For lead 0xF4, shl 28 gives 0x40000000, so 0x90
        // gives 1 after shr 30 and is rejected as beyond U+10FFFF, while 0x8F passes.
        if (b1 > -65
            || ((b0.toInt() shl 28) + (b1 + 112)) shr 30 != 0
            || bytes[index++] > -65 || bytes[index++] > -65
        ) return -1
    }
    // Reached only when the loop consumes exactly up to limit and every sequence is complete.
    return 0
}
