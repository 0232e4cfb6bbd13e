/*
 * Adapts an IRenderView to AdLoader2, so callers release it through destroy().
 */
package ads.control

import com.jalvator.ads.optAdApi.renderview.IRenderView

class AdViewHolder(private val view: IRenderView) : AdLoader2 {
    override fun destroy() {
        this.view.destroy()
    }
}
