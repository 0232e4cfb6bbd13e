/*
 * Builds a splash banner view that wraps the mixed ad's view together with a countdown. The
 * context, callback, adapter and countdown length are read from params in the constructor. When
 * the countdown ends, the callback fires and the adapter is destroyed.
 */
package com.anythink.basead.mixad.splash;

import android.content.Context;
import android.view.View;

import com.anythink.basead.ui.thirdparty.ThirdPartySplashBannerATView;
import com.anythink.core.api.IATBaseAdAdapter;
import com.anythink.core.common.k.b.a.b_2;
import com.anythink.core.common.k.b.a.c_2;

public final class SplashBannerProvider implements com.anythink.core.common.k.b.a.a_2 {
    private Context context;
    private int countdownSeconds;
    private b_2 callback;
    private IATBaseAdAdapter mixAdapter;

    public SplashBannerProvider(com.anythink.core.common.k.d.a_2 mixParams) {
        // With null params, context stays null, so a() always returns null.
        if (mixParams == null) {
            return;
        }

        context = mixParams.a();
        callback = mixParams.i();
        mixAdapter = mixParams.f();
        // The countdown length comes from the params entry keyed "countdown". It defaults to 0
        // only when params are null.
        countdownSeconds = mixParams.a("countdown");
    }


    @Override
    public final c_2 a() {
        if (context == null) {
            return null;
        }

        // A missing adapter is treated the same way as an adapter that has no view.
        View adView = mixAdapter != null ? mixAdapter.getMixView() : null;

        if (adView == null) {
            return null;
        }

        ThirdPartySplashBannerATView splashBannerATView = new ThirdPartySplashBannerATView(context);
        splashBannerATView.addBannerView(adView);
        // When the countdown ends, notify the callback once and destroy the mix adapter
        splashBannerATView.addCountDownView(countdownSeconds, new com.anythink.basead.ui.thirdparty.a_2.a_3() {
            @Override
            public void a(int countdown) {
                // Clearing the field makes later invocations skip the callback, while destory()
                // still runs on each one.
                if (callback != null) {
                    callback.a(countdown);
                    callback = null;
                }

                if (mixAdapter != null) {
                    mixAdapter.destory();
                }
            }
        });

        return splashBannerATView;
    }

    /**
     * Builds the same view as a() for a given adView, but skips the null checks, so context must
     * already be set.
     */
    private c_2 createSplashView(View adView) {
        ThirdPartySplashBannerATView splashBannerATView = new ThirdPartySplashBannerATView(context);
        splashBannerATView.addBannerView(adView);
        splashBannerATView.addCountDownView(countdownSeconds, new com.anythink.basead.ui.thirdparty.a_2.a_3() {
            @Override
            public void a(int countdown) {
                if (callback != null) {
                    callback.a(countdown);
                    callback = null;
                }

                if (mixAdapter != null) {
                    mixAdapter.destory();
                }
            }
        });
        return splashBannerATView;
    }

}
