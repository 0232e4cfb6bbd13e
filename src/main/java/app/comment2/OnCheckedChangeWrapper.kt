/*
 * Passes every checked-state change, including a null button, unchanged to the wrapped listener.
 */
package app.comment2

import android.widget.CompoundButton

class OnCheckedChangeWrapper(
    val listener: CompoundButton.OnCheckedChangeListener
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        listener.onCheckedChanged(buttonView, isChecked)
    }

}
