/*
 * Wraps the default MMKV store in static typed getters and setters that catch exceptions: writes
 * drop them and reads return their default (0, false or the empty string when none is passed).
 * getKv runs init lazily with the last kept context, and init proceeds only once unless
 * MMKV.initialize throws, which clears the flag for a later retry. Non-primitive values are stored
 * as Gson JSON, lists as one entry per item plus a count that getArray reads back.
 */
package app.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import json.GsonProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PrefStore {

    /**
     * Set before MMKV.initialize runs, so a second init returns at once even while the first is
     * still in progress.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static Context appContext;

    public static void init(Context context) {
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        // The static field keeps the application context rather than the one passed in, falling
        // back to the passed context when that yields null.
        Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) {
            ctx = context;
        }
        appContext = ctx;
        try {
            MMKV.initialize(appContext);
        } catch (Throwable ignored) {
            // Clearing the flag lets the next getKv call retry init with the same stored context.
            initialized.set(false);
        }
    }

    public static void putString(String key, String value) {
        try {
            getKv().encode(key, value);
        } catch (Exception ignored) {
        }
    }

    public static String getString(String key) {
        // An absent key reads as the empty string, which getArray relies on when it tests isEmpty.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        try {
            return getKv().decodeString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void putBoolean(String key, boolean value) {
        try {
            getKv().encode(key, value);
        } catch (Exception ignored) {
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getKv().decodeBool(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean contains(String key) {
        try {
            return getKv().containsKey(key);
        } catch (Exception e) {
            return false;
        }
    }

    public static void remove(String key) {
        try {
            getKv().removeValueForKey(key);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores a String, Boolean, Integer, Long or Double as itself and anything else as putObject
     * does (lists indexed, models as JSON); null removes the key.
     */
    public static void put(String key, Object value) {
        if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Double) {
            putDouble(key, (Double) value);
        } else {
            // A Float or Short matches none of the branches above, so it is stored as JSON text
            // and must be read with getObject, not getDouble or getInt.
            putObject(key, value);
        }
    }

    /** Reads a list that put stored (indexed, as putObject keeps lists); a missing key gives an empty list. */
    public static <T> List<T> getArray(String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            // The count written by putObject bounds the loop; a missing count reads 0 and gives an
            // empty list, while a count of 2 reads key0 and key1.
            for (int i = 0, size = getInt(key + "_array_index"); i < size; i++) {
                String json = getString(key + i);
                // Empty entries are skipped, and a parse failure ends the loop, returning the
                // items read so far.
                if (!json.isEmpty()) {
                    list.add(GsonProvider.getGson().fromJson(json, clazz));
                }
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    public static void putInt(String key, int value) {
        try {
            getKv().encode(key, value);
        } catch (Exception ignored) {
        }
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return getKv().decodeInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void putLong(String key, long value) {
        try {
            getKv().encode(key, value);
        } catch (Exception ignored) {
        }
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return getKv().decodeLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void putDouble(String key, double value) {
        try {
            getKv().encode(key, value);
        } catch (Exception ignored) {
        }
    }

    public static double getDouble(String key) {
        try {
            return getKv().decodeDouble(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static <T> void putObject(String key, T t) {
        try {
            if (t == null) {
                // Null removes the key (and a list's count) instead of storing JSON text.
                getKv().removeValueForKey(key);
                getKv().removeValueForKey(key + "_array_index");
            } else if (t instanceof Collection) {
                // A list is kept as its readers read it: its count under key_array_index and each
                // item as JSON under key0, key1 ...
                int i = 0;
                for (Object item : (Collection<?>) t) {
                    // Only the stored count is read back, so writing a shorter list over a longer
                    // one leaves the extra indexed entries in place but unread.
                    putString(key + i++, GsonProvider.getGson().toJson(item));
                }
                putInt(key + "_array_index", i);
            } else {
                putString(key, GsonProvider.getGson().toJson(t));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads only the plain key, so lists written by putObject must be read with getArray; any
     * exception gives null.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        try {
            String json = getString(key);
            return GsonProvider.getGson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull
    public static MMKV getKv() {
        // Every accessor passes through here, so the first access before init triggers it with
        // appContext, which is null if init never ran.
        if (!initialized.get()) {
            init(appContext);
        }
        return MMKV.defaultMMKV();
    }
}
