package strings;

/** Appends parts to a builder, a null part as "null" like StringBuilder.append. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
