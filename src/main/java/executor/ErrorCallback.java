package executor;

/** Told when the ad SDK's eCPM tiering (EcpmStrategy) fails and falls back. */
public interface ErrorCallback {
    void onError();
}
