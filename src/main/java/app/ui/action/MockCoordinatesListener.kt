/*
 * Fills the keypad's two inputs with fixed values on every click; mode is ignored because the when
 * has only an else branch, and target must be a KeypadBinding.
 */
package app.ui.action

import android.view.View
import app.ui.binding.KeypadBinding

class MockCoordinatesListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            else -> {
                val keypadBinding = this.target as KeypadBinding
                keypadBinding.inputTwo.setText("-76.2486")
                keypadBinding.inputOne.setText("43.08508")
            }
        }
    }
}
