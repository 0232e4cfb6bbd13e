package app.notice

import java.util.concurrent.TimeUnit

/**
 * The state of a user's posting ban, as the server sends it (black_type, black_end_time in ms):
 * 0 when not banned (no ban type, or its end has passed), -1 for a ban without an end, else the
 * days left, counting a started day as one.
 */
object BanStatus {

    fun of(blackType: Int?, blackEndTime: Long?): Int {
        if (blackType == null || blackType == 0) return 0
        if (blackEndTime == null || blackEndTime <= 0L) return -1
        val left = blackEndTime - System.currentTimeMillis()
        if (left <= 0L) return 0
        return ((left + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1)).toInt()
    }
}
