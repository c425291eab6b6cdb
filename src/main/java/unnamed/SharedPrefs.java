/*
 * Wraps one Android SharedPreferences file, opened in private mode at construction, with typed
 * setters, getters, contains and remove, all keyed by string. Every write opens a fresh editor,
 * stores or removes one key and calls commit, which writes to storage before returning, so a later
 * read on any thread sees the value. Getters without a default fall back to an empty string, false
 * or zero when the key is absent, so contains is the way to tell a missing key from a stored zero
 * or empty value. Each method times itself and prints the elapsed milliseconds only above a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.syvetor.vipgift.StringDecoder;

public class SharedPrefs {
    /**
     * Obtained once in the constructor; every method reads or edits this same file.
     */
    private SharedPreferences preferences;

    public SharedPrefs(Context context, String fileName) {
        // MODE_PRIVATE limits the file to this app; the same fileName passed elsewhere in the app
        // opens the same underlying data.
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        // commit blocks until the write finishes and its boolean result is dropped here, so a
        // failed write goes unreported by this setter.
        edit.commit();
        long endTime = System.currentTimeMillis();

        // Prints only when the elapsed milliseconds exceed this fixed constant; otherwise the
        // timing has no visible effect.
        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String key) {
        long startTime = System.currentTimeMillis();
        // Absent keys read as an empty string, never null; a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        String value = preferences.getString(key, "");
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setBoolean(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean remove(String key) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        // Unlike the setters, remove passes commit's result back, true when the change reached
        // storage.
        boolean result = edit.commit();
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getBoolean(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key reads as false; use the two-argument overload when absence should mean
        // true.
        boolean value = preferences.getBoolean(key, false);
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns defaultValue only when the key is absent, for example getBoolean("k", true) on an
     * empty file yields true.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        long startTime = System.currentTimeMillis();
        boolean value = preferences.getBoolean(key, defaultValue);
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        // True whenever the key holds any stored value, including empty strings, false and zero.
        boolean contains = preferences.contains(key);
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    public void setInt(String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.commit();
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long startTime = System.currentTimeMillis();
        // Missing keys read as 0, the same as a stored 0.
        int value = preferences.getInt(key, 0);
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setFloat(String key, float value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putFloat(key, value);
        edit.commit();
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long startTime = System.currentTimeMillis();
        // The int literal 0 widens to 0.0f as the default for missing keys.
        float value = preferences.getFloat(key, 0);
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.commit();
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key) {
        long startTime = System.currentTimeMillis();
        // The default 0 widens to 0L; values written with setInt are not readable here because the
        // stored type differs.
        long value = preferences.getLong(key, 0);
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665429L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
