/*
 * Builds a mix-ad adapter from the server extra info of a base ad adapter and attaches a listener
 * to it. The info is first handed to the params object, if one is given. One of five adapter
 * classes is picked from the first of f(), g(), h(), i() and j() that returns true. A listener is
 * then picked from l(), m() and n(). Null comes back when the input adapter or its info is null,
 * when k() is false, or when no type flag is set.
 */
package com.anythink.basead.mixad.adapter;

import com.anythink.basead.mixad.splash.SplashBannerProvider;
import com.anythink.core.api.IATBaseAdAdapter;

public final class AdapterFactory {

    /**
     * Passing null params means no object receives the info, and any listener built from params
     * gets null.
     */
    private static com.anythink.core.common.k.c.a.a_2 createAdapter(IATBaseAdAdapter mixAdapter) {
        return createAdapter(mixAdapter, null);
    }

    public static com.anythink.core.common.k.c.a.a_2 createAdapter(IATBaseAdAdapter mixAdapter, com.anythink.core.common.k.d.a_2 mixParams) {
        if (mixAdapter == null) {
            return null;
        }

        com.anythink.core.common.k.d.b_2 serverExtraInfo = mixAdapter.getServerExtraInfo();
        com.anythink.core.common.k.c.a.a_2 mixAdapter2 = null;
        // A null info or a false k() both leave mixAdapter2 null, so the method returns null.
        if (serverExtraInfo != null && serverExtraInfo.k()) {

            if (mixParams != null) {
                // This runs before the listeners below are built, because the b_2 and
                // SplashBannerProvider listeners read from mixParams.
                mixParams.a(serverExtraInfo);
            }

            // The first true flag wins, so when f() and j() are both true the result is
            // NewsDetailPopup.
            if (serverExtraInfo.f()) {
                mixAdapter2 = new NewsDetailPopup();
            } else if (serverExtraInfo.g()) {
                mixAdapter2 = new AdUtils();
            } else if (serverExtraInfo.h()) {
                mixAdapter2 = new ActivityChecker();
            } else if (serverExtraInfo.i()) {
                mixAdapter2 = new ClickType();
            } else if (serverExtraInfo.j()) {
                mixAdapter2 = new NativeMixAdapter();
            }

            if (mixAdapter2 != null) {

                // Only one listener is attached, in l(), m(), n() order. For m() and n() the
                // adapter must also implement the matching interface, or it gets no listener.
                if (serverExtraInfo.l()) {
                    mixAdapter2.a(new com.anythink.basead.mixad.c.b_2(mixParams));
                } else if (serverExtraInfo.m()) {
                    if (mixAdapter2 instanceof com.anythink.core.common.k.c.a.e_2) {
                        ((com.anythink.core.common.k.c.a.e_2) mixAdapter2).a(new com.anythink.basead.mixad.d.a_2());
                    } else if (mixAdapter2 instanceof com.anythink.core.common.k.c.a.c_2) {
                        ((com.anythink.core.common.k.c.a.c_2) mixAdapter2).a(new com.anythink.basead.mixad.d.a_2());
                    }
                } else if (serverExtraInfo.n()) {
                    if (mixAdapter2 instanceof com.anythink.core.common.k.c.a.f_2) {
                        ((com.anythink.core.common.k.c.a.f_2) mixAdapter2).a(new SplashBannerProvider(mixParams));
                    }
                }
            }

        }


        return mixAdapter2;
    }

    /**
     * Narrower path: only j() is checked, k() is ignored, and the b_2 listener is attached
     * whenever an adapter is created.
     */
    private static com.anythink.core.common.k.c.a.a_2 createLegacyAdapter(IATBaseAdAdapter mixAdapter, com.anythink.core.common.k.d.a_2 mixParams) {
        com.anythink.core.common.k.c.a.a_2 mixAdapter2 = null;
        if (mixAdapter == null) {
            return null;
        }

        com.anythink.core.common.k.d.b_2 serverExtraInfo = mixAdapter.getServerExtraInfo();
        if (serverExtraInfo != null) {

            if (mixParams != null) {
                mixParams.a(serverExtraInfo);
            }

            if (serverExtraInfo.j()) {
                mixAdapter2 = new NativeMixAdapter();
            }

            if (mixAdapter2 != null) {
                mixAdapter2.a(new com.anythink.basead.mixad.c.b_2(mixParams));
            }
        }

        return mixAdapter2;
    }
}
