/*
 * Shows a one-time hint when the app language differs from the system language, and links to the
 * language picker. The companion's shouldShowLanguageHint decides whether the hint applies, using
 * MMKV values: the boot count, whether the user already changed language, the stored user language
 * compared with the system locale, and the device country. show() checks the shown flag again and
 * sets it before displaying, so later calls return without showing. initViews builds the message
 * from the system language's name and underlines and colours its second sentence.
 */
package app.ui.dialog

import android.content.Intent
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import app.ui.binding.InfoRowBinding
import app.util.Analytics
import app.util.setThrottledClickListener
import city.location.LocationConst
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import com.tencent.mmkv.MMKV
import java.util.Locale

class HintSwitchLanguageDialog : BaseDialogFragment<ViewBinding>() {
    override fun show(manager: FragmentManager, tag: String?) {
        // 已显示过
        val showed = try {
            // If the MMKV read fails, the flag counts as not shown, so the dialog can still
            // appear.
            MMKV.defaultMMKV().decodeBool("showed_hint_switch_language", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (showed) {
            return
        }
        try {
            // The flag is written before super.show. If the write fails, the error is ignored and
            // the hint may be shown again later.
            MMKV.defaultMMKV().encode("showed_hint_switch_language", true)
        } catch (e: Exception) {
            e.toString()
        }

        super.show(manager, tag)
    }

    override fun createBinding(): ViewBinding {
        return InfoRowBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        Analytics.logEvent("Language_ChangePop_Show")

        (binding as InfoRowBinding?)?.let {
            // 系统语言
            val systemLocale =
                Resources.getSystem().configuration.locales.get(0)
            // The language name is given in that locale's own language, for example a German
            // system locale gives "Deutsch".
            val displayLanguage = systemLocale.getDisplayLanguage(systemLocale)
            // The trailing space separates the two sentences, so text.length is the index where
            // the linked part starts.
            val text = getString(R.string.App_Hint_Switch_Language_Content, displayLanguage) + " "
            val content = getString(R.string.App_Hint_Switch_Language_Content1)
            val fullText = "$text$content"

            val spannableString = SpannableString(fullText)
            // Both spans run from text.length to the end, so only the second string is underlined
            // and coloured. EXCLUSIVE_EXCLUSIVE keeps them from growing when text is inserted at
            // their edges.
            spannableString.setSpan(UnderlineSpan(), text.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(it.root.context, R.color.c5)), text.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            it.infoText.text = spannableString
        }
    }

    override fun initListeners() {
        (binding as InfoRowBinding?)?.let {
            // Tapping the message logs the click, opens the language screen and then closes the
            // hint.
            it.infoText.setThrottledClickListener {
                Analytics.logEvent("Language_ChangePop_Click")
                startActivity(Intent(context, SelectLanguageActivity::class.java))

                // 关闭弹窗
                dismiss()
            }

            // A tap on the rest of the container only closes the hint.
            it.infoContainer.setThrottledClickListener {
                // 关闭弹窗
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Returns true only if every check passes: boot_time is at least 2, the user has not
         * changed language, the system and stored languages differ, the country is US or CA, both
         * languages belong to that country's pair, and the hint has not been shown yet.
         */
        fun shouldShowLanguageHint(): Boolean {
            // 应该是启动2次后
            val bootTime = try {
                // A missing or unreadable boot count reads as 0, which suppresses the hint.
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.toString()
                0
            }
            if (bootTime < 2) {
                return false
            }

            // 不再提醒
            val userChangeLanguage = try {
                MMKV.defaultMMKV().decodeBool("mmkv_user_change_language", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (userChangeLanguage) {
                return false
            }

            val systemLocale = Resources.getSystem().configuration.locales.get(0)
            val userLanguage = try {
                MMKV.defaultMMKV().decodeString("user_language") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            val appLocale = Locale(userLanguage)

            // 已显示过
            val showed = try {
                MMKV.defaultMMKV().decodeBool("showed_hint_switch_language", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            // Example: country US, system language es, stored language en and no earlier hint
            // returns true. With system language de it returns false, because de is not in the US
            // pair. For CA the pair is fr and en.
            if (systemLocale.language != appLocale.language) {
                return when(LocationConst.getCountryCode()) {
                    "US" -> {
                        (systemLocale.language == Locale("es").language || systemLocale.language == Locale("en").language) &&
                                (appLocale.language == Locale("es").language || appLocale.language == Locale("en").language) &&
                                showed.not()
                    }
                    "CA" -> {
                        (systemLocale.language == Locale("fr").language || systemLocale.language == Locale("en").language) &&
                                (appLocale.language == Locale("fr").language || appLocale.language == Locale("en").language) &&
                                showed.not()
                    }

                    else -> false
                }
            }

            // Matching system and app languages never show the hint.
            return false
        }
    }
}
