/*
 * On the first a() call that has a listener, fetches a view from mixListener and caches it,
 * keeping its prepare info when it is a ThirdPartyNativeTemplateView. b() returns that info.
 */
package com.anythink.basead.mixad.adapter;

import android.view.View;

import com.anythink.basead.ui.thirdparty.ThirdPartyNativeTemplateView;
import com.anythink.core.api.ATNativeAdInfo;

public final class NativeMixAdapter extends BaseMixAdapter implements com.anythink.core.common.k.c.a.d_2 {

    public View view;
    public ATNativeAdInfo.AdPrepareInfo adPrepareInfo;

    @Override
    public final View a() {
        // Without a listener this returns null and tries again on the next call. Once the view is
        // set, the listener is not asked again.
        if (this.mixListener != null && this.view == null) {
            this.view = (View) this.mixListener.a();

            if (this.view instanceof ThirdPartyNativeTemplateView) {
                adPrepareInfo = ((ThirdPartyNativeTemplateView) this.view).getAdPrepareInfo();
            }
        }
        return this.view;
    }

    @Override
    public final ATNativeAdInfo.AdPrepareInfo b() {
        // This is null until a() has produced a template view.
        return adPrepareInfo;
    }
}
