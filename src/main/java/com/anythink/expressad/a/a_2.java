/*
 * Adapts one ad object, held in f, to a single callback h. Each method checks which concrete type
 * f is (the advanced type, TemplateBannerView, the splash type or the reward type) and either
 * forwards a call to it or installs a listener that relays show, close, failure, click, reward and
 * deeplink events to h. Every click goes through a(d_2, String, Runnable), which takes a per-item
 * handler from the cache b (derived from g when missing), fills click parameters from the advanced
 * view's size and screen position, and runs it. h is read only when an event arrives, and j()
 * releases g and the cached handlers after a close, so clicks that come after it are ignored. i()
 * tears down f and clears h.
 */
package com.anythink.expressad.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.basead.d.g_2;
import com.anythink.basead.e.c.c_2;
import com.anythink.basead.f.j_2;
import com.anythink.basead.f.k_2;
import com.anythink.core.api.IOfferClickHandler;
import com.anythink.core.common.c.s_2;
import com.anythink.core.common.g.o_2;
import com.anythink.core.common.g.p_2;
import com.anythink.expressad.foundation.d.d_2;
import com.anythink.expressad.out.TemplateBannerView;
import com.anythink.expressad.out.e_2;
import com.anythink.expressad.out.h_2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the shared state: f is the ad object every method type-checks before use, g is the base
 * click handler built in the constructor, b holds the per-item handlers derived from g, and h
 * receives the relayed events.
 */
public class a_2 extends com.anythink.basead.e.c.d_2 {
    public final String a = "a";

    /**
     * Created lazily on the first click and keyed by each item's bi() value, so repeated clicks on
     * one item reuse one handler; j() empties it.
     */
    public ConcurrentHashMap<String, com.anythink.basead.b.c_2> b;

    public Context c;

    /**
     * Set in the constructor and set to null by the reward listeners after the show succeeds or
     * fails; the splash path reads r() from it to decide how a click finishes.
     */
    public o_2 d;

    /**
     * Its d and b fields seed the click parameters, its o field gates the fallback reward, and it
     * is passed to the reward object's call in both reward show paths.
     */
    public p_2 e;

    public c_2 f;

    /**
     * Per-item handlers are derived from this one; once j() sets it to null, a(d_2, String,
     * Runnable) returns at once, so no click is handled afterwards.
     */
    public com.anythink.basead.b.c_2 g;

    /**
     * Null until a(callback) is called and again after i(); every relay checks it for null, so
     * events that arrive while it is unset are dropped.
     */
    public com.anythink.basead.f.a_2 h;

    /**
     * Builds g from the same context, request and campaign it is given, and installs a listener on
     * g that forwards its click and deeplink events to h. The other hooks do nothing, and
     * a(String, IOfferClickHandler) returns false.
     */
    public a_2(Context context, p_2 adRequestBuilder, o_2 campaign, c_2 template) {
        this.f = template;
        this.c = context;
        this.e = adRequestBuilder;
        this.d = campaign;
        com.anythink.basead.b.c_2 clickHandler = new com.anythink.basead.b.c_2(context, adRequestBuilder, campaign);
        this.g = clickHandler;
        clickHandler.a(new com.anythink.basead.b.c_2.b_2() {
            public final void a() {
                if (a_2.this.h != null) {
                    a_2.this.h.onAdClick(new j_2().a(1, 13));
                }
            }

            public final void b() {
            }

            public final void c() {
            }

            public final boolean a(String url, IOfferClickHandler iOfferClickHandler) {
                return false;
            }

            public final void a(boolean z) {
                if (a_2.this.h != null) {
                    a_2.this.h.onDeeplinkCallback(z);
                }
            }
        });
    }

    /**
     * Every relay reads h at the moment an event arrives, so registering after a listener is
     * installed still routes the events that come later.
     */
    public final void a(com.anythink.basead.f.a_2 callback) {
        this.h = callback;
    }

    /**
     * Returns f() only for the advanced type; any other type, or a null f, gives 0.
     */
    public final int c() {
        c_2 template = this.f;
        if (template instanceof com.anythink.expressad.advanced.d.c_2) {
            return ((com.anythink.expressad.advanced.d.c_2) template).f();
        }
        return 0;
    }

    /**
     * The forwarding methods from here on act only when f is the advanced type; for any other
     * type, and for a null f, which fails instanceof, they do nothing.
     */
    public final void a(int adWidth, int adHeight) {
        c_2 template = this.f;
        if (template instanceof com.anythink.expressad.advanced.d.c_2) {
            ((com.anythink.expressad.advanced.d.c_2) template).a(adWidth, adHeight);
        }
    }

    public final void a(int i) {
        c_2 template = this.f;
        if (template instanceof com.anythink.expressad.advanced.d.c_2) {
            ((com.anythink.expressad.advanced.d.c_2) template).a(i);
        }
    }

    /**
     * The same c() view is read again in a(d_2, String, Runnable) for click geometry; null for any
     * type other than the advanced one.
     */
    public final View d() {
        c_2 template = this.f;
        if (template instanceof com.anythink.expressad.advanced.d.c_2) {
            return ((com.anythink.expressad.advanced.d.c_2) template).c();
        }
        return null;
    }

    /**
     * e() and f() both pass the fixed value 3 and differ only in which method of f they call.
     */
    public final void e() {
        c_2 template = this.f;
        if (template instanceof com.anythink.expressad.advanced.d.c_2) {
            ((com.anythink.expressad.advanced.d.c_2) template).d(3);
        }
    }

    public final void f() {
        c_2 template = this.f;
        if (template instanceof com.anythink.expressad.advanced.d.c_2) {
            ((com.anythink.expressad.advanced.d.c_2) template).e(3);
        }
    }

    /**
     * Returns f itself as a View when it is a TemplateBannerView, and null otherwise.
     */
    public final View g() {
        c_2 template = this.f;
        if (template == null || !(template instanceof TemplateBannerView)) {
            return null;
        }
        return (TemplateBannerView) template;
    }

    public final void b(int orientation) {
        c_2 template = this.f;
        if (template instanceof com.anythink.expressad.advanced.d.c_2) {
            ((com.anythink.expressad.advanced.d.c_2) template).b(orientation);
        }
    }

    public final void c(int orientation) {
        c_2 template = this.f;
        if (template instanceof com.anythink.expressad.advanced.d.c_2) {
            ((com.anythink.expressad.advanced.d.c_2) template).c(orientation);
        }
    }

    /**
     * Acts only when f is a TemplateBannerView: show and close are relayed to h, close also calls
     * j(), and a click is handed to a(d_2, String) with an empty extra string.
     */
    public final void h() {
        c_2 template = this.f;
        if (template != null && (template instanceof TemplateBannerView)) {
            ((TemplateBannerView) template).setBannerAdListener(new h_2() {
                public final void e() {
                }

                // h is told of the close first and only then does j() release g and the cached
                // handlers.
                public final void f() {
                    if (a_2.this.h != null) {
                        a_2.this.h.onAdClosed();
                    }
                    a_2.this.j();
                }

                public final void a(String error) {
                }

                public final void a(d_2 dynViewItem) {
                    final d_2 dynViewItem2 = dynViewItem;
                    // The click is handed to the executor from
                    // com.anythink.core.common.s.b.b_2.a() rather than handled inside the listener
                    // call.
                    com.anythink.core.common.s.b.b_2.a().a(new Runnable() {
                        public final void run() {
                            a_2.this.a(dynViewItem2, "");
                        }
                    });
                }

                public final void a() {
                }

                public final void b() {
                    if (a_2.this.h != null) {
                        a_2.this.h.onAdShow(new j_2());
                    }
                }

                public final void c() {
                }

                public final void d() {
                }
            });
        }
    }

    /**
     * Same as the three-argument form with no after-click action.
     */
    public final synchronized void a(d_2 dynViewItem, String str) {
        a(dynViewItem, str, (Runnable) null);
    }

    /**
     * Synchronized, together with the two-argument overload, so the lookup-then-put on b and the
     * listener setup for one click do not interleave with another click on this instance.
     */
    public final synchronized void a(d_2 dynViewItem, String str, final Runnable runnable) {
        View view;
        try {
            // g is null only after j(), so a click that arrives after a close does nothing.
            if (this.g == null) {
                return;
            }
            if (this.b == null) {
                this.b = new ConcurrentHashMap<>(2);
            }
            // Example: two clicks on items whose bi() gives the same key reuse the handler stored
            // by the first; a new key derives a fresh handler from g through b_2.a.
            // ConcurrentHashMap rejects a null key with an exception, which the outer catch
            // absorbs.
            com.anythink.basead.b.c_2 clickHandler = this.b.get(dynViewItem.bi());
            if (clickHandler == null) {
                clickHandler = b_2.a(this.g, dynViewItem);
                this.b.put(dynViewItem.bi(), clickHandler);
            }
            if (clickHandler != null) {
                // Parameters start from e's d and b fields plus str, which is empty for banner,
                // advanced and splash clicks and str2 for reward clicks.
                com.anythink.basead.d.j_2 clickParams = new com.anythink.basead.d.j_2(this.e.d, this.e.b, str);
                c_2 template = this.f;
                if (template instanceof com.anythink.expressad.advanced.d.c_2) {
                    view = ((com.anythink.expressad.advanced.d.c_2) template).c();
                } else {
                    view = null;
                }
                // Height, width, screen position and o are set only when f is the advanced type
                // and yields a view; for any other type this method leaves them unset.
                if (view != null) {
                    clickParams.g = view.getHeight();
                    clickParams.f = view.getWidth();
                    // getLocationOnScreen writes x and then y into the two-slot array; an error
                    // there is swallowed, so the click still goes ahead with size only.
                    try {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        clickParams.m = location[0];
                        clickParams.n = location[1];
                    } catch (Throwable ignored) {
                    }
                    clickParams.o = 100;
                }
                clickParams.h = new com.anythink.basead.d.a_2();
                // The listener, which carries this call's runnable, is installed before
                // clickHandler.a(clickParams) so it is in place when the handler runs.
                clickHandler.a(new com.anythink.basead.b.c_2.b_2() {
                    public final void a() {
                        if (a_2.this.h != null) {
                            a_2.this.h.onAdClick(new j_2().a(1, 13));
                        }
                        // The after-click action runs only after h has been told of the click; the
                        // splash path uses it to call h() on the splash object.
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    public final void b() {
                    }

                    public final void c() {
                    }

                    public final boolean a(String url, IOfferClickHandler iOfferClickHandler) {
                        return false;
                    }

                    public final void a(boolean z) {
                        if (a_2.this.h != null) {
                            a_2.this.h.onDeeplinkCallback(z);
                        }
                    }
                });
                clickHandler.a(clickParams);
            }
        } catch (Throwable t) {
            // Any error, including the null-key case above, is printed and swallowed, so callers
            // never see an exception from a click.
            t.printStackTrace();
        }
        return;
    }

    /**
     * False when f is null; otherwise true only when isReady() reports true.
     */
    public final boolean a() {
        return this.f != null && this.f.isReady();
    }

    /**
     * Order matters: a TemplateBannerView is released and f is cleared at once, so the splash and
     * advanced checks after it see null and skip. Other types keep f and get their own teardown
     * call. h is cleared last, so no later event is relayed.
     */
    public final void i() {
        c_2 template = this.f;
        if (template instanceof TemplateBannerView) {
            ((TemplateBannerView) template).release();
            this.f = null;
        }
        c_2 splashTemplate = this.f;
        if (splashTemplate != null && (splashTemplate instanceof com.anythink.expressad.splash.d.c_2)) {
            ((com.anythink.expressad.splash.d.c_2) splashTemplate).g();
        }
        c_2 advancedTemplate = this.f;
        if (advancedTemplate != null && (advancedTemplate instanceof com.anythink.expressad.advanced.d.c_2)) {
            ((com.anythink.expressad.advanced.d.c_2) advancedTemplate).e();
        }
        this.h = null;
    }

    /**
     * Show path for the reward type that, unlike the a(Activity, ...) overload, also relays reward
     * and video-start events and sets c = 9 on its show info. map and str go to the superclass
     * constructor, and str2 becomes the extra string for clicks. Returns false, doing nothing, for
     * any other type.
     */
    public final boolean b(Activity activity, final Map<String, Object> map, final String str, final String str2) {
        if (this.f instanceof com.anythink.expressad.reward.b.a_2) {
            ((com.anythink.expressad.reward.b.a_2) this.f).a(new com.anythink.expressad.videocommon.d.b_2(map, str) {
                // Set when showing failed, cleared once the ad is shown
                private boolean showFailed;

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void f() {
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void b(String error) {
                    // Recording the failure keeps the fallback reward in a(boolean, String, float)
                    // from firing after a failed show.
                    this.showFailed = true;
                    if (a_2.this.h != null) {
                        a_2.this.h.onShowFailed(g_2.a("40002", error));
                    }
                    // d is cleared after a failure just as after a successful show.
                    a_2.this.d = null;
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void d() {
                    if (a_2.this.h != null && (a_2.this.h instanceof k_2)) {
                        ((k_2) a_2.this.h).onVideoAdPlayEnd();
                    }
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void a(boolean z, String str, float percent) {
                    // super.a runs first, then the reward is decided. z true always rewards; z
                    // false rewards only when no failure is recorded and e.o.p() is 1. Example: z
                    // false, shown, p() == 1 gives onRewarded; p() == 0 gives none. Both branches
                    // need h to be a k_2.
                    super.a(z, str, percent);
                    if (a_2.this.h != null && (a_2.this.h instanceof k_2)) {
                        if (z) {
                            ((k_2) a_2.this.h).onRewarded();
                        } else if (!this.showFailed && a_2.this.e.o != null && a_2.this.e.o.p() == 1) {
                            ((k_2) a_2.this.h).onRewarded();
                        }
                    }
                    // The close is relayed after the reward decision, whichever way it went, and
                    // then j() releases the click handlers.
                    if (a_2.this.h != null) {
                        a_2.this.h.onAdClosed();
                    }
                    a_2.this.j();
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void c() {
                    // Clearing the flag lets a show that succeeds after an earlier failure still
                    // earn the fallback reward.
                    this.showFailed = false;
                    if (a_2.this.h != null) {
                        j_2 showInfo = new j_2();
                        showInfo.c = 9;
                        a_2.this.h.onAdShow(showInfo);
                    }
                    if (a_2.this.h != null && (a_2.this.h instanceof k_2)) {
                        ((k_2) a_2.this.h).onVideoAdPlayStart();
                    }
                    a_2.this.d = null;
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void a(String error) {
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void a(final d_2 dynViewItem) {
                    // The click runs on the same executor as banner clicks, carrying str2 as its
                    // extra string.
                    com.anythink.core.common.s.b.b_2.a().a(new Runnable() {
                        public final void run() {
                            a_2.this.a(dynViewItem, str2);
                        }
                    });
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void a() {
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void e() {
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void b() {
                }
            });
            ((com.anythink.expressad.reward.b.a_2) this.f).a(activity, "", "", "", this.e);
            // True means only that f was the reward type and the call was made, not that the ad
            // was shown.
            return true;
        }
        return false;
    }

    /**
     * Reward-type path that relays show, failure, video end, clicks and close but never a reward;
     * its show info is a plain j_2. Returns false for any other type.
     */
    public final boolean a(Activity activity, final Map<String, Object> map, final String str, final String str2) {
        if (this.f instanceof com.anythink.expressad.reward.b.a_2) {
            ((com.anythink.expressad.reward.b.a_2) this.f).a(new com.anythink.expressad.videocommon.d.b_2(map, str) {
                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void f() {
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void b(String error) {
                    if (a_2.this.h != null) {
                        a_2.this.h.onShowFailed(g_2.a("40002", error));
                    }
                    a_2.this.d = null;
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void d() {
                    if (a_2.this.h != null && (a_2.this.h instanceof k_2)) {
                        ((k_2) a_2.this.h).onVideoAdPlayEnd();
                    }
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void c() {
                    if (a_2.this.h != null) {
                        a_2.this.h.onAdShow(new j_2());
                    }
                    a_2.this.d = null;
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void a(String error) {
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void a(final d_2 dynViewItem) {
                    com.anythink.core.common.s.b.b_2.a().a(new Runnable() {
                        public final void run() {
                            a_2.this.a(dynViewItem, str2);
                        }
                    });
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void a() {
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void b() {
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void e() {
                }

                @Override // com.anythink.expressad.videocommon.d.b_2
                public final void a(boolean z, String str, float percent) {
                    // After super.a only the close is relayed, followed by j(); z and percent play
                    // no further part here.
                    super.a(z, str, percent);
                    if (a_2.this.h != null) {
                        a_2.this.h.onAdClosed();
                    }
                    a_2.this.j();
                }
            });
            ((com.anythink.expressad.reward.b.a_2) this.f).a(activity, "", "", "", this.e);
            return true;
        }
        return false;
    }

    /**
     * Works only when f is the splash type and returns false otherwise. closed and
     * handleAfterClick are one-element arrays so the listeners created below can read and write
     * them after this method returns.
     */
    public final boolean a(final ViewGroup viewGroup, final Map<String, Object> map) {
        c_2 template = this.f;
        if (!(template instanceof com.anythink.expressad.splash.d.c_2)) {
            return false;
        }
        final boolean[] closed = {false};
        final boolean[] handleAfterClick = {false};
        o_2 campaign = this.d;
        if (!(campaign == null || campaign.r() == null)) {
            // Taken from d.r().aE() when d and r() both exist; otherwise it stays false.
            handleAfterClick[0] = this.d.r().aE();
        }
        ((com.anythink.expressad.splash.d.c_2) template).a(new e_2() {
            public final void c() {
            }

            public final void d() {
            }

            public final void a(String error) {
                if (a_2.this.h != null) {
                    a_2.this.h.onShowFailed(g_2.a("40002", error));
                }
            }

            public final void a(final d_2 dynViewItem) {
                com.anythink.core.common.s.b.b_2.a().a(new Runnable() {
                    public final void run() {
                        // When set, the click also runs a follow-up that posts f.h() through
                        // s_2.a().b(...). The follow-up casts f when it runs, so it relies on f
                        // still holding the splash object.
                        if (handleAfterClick[0]) {
                            a_2.this.a(dynViewItem, "", new Runnable() {
                                public final void run() {
                                    s_2.a().b(new Runnable() {
                                        public final void run() {
                                            ((com.anythink.expressad.splash.d.c_2) a_2.this.f).h();
                                        }
                                    });
                                }
                            });
                        } else {
                            // Without the flag the click is handled with no follow-up.
                            a_2.this.a(dynViewItem, "");
                        }
                    }
                });
            }

            public final void a() {
                if (a_2.this.h != null) {
                    a_2.this.h.onAdShow(new j_2());
                }
            }

            public final void a(int viewType) {
                // closed is set before the relay, so a later detach of viewGroup does not report a
                // second close; viewType is stored in map under close_scene.
                closed[0] = true;
                map.put("close_scene", Integer.valueOf(viewType));
                if (a_2.this.h != null) {
                    a_2.this.h.onAdClosed();
                }
                a_2.this.j();
            }

            public final void b() {
            }
        });
        viewGroup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public final void onViewDetachedFromWindow(View v) {
                // A detach with no prior close is treated as a close with scene 3: h is told once
                // and j() runs. Any error from map or h is swallowed.
                if (closed[0]) {
                    return;
                }
                try {
                    map.put("close_scene", 3);
                    if (a_2.this.h != null) {
                        a_2.this.h.onAdClosed();
                    }
                    a_2.this.j();
                } catch (Throwable ignored) {
                }
            }

            public final void onViewAttachedToWindow(View v) {
            }
        });
        ((com.anythink.expressad.splash.d.c_2) this.f).a(viewGroup);
        return true;
    }

    /**
     * Acts only for the advanced type. Show and close are relayed, but unlike the banner and
     * reward paths the close does not call j(), and a click is handled inside the listener call
     * rather than through the executor.
     */
    public final void b() {
        c_2 template = this.f;
        if (template instanceof com.anythink.expressad.advanced.d.c_2) {
            ((com.anythink.expressad.advanced.d.c_2) template).a(new com.anythink.expressad.out.p_2() {
                public final void a() {
                }

                public final void b() {
                    if (a_2.this.h != null) {
                        a_2.this.h.onAdShow(new j_2());
                    }
                }

                public final void d() {
                }

                public final void e() {
                }

                public final void f() {
                    if (a_2.this.h != null) {
                        a_2.this.h.onAdClosed();
                    }
                }

                public final void a(String error) {
                }

                public final void a(d_2 dynViewItem) {
                    a_2.this.a(dynViewItem, "");
                }

                public final void c() {
                }
            });
        }
    }

    /**
     * Releases g through d() and then each cached handler; after it runs, clicks are ignored
     * because g is null. A second call finds g null and b empty and does nothing.
     */
    public final void j() {
        com.anythink.basead.b.c_2 clickHandler = this.g;
        if (clickHandler != null) {
            clickHandler.d();
            this.g = null;
        }
        ConcurrentHashMap<String, com.anythink.basead.b.c_2> concurrentHashMap = this.b;
        if (concurrentHashMap != null && concurrentHashMap.size() > 0) {
            // Entries are removed through the iterator while walking, which ConcurrentHashMap
            // allows without a ConcurrentModificationException.
            Iterator<Map.Entry<String, com.anythink.basead.b.c_2>> it = this.b.entrySet().iterator();
            while (it.hasNext()) {
                com.anythink.basead.b.c_2 value = it.next().getValue();
                if (value != null) {
                    value.d();
                    it.remove();
                }
            }
        }
    }
}
