/*
 * Reacts to a language radio choice. When the chosen language differs from LanguageManager's
 * default, it shows the activity's language dialog and asks the view model to switch to that code.
 */
package app.settings

import android.widget.RadioGroup
import app.language.LanguageManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity

class LanguageCheckedListener(private val activity: SelectLanguageActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // This holds a Boolean that is true when the chosen language is not the current default;
        // any id other than rb_en or rb_fr counts as "es".
        val languageCode = when (checkedId) {
            R.id.rb_en -> { LanguageManager.defaultLanguage != "en" }
            R.id.rb_fr -> { LanguageManager.defaultLanguage != "fr" }
            else -> { LanguageManager.defaultLanguage != "es" }
        }
        // Re-checking the current default does nothing: for example, default "fr" with rb_fr
        // checked gives false.
        if (languageCode) {
            activity.showLanguageDialog()
            activity.viewModel.updateAppLanguage(
                when (checkedId) {
                    R.id.rb_en -> { "en" }
                    R.id.rb_fr -> { "fr" }
                    else -> { "es" }
                }
            )
        }
    }
}
