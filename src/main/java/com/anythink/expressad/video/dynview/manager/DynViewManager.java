/*
 * Routes a template to one DynViewRenderer method chosen by its type, using a new renderer for
 * each call and passing the caller's defaults map and callback through. Only type 1 rendering
 * keeps state: the renderer's tracker is stored as the delegate, which stopDelegate and the
 * private start and resume helpers act on when it is non-null. The class is a lazily created
 * singleton guarded by double-checked locking; release clears only the static reference.
 */
package com.anythink.expressad.video.dynview.manager;

import android.view.View;

import com.anythink.expressad.video.dynview.DynViewTemplate;
import com.anythink.expressad.video.dynview.callback.DynViewRenderCallback;
import com.anythink.expressad.video.dynview.render.DynViewRenderer;
import com.anythink.expressad.video.dynview.tracker.DynViewTracker;

import java.util.ArrayList;
import java.util.Map;

public class DynViewManager {

    private static volatile DynViewManager instance;

    /**
     * Replaced on each type 1 render without stopping the previous tracker; null until the first
     * such render.
     */
    public DynViewTracker delegate;

    public static DynViewManager getInstance() {
        if (instance == null) {
            synchronized (DynViewManager.class) {
                if (instance == null) {
                    instance = new DynViewManager();
                }
                return instance;
            }
        }
        return instance;
    }

    private static void renderSimple(DynViewTemplate entity, View view, DynViewRenderCallback callback) {
        new DynViewRenderer().renderSimple(entity, view, callback);
    }

    private static void renderTypeOne(DynViewTemplate entity, View view, Map params, DynViewRenderCallback callback) {
        new DynViewRenderer().renderTypeOne(entity, view, params, callback);
    }

    private static void renderTypeTwo(DynViewTemplate entity, View view, Map params, DynViewRenderCallback callback) {
        new DynViewRenderer().renderTypeTwo(entity, view, params, callback);
    }

    private void startDelegate() {
        if (delegate != null) {
            delegate.start();
        }
    }

    private void resumeDelegate() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    public final void stopDelegate() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    public final void render(View view, DynViewTemplate entity, Map defaults, DynViewRenderCallback callback) {
        // entity must be non-null since its type is read with no check; type 3 and any unlisted
        // type reach the default branch, which calls callback, so callback must be non-null there.
        switch (entity.getType()) {
            case 1:
                renderWithDelegate(entity, view, defaults, callback);
                break;
            case 2:
                renderTypeOne(entity, view, defaults, callback);
                break;
            case 4:
                renderSimple(entity, view, callback);
                break;
            case 5:
                renderTypeTwo(entity, view, defaults, callback);
                break;
            default:
                // Unsupported type: report an empty result
                callback.onRendered(view, new ArrayList());
                break;
        }
    }

    private void renderWithDelegate(DynViewTemplate entity, View view, Map defaults, DynViewRenderCallback callback) {
        DynViewRenderer renderer = new DynViewRenderer();
        renderer.render(entity, view, defaults, callback);
        // The tracker is read after render returns, so it reflects whatever the renderer set
        // during that call.
        delegate = renderer.tracker;
    }

    private static void renderSimpleStatic(DynViewTemplate entity, View view, DynViewRenderCallback callback) {
        new DynViewRenderer().renderSimple(entity, view, callback);
    }

    private DynViewManager() {

    }

}
