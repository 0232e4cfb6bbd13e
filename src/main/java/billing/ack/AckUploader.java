package billing.ack;

import com.google.gson.Gson;
import com.telrenia.paysdk.core.model.GoogleAckModel;

import java.util.ArrayList;

import collections.CollectionHelper;

// Parses each stored acknowledgement and hands it to PayHelper.
public final class AckUploader implements Runnable {
    public static final AckUploader INSTANCE = new AckUploader();

    @Override
    public final void run() {
        // Each stored entry is a JSON string for one acknowledgement.
        for (String json : (ArrayList<String>) (ArrayList) CollectionHelper.toList(PayMainThreadHelper.pendingAcks)) {
            try {
                GoogleAckModel googleAckModel = (GoogleAckModel) new Gson().fromJson(json, new GoogleAckTask().getType());
                PayHelper.INSTANCE.acknowledge(googleAckModel);
            } catch (Exception e) {
                Exception exception = e;
                exception.printStackTrace();
            }
        }
    }
}
