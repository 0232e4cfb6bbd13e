/*
 * A Gson-mapped user profile record whose fields are filled from JSON keys named in the
 * SerializedName annotations. The computed properties below read the comma-separated city strings,
 * the last country code and several integer flags, and turn them into display text, resource ids
 * and booleans. Nothing is cached. Each getter recomputes from the current field values, so any
 * change to cityShow, city or lastCountry shows up at the next read.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.jp.R
import city.location.CityLocator

/**
 * Coordinates are kept as strings that default to "0". The notice switches default to 1,
 * noticeFreq defaults to 2, and dndMode defaults to 0.
 */
data class User(
    val id: Long = 0,
    @SerializedName("account_type")
    val accountType: Int = 0,
    var city: String = "",
    @SerializedName("city_show")
    var cityShow: String = "",
    var lat: String = "0",
    @SerializedName("city_id")
    var serviceCityId: String = "",
    var lon: String = "0",
    @SerializedName("preference_list")
    var preferenceCategories: ArrayList<Int>? = null,
    @SerializedName("follow_count")
    var followCount: Int = 0,
    @SerializedName("join_time")
    val joinTime: Long = 0L,
    @SerializedName("last_time")
    val lastTime: Long = 0L,
    @SerializedName("is_new_user")
    val isNewUser: Int = 0,
    @SerializedName("collection_count")
    var favorCount: Int = 0,
    @SerializedName("join_country")
    var joinCountry: String = "",
    @SerializedName("photo")
    var photo: String = "",
    @SerializedName("last_country")
    var lastCountry: String = "",
    @SerializedName("update_token")
    var updateToken: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("app_lang")
    var appLanguage: String = "",
    @SerializedName("user_type")
    var userType: Int = 0,
    @SerializedName("account_id")
    val accountThirdId: String = "",
    @SerializedName("reply_notice")
    var replyNotice: Int = 1,
    @SerializedName("refer_notice")
    var referNotice: Int = 1,
    @SerializedName("like_notice")
    var likeNotice: Int = 1,
    @SerializedName("comment_notice")
    var commentNotice: Int = 1,
    @SerializedName("like_content_notice")
    var likeContentNotice: Int = 1,
    @SerializedName("admin_code")
    var adminCode: String = "",
    @SerializedName("postal_code")
    var postalCode: String = "",
    @SerializedName("notice_freq")
    var noticeFreq: Int = 2,
    @SerializedName("sound_vibration")
    var soundVibration: Int = 1,
    @SerializedName("dnd_mode")
    var dndMode: Int = 0,
) {
    // Every field is listed by hand, so a field added to the constructor shows up here only if it
    // is also added to this string.
    override fun toString(): String {
        return "User(id=$id, accountType=$accountType, city='$city', cityShow='$cityShow', lat='$lat', " +
            "serviceCityId='$serviceCityId', lon='$lon', preferenceCategories=$preferenceCategories, " +
            "followCount=$followCount, joinTime=$joinTime, lastTime=$lastTime, isNewUser=$isNewUser, " +
            "favorCount=$favorCount, joinCountry='$joinCountry',photo='$photo', lastCountry='$lastCountry', " +
            "updateToken=$updateToken, name='$name', appLanguage='$appLanguage', userType=$userType, " +
            "accountThirdId='$accountThirdId', replyNotice=$replyNotice, referNotice=$referNotice, " +
            "likeNotice=$likeNotice, commentNotice=$commentNotice, likeContentNotice=$likeContentNotice, " +
            "adminCode='$adminCode', postalCode='$postalCode', noticeFreq=$noticeFreq, " +
            "soundVibration=$soundVibration, dndMode=$dndMode)"
    }

    val cityName: String
        get() {
            if (cityShow.isEmpty()) return ""
            if (!cityShow.contains(",")) return cityShow
            // Returns the untrimmed text before the first comma, so "Austin, TX" gives "Austin". A
            // value without a comma is returned whole.
            return cityShow.split(",").getOrNull(0) ?: cityShow
        }

    // Applies the same first-segment rule as cityName, but reads city instead of cityShow.
    val cityNameAscii: String
        get() {
            if (city.isEmpty()) return ""
            if (!city.contains(",")) return city
            return city.split(",").getOrNull(0) ?: city
        }

    val countryLanguageRes: ArrayList<Int>
        get() {
            // US and CA each give two language string resources and MX gives one. Any other code,
            // including an empty one, falls back to English US.
            return when (lastCountry) {
                "US" -> arrayListOf(
                    R.string.App_English_US,
                    R.string.App_Spanish_US
                )
                "MX" -> arrayListOf(
                    R.string.App_Spanish_US)
                "CA" -> arrayListOf(
                    R.string.App_English_Canada,
                    R.string.App_French_Canada
                )
                else -> arrayListOf(R.string.App_English_US)
            }
        }

    val stateName: String
        get() {
            if (cityShow.isEmpty()) return ""
            if (!cityShow.contains(",")) return ""
            // Only the second segment is taken and trimmed. "Austin, TX" gives "TX", "A, B, C"
            // gives "B", and a value without a comma gives "".
            return cityShow.split(",").getOrNull(1)?.trim()?.toString() ?: ""
        }

    val stateNameAscii: String
        get() {
            if (city.isEmpty()) return ""
            if (!city.contains(",")) return ""
            // Uses the same second-segment rule on city as stateName uses on cityShow.
            return city.split(",").getOrNull(1)?.trim() ?: ""
        }

    // The getter keeps at most two trimmed segments joined by ", ", so "Austin ,TX, USA" reads
    // back as "Austin, TX". The setter stores the raw string into cityShow.
    var userCityShow: String
        get() {
            if (cityShow.isEmpty()) return ""
            if (!cityShow.contains(",")) return cityShow
            val cityShows = cityShow.split(",")
            if (cityShows.size > 1) {
                return "${cityShows[0].trim()}, ${cityShows[1].trim()}"
            }
            return cityShow
        }
        set(str) {
            cityShow = str
        }

    val cityId: String
        get() {
            // Does not read the serviceCityId field. The value comes from CityLocator, so it can
            // differ from the id received in JSON.
            return CityLocator.getServiceCityId2()
        }

    val countryDrawableRes: Int
        get() {
            // Country codes without a mapping fall back to the United States flag.
            return when (lastCountry) {
                "US" -> R.drawable.united_states
                "CA" -> R.drawable.canada
                "SG" -> R.drawable.singapore
                "NZ" -> R.drawable.new_zealand
                "AU" -> R.drawable.australia
                "MX" -> R.drawable.mexico
                else -> R.drawable.united_states
            }
    }

    val isDNDMode: Boolean
        get() {
            // Only the exact value 1 counts as enabled. Any other integer reads as off.
            return dndMode == 1
        }

    val isMute: Boolean
        get() {
            // Mute is true only for 0. Any non-zero value means sound or vibration is on.
            return soundVibration == 0
        }

    val isNew: Boolean
        get() {
            return isNewUser == 1
        }

    val isUserMexico: Boolean
        get() {
            // The comparison is exact and case-sensitive, so only uppercase "MX" matches.
            return lastCountry == "MX"
        }
}
