/*
 * Chooses the app's locale and applies it. resolveLocale looks up the saved language key in
 * LANGUAGES_MAP and picks the variant whose country matches the device's first locale. If none
 * fits, it uses a locale from LocationConst.getLanguageCode(). setLanguage pushes the result into
 * the application resources and the process defaults, and wrapContext returns a context configured
 * with it.
 */
package app.language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import android.util.DisplayMetrics
import app.storage.PrefStore
import city.location.LocationConst
import com.tencent.mmkv.MMKV
import java.util.Locale

object LanguageManager {
    @JvmField
    val LANGUAGES_MAP = LanguageMap()

    @JvmField
    val defaultLanguage: String = "jp"

    @JvmField
    var systemCurrentLocal: Locale = Locale.JAPAN

    /** The language the user chose (a key of [LANGUAGES_MAP]), [defaultLanguage] until one is saved. */
    val languageCode: String
        get() = PrefStore.getString("user_language").takeUnless { it.isNullOrEmpty() } ?: defaultLanguage

    val language: String
        get() = languageCode

    val currentLanguage: String
        get() = languageCode

    val instance: LanguageManager
        get() = this

    fun resolveLocale(): Locale? {
        var findLocal: Locale? = null
        try {
            // Defaults to true, so the first call stores a language derived from
            // systemCurrentLocal before the saved key is read.
            val isFirst = PrefStore.getBoolean("is_first_set_language", true)
            if (isFirst) {
                PrefStore.putBoolean("is_first_set_language", false)
                saveMatchingSystemLanguage()
            }

            // A stored code other than 10119000 raises key_update_app_now, and the code is then
            // rewritten so the next call matches.
            if (10119000 != PrefStore.getInt("key_last_app_version_code", 10119000)) {
                PrefStore.putBoolean("key_update_app_now", true)
            }
            PrefStore.putInt("key_last_app_version_code", 10119000)
            val language = PrefStore.getString("user_language")
            val languageList = LANGUAGES_MAP[language]
            languageList.toString()
            val locale = LocaleList.getDefault()[0]
            if (languageList != null) {
                findLocal = Locale(LocationConst.getLanguageCode())
                // Each variant whose country equals the device country replaces the fallback, and
                // the last match wins. Example: key es on an es_MX device yields Locale(es, MX),
                // while on a JP device neither entry matches and the fallback stays.
                languageList.forEach { bean ->
                    if (locale.country != bean.country) {
                        return@forEach
                    }
                    findLocal = when {
                        !TextUtils.isEmpty(bean.androidLocal) && !TextUtils.isEmpty(bean.country) -> {
                            Locale(bean.androidLocal, bean.country)
                        }
                        !TextUtils.isEmpty(bean.androidLocal) -> {
                            Locale(bean.androidLocal)
                        }
                        else -> {
                            Locale(bean.uploadLocal)
                        }
                    }
                }
                findLocal.toString()
            } else {
                // A key with no entry, such as the default jp, gives the location-based locale.
                findLocal = Locale(LocationConst.getLanguageCode())
                findLocal.toString()
            }
        } catch (e: Throwable) {
            // Any failure, including one from the preference reads, also ends in the
            // location-based locale.
            findLocal = Locale(LocationConst.getLanguageCode())
            findLocal.toString()

        }
        return findLocal
    }

    fun saveLanguage(language: String) {
        try {
            MMKV.defaultMMKV().encode("user_language", language)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Stores select, then makes the resolved locale the default Locale and LocaleList and writes
     * it into the application resources; exceptions there are printed and ignored.
     */
    fun setLanguage(context: Context, select: String) {
        saveLanguage(select)

        try {
            val resources: Resources = context.applicationContext.resources
            val dm: DisplayMetrics = resources.displayMetrics
            val config: Configuration = resources.configuration
            val resolveLocale = resolveLocale()
            config.locale = resolveLocale
            val localeList: LocaleList = LocaleList(resolveLocale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            context.applicationContext.createConfigurationContext(config)
            Locale.setDefault(resolveLocale)
            resources.updateConfiguration(config, dm)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            MMKV.defaultMMKV().decodeString("user_language")
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun wrapContext(context: Context?): Context? {
        // Null in gives null out, and if anything below throws, the context passed in is returned
        // unchanged.
        var ncontext = context ?: return null
        try {
            val locale = resolveLocale()
            Locale.setDefault(locale)

            try {
                val configuration = Configuration(ncontext.resources.configuration)
                configuration.setLocale(locale)
                ncontext = ncontext.createConfigurationContext(configuration)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
        }
        return ncontext
    }

    fun saveMatchingSystemLanguage() {
        val locale = systemCurrentLocal
        locale.toString()
        var saveLanguage = defaultLanguage
        // Later matches overwrite earlier ones. With the default Locale.JAPAN (language ja)
        // nothing matches and jp is saved, while a Spanish system matches both es variants and
        // saves es.
        LANGUAGES_MAP.values.flatten().forEach {
            val androidLocal = it.androidLocal
            if (locale.language == it.androidLocal || locale.language == it.uploadLocal) {
                saveLanguage = it.uploadLocal
            }
        }
        saveLanguage(saveLanguage)
    }

    /**
     * Keys are uploadLocal codes mapped to their country variants, kept in insertion order.
     */
    class LanguageMap : LinkedHashMap<String, List<LanguageModel>>() {
        init {
            put("id", listOf(LanguageModel("id", "Indonesian", "id", "ID")))
            put("hi", listOf(LanguageModel("hi", "हिंदी", "hi", "IN")))
            put("en", listOf(LanguageModel("en", "English", "en", "US")))
            put(
                "es", listOf(
                    LanguageModel("es", "Español", "es", "US"),
                    LanguageModel("es", "Español", "es", "MX")
                )
            )
            put("fr", listOf(LanguageModel("fr", "Français", "fr", "CA")))
        }
    }
}
