/*
 * Lets the user pick the app language from up to three radio buttons, shown or hidden by the
 * location country code. init sets the toolbar, hides buttons by country and checks the button for
 * the current default language. initData wires the radio group listener and observes the view
 * model's appLanguage. An empty value restores the current selection, while a non-empty one stores
 * a changed-language flag in MMKV and hands off to LanguageChangeCoroutine on the IO dispatcher.
 * The loading dialog is dismissed whenever a value arrives.
 */
package com.telrenia.android.localnews.ui.settings

import app.util.dpToPx
import app.network.api.UserCenter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV
import app.ui.binding.RadioOptionsBinding
import app.ui.dialog.AppealViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.language.LanguageManager
import city.location.LocationConst
import app.settings.LanguageCheckedListener
import ui.modifynickname.userinfo.UserInfoViewModel

class SelectLanguageActivity : BaseNotifyActivity<RadioOptionsBinding>() {
    val viewModel by viewModels<UserInfoViewModel>()

    /**
     * Created lazily by showLanguageDialog and reused afterwards. It stays null until that method
     * first runs.
     */
    private var languageDialog: AppealViewModel? = null

    override fun initData() {
        binding.radioGroup.setOnCheckedChangeListener(LanguageCheckedListener(this))
        viewModel.appLanguage.observe(this) { language ->
            languageDialog?.dismissDialog()
            // An empty language is treated as "no change", so the radio group is reset to the
            // current default.
            if (language.isEmpty()) {
                selectCurrentLanguage()
            } else {
                // A failed MMKV write is swallowed, and the language change still goes ahead.
                try {
                    MMKV.defaultMMKV().encode("mmkv_user_change_language", true)
                } catch (e: Exception) {
                    e.toString()
                }
                lifecycleScope.launch(
                    Dispatchers.IO,
                    block = LanguageChangeCoroutine(this@SelectLanguageActivity, language)
                )
            }
        }
    }

    /**
     * Sets a scaled flag as the button's left drawable and the language style drawable as its
     * right one. The resource must decode to a BitmapDrawable, or the cast throws.
     */
    fun setRadioFlagIcon(
        button: RadioButton,
        resId: Int,
        width: Int,
        height: Int
    ) {
        val originDrawable = androidx.core.content.ContextCompat.getDrawable(button.context, resId)
        val bitmap = (originDrawable as BitmapDrawable).bitmap
        val drawable = BitmapDrawable(
            button.resources,
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        )
        // Fixed bounds keep the scaled flag at exactly width by height.
        drawable.setBounds(0, 0, width, height)
        val style =
            getDrawable(R.drawable.language_style)
        button.compoundDrawablePadding = dpToPx(12).toInt()
        button.setCompoundDrawablesWithIntrinsicBounds(
            drawable, null, style, null
        )
    }

    /**
     * Shows the shared loading dialog, which the appLanguage observer dismisses.
     */
    fun showLanguageDialog() {
        if (languageDialog == null) {
            languageDialog = AppealViewModel()
        }
        languageDialog?.showDefault(supportFragmentManager)
    }

    /**
     * Puts the same country flag, 38 by 22 dp, on all three buttons when the user has a country
     * drawable, then checks the button for the default language.
     */
    fun selectCurrentLanguage() {
        val countryRes = UserCenter.getUser()?.countryDrawableRes
        if (countryRes != null) {
            with(binding.rbEn) {
                setRadioFlagIcon(this, countryRes, dpToPx(38).toInt(),
                    dpToPx(22).toInt())
            }
            with(binding.rbFr) {
                setRadioFlagIcon(this, countryRes, dpToPx(38).toInt(),
                    dpToPx(22).toInt())
            }
            with(binding.rbEs) {
                setRadioFlagIcon(this, countryRes, dpToPx(38).toInt(),
                    dpToPx(22).toInt())
            }
        }
        // Only "es" and "fr" have their own buttons. Any other code, such as "de", checks the
        // English button.
        when (LanguageManager.defaultLanguage) {
            "es" -> {
                binding.radioGroup.check(binding.rbEs.id)
            }
            "fr" -> {
                binding.radioGroup.check(binding.rbFr.id)
            }
            else -> {
                binding.radioGroup.check(binding.rbEn.id)
            }
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Select_Language))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // "US" shows English and Spanish, "MX" shows only Spanish, "CA" shows English and French,
        // and any other code shows only English.
        when (LocationConst.getCountryCode()) {
            "US" -> {
                binding.rbEs.visibility = View.VISIBLE
                binding.rbFr.visibility = View.GONE
            }
            "MX" -> {
                binding.rbEs.visibility = View.VISIBLE
                binding.rbEn.visibility = View.GONE
                binding.rbFr.visibility = View.GONE
            }
            "CA" -> {
                binding.rbEs.visibility = View.GONE
                binding.rbFr.visibility = View.VISIBLE
            }
            else -> {
                binding.rbEs.visibility = View.GONE
                binding.rbFr.visibility = View.GONE
            }
        }
        // Runs after the visibility changes, so the checked button matches what is shown.
        selectCurrentLanguage()
    }

    override fun createBinding(root: ViewGroup?): RadioOptionsBinding =
        RadioOptionsBinding.inflate(layoutInflater, root, false)
}
