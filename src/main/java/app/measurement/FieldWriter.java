/*
 * Empty interface; MessageSchema.writeTo takes it as its output target.
 */
package app.measurement;

public interface FieldWriter {
}
