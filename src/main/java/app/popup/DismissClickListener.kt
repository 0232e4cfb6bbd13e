/*
 * Click listener that closes the given toolbar popup through dismissWithCallback.
 */
package app.popup

import android.view.View

class DismissClickListener(private val popup: ToolbarPopup) : View.OnClickListener {
  override fun onClick(view: View?) {
    popup.dismissWithCallback()
  }
}
