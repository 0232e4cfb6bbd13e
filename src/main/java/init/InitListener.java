package init;

import androidx.annotation.NonNull;

/**
 * Told once when an ad platform's init ends, with the platform id.
 */
public interface InitListener {
    void onInitSuccess(int platformId);

    void onInitFailure(int platformId, @NonNull InitError initError);
}
