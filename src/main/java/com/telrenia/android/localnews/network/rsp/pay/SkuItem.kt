/*
 * Holds one purchasable product parsed by Gson and formats its price, discount and description for
 * display. The discount text is cleaned down to a bare number, which serves both as a price
 * multiplier and as a localized label. Price formatters turn a blank currency into USD and write
 * it back to the field.
 */
package com.telrenia.android.localnews.network.rsp.pay

import android.content.Context
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.jp.R

data class SkuItem(
    @SerializedName("power_type") val powerType: Int = 0,
    val name: String = "",
    val description: String = "",
    var currency: String = "",
    val discount: String = "",
    @SerializedName("before_price") var originalPrice: String = "",
    @SerializedName("after_price") var price: String = "",
    @SerializedName("product_type") val productType: Int = 1,
    @SerializedName("product_id") val sku: String = "",
    @SerializedName("trial_day") val trialDay: Int = 0,
    @SerializedName("month_type") val monthNum: Int = 1
) {
    var buy: Boolean = false

    /**
     * "-30%off" is cleaned to "30", giving (100 - 30) / 100 = 0.7. Text that won't parse as an
     * integer counts as 0, giving 1.0.
     */
    val discountStandard: Float
        get() {
            val off = discountOff

            var os = try {
                off.toInt()
            } catch (e: Exception) {
                0
            }

            return (100 - os) / 100f
        }

    private val discountOff: String
        get() {
            // strips the sign, percent and "off" markers, leaving the number
            var off = discount
            if (off.contains("-")) {
                off = off.replace("-", "")
            }
            if (off.contains("%")) {
                off = off.replace("%", "")
            }
            if (off.contains("off")) {
                off = off.replace("off", "")
            }
            return off
        }

    fun showDesc(): String {
        if (TextUtils.isEmpty(description)) return ""

        // Each "%s" becomes the formatted price, so this call may also set currency to USD.
        return if (description.contains("%s")) {
            description.replace("%s", showPrice())
        } else {
            description
        }
    }

    /**
     * Returns an empty string when the cleaned discount is not an integer or formatting fails.
     */
    fun showDiscount(context: Context): String {
        val ret = discountOff

        return try {
            context.getString(R.string.App_Discount_Off, ret.toInt().toString())
        } catch (e: Exception) {
            ""
        }
    }

    fun showOriginPrice(): String {
        if (TextUtils.isEmpty(originalPrice)) return ""

        if (TextUtils.isEmpty(currency)) currency = "USD"

        // Text that already contains the currency code is returned as is. Otherwise the code is
        // prefixed, so "4.99" becomes "USD 4.99".
        return if (originalPrice.contains(currency)) {
            originalPrice
        } else {
            "$currency $originalPrice"
        }
    }

    fun showPrice(): String {
        if (TextUtils.isEmpty(price)) return ""

        if (TextUtils.isEmpty(currency)) currency = "USD"

        // Same rule as the original price.
        return if (price.contains(currency)) {
            price
        } else {
            "$currency $price"
        }
    }
}
