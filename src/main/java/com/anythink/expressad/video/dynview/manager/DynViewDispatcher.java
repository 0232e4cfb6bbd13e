/*
 * Routes a template to one DynViewBinder operation chosen by its type, creating a new binder for
 * every call so no binder state carries between binds. The class is a lazily created singleton
 * guarded by double-checked locking on a volatile field, though bind itself is static and needs no
 * instance; release drops the instance so the next getInstance builds a fresh one.
 */
package com.anythink.expressad.video.dynview.manager;

import android.view.View;

import com.anythink.expressad.video.dynview.DynViewTemplate;
import com.anythink.expressad.video.dynview.render.DynViewBinder;

public class DynViewDispatcher {
    private static volatile DynViewDispatcher instance;

    public static DynViewDispatcher getInstance() {
        if (instance == null) {
            synchronized (DynViewDispatcher.class) {
                if (instance == null) {
                    instance = new DynViewDispatcher();
                }
                return instance;
            }
        }
        return instance;
    }

    private static void bindView(View view) {
        new DynViewBinder().bindView(view);
    }

    private static void bindTertiary(View view, DynViewTemplate entity) {
        new DynViewBinder().bindTertiary(view, entity);
    }

    private static void bindSecondary(View view, DynViewTemplate entity) {
        new DynViewBinder().bindSecondary(view, entity);
    }

    private static void bindPrimary(View view, DynViewTemplate entity) {
        new DynViewBinder().bind(view, entity);
    }

    private static void createDefault() {
        new DynViewBinder();
    }

    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    public static void bind(View view, DynViewTemplate entity) {
        if (entity == null) {
            return;
        }

        // Type 1 ignores the template, type 5 only constructs a binder without calling it, and any
        // type outside 1 to 5 does nothing.
        switch (entity.getType()) {
            case 1:
                bindView(view);
                break;
            case 2:
                bindPrimary(view, entity);
                break;
            case 3:
                bindTertiary(view, entity);
                break;
            case 4:
                bindSecondary(view, entity);
                break;
            case 5:
                createDefault();
                break;
        }
    }

    private DynViewDispatcher() {

    }

}
