/*
 * Callback for a dynamic view item's status changes and its display.
 */
package com.anythink.expressad.video.dynview.callback;

import com.anythink.expressad.foundation.entity.DynViewItem;

public interface DynViewListener {

    void onStateChanged(DynViewItem item, int status);

    void onShown();
}
