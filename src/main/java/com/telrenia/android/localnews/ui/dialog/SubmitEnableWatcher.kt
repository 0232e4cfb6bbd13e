/*
 * Enables the appeal submit button whenever the input holds at least one character, whitespace
 * included, and disables it when the input is empty.
 */
package com.telrenia.android.localnews.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.BannedAppealBinding

class SubmitEnableWatcher(
    private val binding: BannedAppealBinding,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        binding.tvSubmit.isEnabled = (s?.length ?: 0) > 0
    }
}
