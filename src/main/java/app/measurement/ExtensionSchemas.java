/*
 * Loads the full extension schema once, by reflection, when the class initialises. If that class
 * is absent or any exception occurs, FULL_SCHEMA stays null, while LITE_SCHEMA is always built
 * directly.
 */
package app.measurement;

public final class ExtensionSchemas {
    public static final ExtensionSchema FULL_SCHEMA;
    public static final LiteExtensionSchema LITE_SCHEMA = new LiteExtensionSchema();

    static {
        ExtensionSchema extensionSchema = null;
        try {
            Class cls = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            extensionSchema = (ExtensionSchema) cls.getDeclaredConstructor().newInstance();

        } catch (Exception e) {
        }
        FULL_SCHEMA = extensionSchema;
    }
}
