/*
 * Renders a zzlm message as indented text by reflecting over its declared methods. printMessage
 * pairs getters with setters and has-methods to decide which fields exist and whether they are
 * set. It prints those fields in getter-name order, then the entries of the zzmp in zzc under
 * numeric names. printField writes one line per value: it flattens lists and maps, recurses into
 * nested zzkf messages two spaces deeper and converts names to lower_snake_case.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzje;
import com.google.android.gms.internal.measurement.zzkc;
import com.google.android.gms.internal.measurement.zzkf;
import com.google.android.gms.internal.measurement.zzkn;
import com.google.android.gms.internal.measurement.zzlm;
import com.google.android.gms.internal.measurement.zzmp;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class TextFormatPrinter {

    /**
     * Holds 80 spaces once the static block has run; appendIndent copies from it in chunks.
     */
    public static final char[] INDENT_BUFFER = new char[80];

    /**
     * Outputs a textual representation of the message into the given output, found by
     * reflecting over its getter, setter and "has" methods.
     */
    public static void printMessage(zzlm message, StringBuilder output, int indent) {
        Set<String> setterMethods = new HashSet<>();
        Map<String, Method> hasMethods = new HashMap<>();

        // TreeMap keeps getters sorted by name, which fixes the print order, e.g. getAge before
        // getName.
        TreeMap<String, Method> getterMethods = new TreeMap<>();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (Method method : declaredMethods) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                // Setters are recorded whatever their visibility or parameters; has and get
                // methods must also be public and take no arguments.
                if (method.getName().startsWith("set")) {
                    setterMethods.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hasMethods.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        getterMethods.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry<String, Method> entry : getterMethods.entrySet()) {
            String substring = entry.getKey().substring(3);
            Method getter;
            // Repeated field: a getter ending in List that returns exactly List prints each
            // element under the name without that suffix, e.g. getTagsList gives tags.
            // OrBuilderList getters and a bare getList are excluded.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List") && (getter = entry.getValue()) != null && getter.getReturnType().equals(List.class)) {
                printField(output, indent, substring.substring(0, substring.length() - 4), zzkf.k(entry.getValue(), message));
            } else if (substring.endsWith("Map") && !substring.equals("Map") && (getter = entry.getValue()) != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                printField(output, indent, substring.substring(0, substring.length() - 3), zzkf.k(entry.getValue(), message));
            } else {
                // A scalar getter counts only when a setter of the same base name exists, so a
                // getFoo with no setFoo is never printed.
                if (setterMethods.contains("set".concat(String.valueOf(substring)))) {
                    // getFooBytes is skipped when getFoo exists, so a string field is not printed
                    // a second time as bytes.
                    if (substring.endsWith("Bytes") && getterMethods.containsKey("get".concat(String.valueOf(substring.substring(0, substring.length() - 5))))) {
                        continue;
                    } else {
                        Method value = entry.getValue();
                        Method method2 = hasMethods.get("has".concat(String.valueOf(substring)));
                        if (value != null) {
                            Object obj = zzkf.k(value, message);
                            // Without a "has" method, default values are left out.
                            boolean z = true;
                            // A has method decides presence on its own; the value checks below
                            // apply only when there is none.
                            if (method2 != null) {
                                z = ((Boolean) zzkf.k(method2, message)).booleanValue();
                            } else if (obj instanceof Boolean) {
                                z = ((Boolean) obj).booleanValue();
                            } else if (obj instanceof Integer) {
                                z = ((Integer) obj).intValue() != 0;
                            } else if (obj instanceof Float) {
                                // Raw bits make -0.0 count as set while +0.0 is default, and NaN
                                // counts as set; the double branch behaves the same way.
                                z = Float.floatToRawIntBits(((Float) obj).floatValue()) != 0;
                            } else if (obj instanceof Double) {
                                z = Double.doubleToRawLongBits(((Double) obj).doubleValue()) != 0;
                            } else if (obj instanceof String) {
                                z = !obj.equals("");
                            } else if (obj instanceof zzje) {
                                z = !obj.equals(zzje.u);
                            } else {
                                if (obj instanceof zzlm) {
                                    // A nested message counts as default when it is the same
                                    // object its c() returns.
                                    z = obj != ((zzlm) obj).c();
                                } else {
                                    // Enums at ordinal 0 count as default; other types, Long for
                                    // example, keep z true and are always printed.
                                    if (obj instanceof Enum) {
                                        z = ((Enum) obj).ordinal() != 0;
                                    }
                                }
                            }
                            if (z) {
                                printField(output, indent, substring, obj);
                            }
                        }
                    }
                }
            }
        }
        if (message instanceof zzkc) {
            zzkc extendableMessage = (zzkc) message;
            throw null;
        }
        // The cast requires message to be a zzkf. Each name is the stored int shifted right by
        // three, e.g. 26 becomes 3, and it is paired with the value at the same index.
        zzmp unknownFields = ((zzkf) message).zzc;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.a; i++) {
                printField(output, indent, String.valueOf(unknownFields.b[i] >>> 3), unknownFields.c[i]);
            }
        }
    }

    /**
     * Outputs a textual representation of the value of given field value.
     * 
     * @param output the output to generate
     * @param indent current indent level (in spaces)
     * @param field the name of the field (will be converted to lower_snake_case)
     * @param value object value for the field
     */
    public static void printField(StringBuilder output, int indent, String field, Object value) {
        // Lists and maps expand into one line per element or entry, all under the same field name.
        if (value instanceof List<?>) {
            for (Object entry : (List<?>) value) {
                printField(output, indent, field, entry);
            }
            return;
        }

        if (value instanceof Map<?,?>) {
            for (Map.Entry<?,?> entry : ((Map<?,?>) value).entrySet()) {
                printField(output, indent, field, entry);
            }
            return;
        }

        // Every field begins with a newline plus indent, so even the first one printed starts on a
        // fresh line.
        output.append("\n");
        appendIndent(indent, output);
        field = convertCamelCaseToSnakeCase(field);
        output.append(field);

        // A String is encoded with the charset zzkn.a, wrapped as a LiteralByteString and passed
        // through a0_2.e inside double quotes, the same route byte-string values take.
        if (value instanceof String) {
            output.append(": \"");
            String string = (String)value;
            LiteralByteString empty = zzje.u;
            output.append(com.android.billingclient.api.a0_2.e(new LiteralByteString(string
                .getBytes(zzkn.a))));
            output.append('"');
        } else if (value instanceof zzje) {
            output.append(": \"");
            zzje byteString = (zzje) value;
            output.append(com.android.billingclient.api.a0_2.e(byteString));
            output.append('"');
        } else if (value instanceof zzkf) {
            output.append(" {");
            printMessage((zzkf) value, output, indent + 2);
            output.append("\n");
            appendIndent(indent, output);
            output.append("}");
        } else if (value instanceof Map.Entry) {
            output.append(" {");
            Map.Entry<?,?> entry = (Map.Entry<?,?>) value;
            indent+=2;
            printField(output, indent, "key", entry.getKey());
            printField(output, indent, "value", entry.getValue());
            output.append("\n");
            appendIndent(indent - 2, output);
            output.append("}");
        } else {
            output.append(": ");
            output.append(value);
        }
    }

    /**
     * Emits indent spaces in chunks of at most 80, e.g. 100 becomes 80 then 20; a zero or negative
     * indent adds nothing.
     */
    public static void appendIndent(int indent, StringBuilder output) {
        while (indent > 0) {
            int length = (indent > INDENT_BUFFER.length) ? INDENT_BUFFER.length : indent;
            output.append(INDENT_BUFFER, 0, length);
            indent -= length;
        }
    }

    /**
     * Lowercases the first character and puts an underscore before every later upper-case letter,
     * e.g. fooBarId becomes foo_bar_id and URL becomes u_r_l.
     */
    private static String convertCamelCaseToSnakeCase(String camelCase) {
        if (camelCase.isEmpty()) {
            return camelCase;
        }
        StringBuilder result = new StringBuilder();
        result.append(Character.toLowerCase(camelCase.charAt(0)));
        for (int i = 1; i < camelCase.length(); i++) {
            char ch = camelCase.charAt(i);
            if (Character.isUpperCase(ch)) {
                result.append("_");
            }
            result.append(Character.toLowerCase(ch));
        }
        return result.toString();
    }

    static {
        Arrays.fill(INDENT_BUFFER, ' ');
    }

}
