/*
 * Holds one language variant: the key that is saved, a display name, the Android language code and
 * a country.
 */
package app.language

class LanguageModel(var uploadLocal: String, var settingDisplayName: String, var androidLocal: String, var country: String) {
    override fun toString(): String {
        return "LanguageModel(uploadLocal='$uploadLocal', settingDisplayName='$settingDisplayName', androidLocal='$androidLocal', country='$country')"
    }
}
