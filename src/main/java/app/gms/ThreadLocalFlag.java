package app.gms;

/** Thread-local flag that starts as false. */
public final class ThreadLocalFlag extends ThreadLocal {
  public ThreadLocalFlag() {}

  @Override
  public final Object initialValue() {
    // Each thread sees FALSE until it sets its own value.
    return Boolean.FALSE;
  }
}
