/*
 * Eager singleton holding one GooglePayManager in its final loader field.
 */
package ads.shared;

import app.billing.GooglePayManager;

public final class SharedAdHolder {
    public static final SharedAdHolder instance = new SharedAdHolder();

    public final GooglePayManager loader = new GooglePayManager();
}
