/*
 * Six policy constants; the static block fills a local SparseArray that maps the integers 0 to 4
 * to the first five constants in order and -1 to UNRECOGNIZED.
 */
package scheduler;

import android.util.SparseArray;

/** Network policy values. */
public enum NetworkPolicy {
  DEFAULT,

  UNMETERED_ONLY,

  UNMETERED_OR_DAILY,

  FAST_IF_RADIO_AWAKE,

  NEVER,

  UNRECOGNIZED;

  static {
    SparseArray<NetworkPolicy> networkPolicys = new SparseArray<>();
    networkPolicys.put(0, DEFAULT);
    networkPolicys.put(1, UNMETERED_ONLY);
    networkPolicys.put(2, UNMETERED_OR_DAILY);
    networkPolicys.put(3, FAST_IF_RADIO_AWAKE);
    networkPolicys.put(4, NEVER);
    networkPolicys.put(-1, UNRECOGNIZED);
  }
}
