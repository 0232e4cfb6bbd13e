/*
 * Holds lookup tables that turn crime-map keys into Android resource IDs: day-range codes to label
 * strings, crime type and subtype names to label strings, and subtype names to icon drawables. The
 * day codes 1, 2 and 3 are the same integers that SafeDateSelectPopup passes to its callback, so a
 * picked range can be looked up here to get its label. Lookups use the exact, case-sensitive
 * string, and a key that is not listed gives null from the map.
 */
package app.maps.event

import com.telrenia.android.localnews.jp.R

object CrimeMapLabels {
    /**
     * Keyed by day-range code; a code outside 1 to 3, such as 0 or 4, finds no label.
     */
    val dayLabels: Map<Int, Int> = mapOf(
        1 to R.string.App_Day_Yest,
        2 to R.string.App_Map_Day1,   
        3 to R.string.App_Map_Day2
    )
    
    /**
     * linkedMapOf keeps insertion order, so iterating yields "all" first and then the six types in
     * the order written here.
     */
    val crimeTypes = linkedMapOf(
        "all" to R.string.App_Type_All, 
        "Violent Crime" to R.string.App_Map_Crimetype1,
        "Property Crime" to R.string.App_Map_Crimetype2,
        "Public Safety" to R.string.App_Map_Crimetype3,
        "Drugs And Cybercrime" to R.string.App_Map_Crimetype4,
        "Social Order" to R.string.App_Map_Crimetype5,
        "Other Crime" to R.string.App_Map_Crimetype6
    )

    // Names of the top categories (the crime types), read by the report screens
    val categoryNames: Map<String, Int> get() = crimeTypes
    /**
     * Returns the same crimeTypes map as categoryNames, so both properties always expose identical
     * entries in the same order.
     */
    val crimeTypeNames: Map<String, Int> get() = crimeTypes

     /**
      * Holds 27 subtypes in insertion order, and its keys match crimeIcons entry for entry, so a
      * subtype that has a label also has an icon.
      */
     val crimeSubtypes = linkedMapOf(
        "Assault" to R.string.App_Map_Assault,
        "Robbery" to R.string.App_Map_Robbery,
        "Kidnapping" to R.string.App_Map_Kidnapping,
        "Homicide" to R.string.App_Map_Homicide,
        "Domestic Violence" to R.string.App_Map_DomesticViolence,
        "Child Abuse" to R.string.App_Map_ChildAbuse,
        "Elder Abuse" to R.string.App_Map_ElderAbuse,
        "Sex Crimes" to R.string.App_Map_SexCrimes,
        "Stalking" to R.string.App_Map_Stalking,
        "Human Trafficking" to R.string.App_Map_HumanTrafficking,
        "Theft" to R.string.App_Map_Theft,
        "Burglary" to R.string.App_Map_Burglary,
        "Vandalism" to R.string.App_Map_Vandalism,
        "Fraud" to R.string.App_Map_Fraud,
        "Gambling" to R.string.App_Map_Gambling,
        "Fire & Arson" to R.string.App_Map_FireArson,
        "Traffic" to R.string.App_Map_Traffic,
        "Terrorism" to R.string.App_Map_Terrorism,
        "Environmental Crimes" to R.string.App_Map_EnvironmentalCrimes,
        "Weapons Offenses" to R.string.App_Map_WeaponsOffenses,
        "Drug offenses" to R.string.App_Map_DrugOffenses,
        "Cyber Crimes" to R.string.App_Map_CyberCrimes,
        "Disorderly conduct" to R.string.App_Map_DisorderlyConduct,
        "Non-criminal" to R.string.App_Map_Noncriminal,
        "Alcohol violations" to R.string.App_Map_AlcoholViolations,
        "Prostitution" to R.string.App_Map_Prostitution,
        "Crime - Others" to R.string.App_Map_CrimeOthers
    )
    
     /**
      * Uses the same keys as crimeSubtypes with the same casing, such as "Drug offenses", so a
      * lookup key must be spelled exactly as here to find an icon.
      */
     val crimeIcons = linkedMapOf(
        "Assault" to R.drawable.ic_assault,
        "Robbery" to R.drawable.ic_robbery,
        "Kidnapping" to R.drawable.ic_kidnapping,
        "Homicide" to R.drawable.ic_homicide,
        "Domestic Violence" to R.drawable.ic_domestic_violen,
        "Child Abuse" to R.drawable.ic_child_abuse,
        "Elder Abuse" to R.drawable.ic_elder_abuse,
        "Sex Crimes" to R.drawable.ic_sex_crimes,
        "Stalking" to R.drawable.ic_stalking,
        "Human Trafficking" to R.drawable.ic_human_traffickir,
        "Theft" to R.drawable.ic_theft,
        "Burglary" to R.drawable.ic_burglary,
        "Vandalism" to R.drawable.ic_vandalism,
        "Fraud" to R.drawable.ic_fraud,
        "Gambling" to R.drawable.ic_gambling,
        "Fire & Arson" to R.drawable.ic_fire_arson,
        "Traffic" to R.drawable.ic_traffic,
        "Terrorism" to R.drawable.ic_terrorism,
        "Environmental Crimes" to R.drawable.ic_environmental_crimes,
        "Weapons Offenses" to R.drawable.ic_weapons_offenses,
        "Drug offenses" to R.drawable.ic_drug_offenses,
        "Cyber Crimes" to R.drawable.ic_cyber_crimes,
        "Disorderly conduct" to R.drawable.ic_disorderly_conduct,
        "Non-criminal" to R.drawable.ic_non_criminal,
        "Alcohol violations" to R.drawable.ic_alcohol_violations,
        "Prostitution" to R.drawable.ic_prostitution,
        "Crime - Others" to R.drawable.ic_crime_others,
    )
}
