package app.analytics;

/**
 * Callback with a start hook and an event hook that receives a CityNetSelectBottomDialog.
 */
public interface EventListener {
  void onStart();

  void onEvent(CityNetSelectBottomDialog event);
}
