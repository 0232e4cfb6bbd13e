/*
 * Implements the value resolver interface by forwarding each non-empty key to the getValue method
 * of an optional ad controller that is fixed at construction.
 */
package sg.bigo.ads.controller.lookup;

import androidx.annotation.Nullable;

import sg.bigo.ads.common.ValueResolver;
import sg.bigo.ads.common.utils.StringUtils;
import sg.bigo.ads.controller.ad.AdController;

public final class ValueLookup implements ValueResolver {
    @Nullable
    public final AdController controller;

    public ValueLookup(@Nullable AdController controller) {
        this.controller = controller;
    }

    // Empty keys and a missing controller both resolve to an empty string.
    @Override // sg.bigo.ads.common.ValueResolver
    public final String resolve(String str) {
        // The emptiness check comes first, so an empty key never reaches the controller, even when
        // one is set.
        if (!StringUtils.isEmpty((CharSequence) str) && this.controller != null) {
            return this.controller.getValue(str);
        }
        return "";
    }
}
