package strings;

/** Joins two strings, a null one as "null" like string concatenation. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
