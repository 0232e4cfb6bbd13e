/*
 * Fills the shared LocationConst.regions cache from the jp_region asset while holding the list's
 * lock, then returns a snapshot. Callers therefore never see the list while it is being refilled.
 */
package city.location

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.Region
import com.telrenia.android.localnews.model.Regions
import java.io.BufferedReader
import java.io.InputStreamReader
import json.GsonProvider

/** Reads the bundled region list once and returns a copy of the cached regions. */
internal fun loadRegionList(): List<Region> {
    val regions = LocationConst.regions
    return synchronized(regions) {
        // A failed read or an empty parse leaves the list empty, so the next call tries the asset
        // again.
        if (regions.isEmpty()) {
            try {
                val reader = BufferedReader(InputStreamReader(NewsApplication.INSTANCE.assets.open("jp_region")))
                val json = reader.use { it.readText() }
                regions.clear()
                val data = GsonProvider.fromJson(json, Regions::class.java)
                regions.addAll(data?.regions ?: emptyList())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The copy is taken inside the lock, so later clears by reset do not affect it.
        regions.toList()
    }
}
