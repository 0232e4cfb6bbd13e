/*
 * Gives every implementer a shared default consumer, the kind-0 EventConsumer instance.
 */
package app.data.store;

public interface ComponentProvider {
   EventConsumer DEFAULT_CONSUMER = EventConsumer.TYPE_0;
}
