/*
 * Decides whether a view is a text field holding sensitive input: a password, a Luhn-valid card
 * number, a person name, a postal address, a phone number or an email. The checks run in that
 * order, and the first match returns true. A view that is not a TextView yields false. Every check
 * runs through guarded, so a flagged owner or a thrown error turns that check into false instead
 * of propagating.
 */
package app.track.filter

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

object InputFieldChecker {

    @JvmStatic
    fun isSecureTextInput(view: View): Boolean {
        return guarded(InputFieldChecker::class.java, default = false) {
            (view as? TextView)?.let { tv ->
                val isPassword = guarded(InputFieldChecker, default = false) {
                    tv.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        tv.transformationMethod is PasswordTransformationMethod
                }
                if (isPassword) {
                    // return@guarded leaves the enclosing lambda with true, which guarded then
                    // returns, so the later checks are skipped.
                    return@guarded true
                }

                if (isValidCardNumber(tv)) {
                    return@guarded true
                }

                // Masking with TYPE_MASK_VARIATION drops the class bits, so TYPE_CLASS_TEXT
                // combined with the person-name variation still matches.
                val isPersonName = guarded(InputFieldChecker, default = false) {
                    (tv.inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                }
                if (isPersonName) {
                    return@guarded true
                }

                val isPostalAddress = guarded(InputFieldChecker, default = false) {
                    (tv.inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                }
                if (isPostalAddress) {
                    return@guarded true
                }

                val isPhoneNumber = guarded(InputFieldChecker, default = false) {
                    tv.inputType == InputType.TYPE_CLASS_PHONE
                }
                if (isPhoneNumber) {
                    return@guarded true
                }

                val isEmail = guarded(InputFieldChecker, default = false) {
                    if (tv.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                        true
                    } else {
                        // Null or empty text counts as not an email. Otherwise the whole text must
                        // match Patterns.EMAIL_ADDRESS.
                        val text = z7.e_2.i(tv)
                        if (text != null && text.isNotEmpty()) {
                            Patterns.EMAIL_ADDRESS.matcher(text).matches()
                        } else {
                            false
                        }
                    }
                }
                isEmail
            } ?: false
        }
    }

    fun isValidCardNumber(view: TextView): Boolean {
        return guarded(this, default = false) {
            val digits = z7.e_2.i(view)
                .replace(Regex("\\s"), "")

            // Length is checked first, so non-digit characters count toward the 12 to 19 range and
            // are rejected only inside the loop.
            if (digits.length !in 12..19) {
                return@guarded false
            }

            // Luhn checksum over the digits, starting from the rightmost one
            var sum = 0
            var alternate = false
            for (i in digits.length - 1 downTo 0) {
                val ch = digits[i]
                if (ch.isDigit().not()) {
                    return@guarded false
                }
                var n = ch.digitToInt()
                if (alternate) {
                    n *= 2
                    if (n > 9) {
                        // Doubled values from 10 to 18 are reduced to their digit sum; for
                        // example, 7 doubled is 14, which gives 4 + 1 = 5.
                        n = (n % 10) + 1
                    }
                }
                sum += n
                alternate = !alternate
            }
            // For example, 4111 1111 1111 1111 loses its spaces. Its eight undoubled 1s give 8,
            // its seven doubled 1s give 14 and the doubled 4 gives 8, so the sum is 30 and the
            // number is valid.
            sum % 10 == 0
        }
    }

    // Skips the block while the owner is flagged as crashing; a failure is reported and yields the default.
    private inline fun <T> guarded(owner: Any, default: T, block: () -> T): T {
        if (n8.a_2.b(owner)) {
            return default
        }
        return try {
            block()
        } catch (e: Throwable) {
            n8.a_2.a(e, owner)
            default
        }
    }
}
