/*
 * Contract for an ad loader that starts, stops and destroys work, reports load status, loads ads
 * with a listener, accepts extras and controls auto refresh.
 */
package ad.loader;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public interface AdLoader3 {
  public void startWork(boolean isAutoRefresh);

  public void stopWork();

  public void destroy();

  public boolean isLoadComplete();

  public boolean isStarted();

  public int getStatus();

  public void loadAd(boolean isAutoRefresh, OptAdLoadListener listener);

  public void onCallback(StatusListener listener);

  public void putExtra(String key, Object value);

  public void stopAutoLoad();

  public boolean isAutoRefresh();

  public OptAdLoadListener getLoadListener();
}
