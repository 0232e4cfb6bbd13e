/*
 * Callbacks for a repair request: its start, then either the repair data or an error code.
 */
package app.config;

import com.telrenia.paysdk.core.model.RepairData;

public interface RepairListener {
    void onError(int code);

    void onStart();

    void onSuccess(RepairData data);
}
