/*
 * Stores the listener given through a() so that subclasses can read it from mixListener.
 */
package com.anythink.basead.mixad.adapter;

public abstract class BaseMixAdapter implements com.anythink.core.common.k.c.a.a_2 {
    public com.anythink.core.common.k.e.a.a_2 mixListener;

    @Override
    public final void a(com.anythink.core.common.k.e.a.a_2 listener) {
        mixListener = listener;
    }
}
