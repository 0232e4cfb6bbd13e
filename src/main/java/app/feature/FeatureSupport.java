package app.feature;

/**
 * Which of several ways the build takes: a call site asks for its way (kind) against the selected
 * one (GooglePayManager.consumePurchase's consume/acknowledge branches).
 */
public final class FeatureSupport {
    private FeatureSupport() {
    }

    public static boolean isSupported(int kind, int selected) {
        return kind == selected;
    }
}
