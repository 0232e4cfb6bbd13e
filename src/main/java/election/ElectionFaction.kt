/*
 * Election factions, each paired with a numeric code and a short tag.
 */
package election

enum class ElectionFaction(val code: Int, val tag: String) {
    NULL(0, ""),
    REPUBLIC(1, "RP"),
    DEMOCRAT(2, "DP"),
    THIRD_PARTY(3, "NP")
}
