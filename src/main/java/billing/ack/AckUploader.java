package billing.ack;

import com.google.gson.Gson;
import com.telrenia.paysdk.core.model.GoogleAckModel;

import java.util.ArrayList;

// Parses each stored acknowledgement and hands it to PayHelper.
public final class AckUploader implements Runnable {
    public static final AckUploader INSTANCE = new AckUploader();

    @Override
    public final void run() {
        // Each stored entry is a JSON string for one acknowledgement.
        for (String json : (ArrayList<String>) (ArrayList) new ArrayList<>(PayMainThreadHelper.INSTANCE.getPendingPurchases())) {
            try {
                GoogleAckModel googleAckModel = (GoogleAckModel) new Gson().fromJson(json, new GoogleAckTask().getType());
                PayHelper.INSTANCE.acknowledgePurchase(googleAckModel);
            } catch (Exception e) {
                Exception exception = e;
                exception.printStackTrace();
            }
        }
    }

    /** An acknowledged purchase no longer waits for upload. */
    public static void onAcknowledged(GoogleAckModel model) {
        PayMainThreadHelper.INSTANCE.getPendingPurchases().remove(new Gson().toJson(model));
    }

    /** A failed acknowledgement is kept and sent again on the next check. */
    public static void onAcknowledgeFailed(GoogleAckModel model) {
        PayMainThreadHelper.INSTANCE.getPendingPurchases().add(new Gson().toJson(model));
    }
}
