package app.gms;

import com.google.android.gms.internal.base.zaq;

/**
 * Empty subclass of zaq that adds no fields or methods.
 */
public final class HandlerHolder extends zaq {}
