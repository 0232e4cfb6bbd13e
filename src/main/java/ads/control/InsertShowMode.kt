package ads.control

/**
 * How canShowInterstitial spaces interstitials: by the count of requests since the last show, or
 * by a cooldown time since it.
 */
enum class InsertShowMode {
    COUNT,
    COOLDOWN
}
