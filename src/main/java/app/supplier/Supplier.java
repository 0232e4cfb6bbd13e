/*
 * Generic single-method interface: get takes no arguments and returns a T, so a lambda can
 * implement it.
 */
package app.supplier;

public interface Supplier<T> {
    T get();
}
