/*
 * The cartogram cells are looked up by position in a fixed list of 51 entries: the 50 states plus
 * DC. The entries are sorted by full name, which puts DC between Delaware and Florida. Index 0 is
 * AL and index 50 is WY. Both lookups accept any int and fall back to a neutral value outside 0 to
 * 50.
 */
package app.cartogram

import com.telrenia.android.localnews.jp.R

/**
 * The states of the US election cartogram, by index: the label drawn on the state's cell and
 * the string resource of its full name.
 */
object ElectionStyles {
    /**
     * The position is the id. Inserting or reordering an entry moves every later id, e.g. id 8 is
     * DC and id 9 is FL.
     */
    private val states = listOf(
        "AL" to R.string.election_state_al,
        "AK" to R.string.election_state_ak,
        "AZ" to R.string.election_state_az,
        "AR" to R.string.election_state_ar,
        "CA" to R.string.election_state_ca,
        "CO" to R.string.election_state_co,
        "CT" to R.string.election_state_ct,
        "DE" to R.string.election_state_de,
        "DC" to R.string.election_state_dc,
        "FL" to R.string.election_state_fl,
        "GA" to R.string.election_state_ga,
        "HI" to R.string.election_state_hi,
        "ID" to R.string.election_state_id,
        "IL" to R.string.election_state_il,
        "IN" to R.string.election_state_in,
        "IA" to R.string.election_state_ia,
        "KS" to R.string.election_state_ks,
        "KY" to R.string.election_state_ky,
        "LA" to R.string.election_state_la,
        "ME" to R.string.election_state_me,
        "MD" to R.string.election_state_md,
        "MA" to R.string.election_state_ma,
        "MI" to R.string.election_state_mi,
        "MN" to R.string.election_state_mn,
        "MS" to R.string.election_state_ms,
        "MO" to R.string.election_state_mo,
        "MT" to R.string.election_state_mt,
        "NE" to R.string.election_state_ne,
        "NV" to R.string.election_state_nv,
        "NH" to R.string.election_state_nh,
        "NJ" to R.string.election_state_nj,
        "NM" to R.string.election_state_nm,
        "NY" to R.string.election_state_ny,
        "NC" to R.string.election_state_nc,
        "ND" to R.string.election_state_nd,
        "OH" to R.string.election_state_oh,
        "OK" to R.string.election_state_ok,
        "OR" to R.string.election_state_or,
        "PA" to R.string.election_state_pa,
        "RI" to R.string.election_state_ri,
        "SC" to R.string.election_state_sc,
        "SD" to R.string.election_state_sd,
        "TN" to R.string.election_state_tn,
        "TX" to R.string.election_state_tx,
        "UT" to R.string.election_state_ut,
        "VT" to R.string.election_state_vt,
        "VA" to R.string.election_state_va,
        "WA" to R.string.election_state_wa,
        "WV" to R.string.election_state_wv,
        "WI" to R.string.election_state_wi,
        "WY" to R.string.election_state_wy,
    )

    /**
     * Returns the state label for id, e.g. labelOf(4) gives "CA". A negative or too large id gives
     * an empty label.
     */
    fun labelOf(id: Int): String = states.getOrNull(id)?.first ?: ""

    /**
     * Returns the string resource of the full name, not a color, e.g. colorOf(4) is
     * R.string.election_state_ca. Outside 0 to 50 it gives 0, which is never a valid resource id.
     */
    fun colorOf(id: Int): Int = states.getOrNull(id)?.second ?: 0
}
