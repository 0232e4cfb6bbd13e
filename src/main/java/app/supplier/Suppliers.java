/*
 * Nests a callback interface that receives a Supplier; its own T shadows the outer T and is
 * independent of it.
 */
package app.supplier;

public interface Suppliers<T> {
    interface SupplierConsumer<T> {
        void accept(Supplier<T> supplier);
    }
}
