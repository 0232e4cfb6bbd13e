/*
 * Dialog that inflates dialog_location_mock by hand and resolves its three location buttons, OK
 * button, and latitude and longitude fields into a KeypadBinding. createBinding fails fast with a
 * NullPointerException that names the first view it cannot find. initListeners then gives each
 * listener either the binding or the dialog, plus a mode number that selects that listener's
 * behavior.
 */
package app.ui.mock

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.city.ClickHandler2
import app.resources.BaseDialogFragment
import app.ui.action.LocationSelectListener
import app.ui.action.MockCoordinatesListener
import app.ui.binding.KeypadBinding
import com.telrenia.android.localnews.jp.R

class LocationMockDialog : BaseDialogFragment<KeypadBinding>() {
    override fun createBinding(): KeypadBinding {
        // Inflated without a parent, so the root comes back detached; the FrameLayout cast below
        // requires the layout's root to be one.
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_location_mock, null, false)
        // Tracks the ID being looked up so a missing view can be reported by name.
        var rId = R.id.btn_location1
        // Each lookup runs only if the previous one succeeded, and rId is advanced first, so on
        // failure it holds the missing ID. For example, if et_lat is absent, the lookups stop
        // there with rId equal to R.id.et_lat.
        val buttonOne = ViewBindings.findChildViewById<Button>(v, R.id.btn_location1)
        if (buttonOne != null) {
            rId = R.id.btn_location2
            val buttonTwo = ViewBindings.findChildViewById<Button>(v, R.id.btn_location2)
            if (buttonTwo != null) {
                rId = R.id.btn_location3
                val buttonThree = ViewBindings.findChildViewById<Button>(v, R.id.btn_location3)
                if (buttonThree != null) {
                    rId = R.id.btn_ok
                    val buttonFour = ViewBindings.findChildViewById<Button>(v, R.id.btn_ok)
                    if (buttonFour != null) {
                        rId = R.id.et_lat
                        val inputOne = ViewBindings.findChildViewById<EditText>(v, R.id.et_lat)
                        if (inputOne != null) {
                            rId = R.id.et_lon
                            val inputTwo = ViewBindings.findChildViewById<EditText>(v, R.id.et_lon)
                            if (inputTwo != null) {
                                // The root view is passed twice: once cast to FrameLayout and once
                                // uncast as the last argument.
                                return KeypadBinding(
                                    v as FrameLayout,
                                    buttonOne,
                                    buttonTwo,
                                    buttonThree,
                                    buttonFour,
                                    inputOne,
                                    inputTwo,
                                    v
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // view exactly.
        val missingId = v.resources.getResourceName(rId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun initViews() {
        val binding = binding as KeypadBinding?
    }

    override fun initListeners() {
        (binding as KeypadBinding?)?.run {
            // MockClickListener mode 0 casts its target to KeypadBinding, so it must receive the
            // binding, not the dialog.
            buttonOne.setOnClickListener(MockClickListener(this, 0))
            buttonTwo.setOnClickListener(MockCoordinatesListener(this, 1))
            buttonThree.setOnClickListener(LocationSelectListener(this, 1))
            // ActionClickListener mode 0 casts its target to LocationMockDialog and dismisses it,
            // so a tap on the root container closes the dialog.
            frameContainer.setOnClickListener(ActionClickListener(this@LocationMockDialog, 0))
            buttonFour.setOnClickListener(ClickHandler2(this, this@LocationMockDialog, 1))
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
