package app.analytics;

/**
 * Callback pairing a start notification with a stop notification.
 */
public interface TaskCallback {
  void onStart();

  void onStop();
}
