/*
 * Abstract component base that holds a required ad environment and an optional ad controller. Both
 * are set once in the constructor and exposed as public final fields.
 */
package sg.bigo.ads.controller.lookup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.bigo.ads.common.AdEnvironment;
import sg.bigo.ads.common.Component;
import sg.bigo.ads.controller.ad.AdController;

public abstract class ControllerBase implements Component {
    @NonNull
    public final AdEnvironment environment;
    /**
     * May be null, so code that reads this field must check it before use.
     */
    @Nullable
    public final AdController controller;

    public ControllerBase(@NonNull AdEnvironment environment, @Nullable AdController controller) {
        this.environment = environment;
        this.controller = controller;
    }
}
