/*
 * Keeps a string map of entries in SharedPreferences, flattened into one string under a key made
 * from the preferences name plus cacheKey, with a timestamp version stored beside it. The
 * constructor loads the map; addEntry first reloads when the stored version differs from the one
 * this instance last saw, so instances sharing a key pick up each other's writes, then adds only
 * new keys and rewrites the whole map.
 */
package com.file.pdf.read.storage;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

public class VersionedCache extends PreferenceHelper {

    public HashMap<String, CacheEntry> data = new HashMap<>();

    public String cacheKey;

    public String version;

    @Override
    public String toString() {
        // Lists only the keys, comma separated.
        return TextUtils.join(", ", data.keySet());
    }

    // Stores entries as "key>>>>>value>>>>>extra" joined by "#####" and records a new version stamp.
    public final void persist() {
        ArrayList<String> entries = new ArrayList<>();
        for (String k : data.keySet()) {
            CacheEntry c = data.get(k);
            // Example: key "a", value "b", extra "c" is written as "a>>>>>b>>>>>c".
            entries.add(k + ">>>>>" + c.value + ">>>>>" + c.extra);
        }
        putString(getStorageKey(), TextUtils.join("#####", entries));
        // The version is the current time in milliseconds; keeping it here too means this writer
        // does not see its own save as stale.
        version = Long.toString(new Date().getTime());
        putString(getStorageKey() + ".version", version);
    }

    public final String getStoredVersion() {
        return getString(getStorageKey() + ".version", "0");
    }

    public VersionedCache(Context context, String cacheKey) {
        super(context);
        this.cacheKey = cacheKey;
        load();
    }

    public void addEntry(String key, String value, String extra) {
        refreshIfStale();
        // Existing keys are left unchanged and cause no write.
        if (!data.containsKey(key)) {
            data.put(key, new CacheEntry(value, extra));
            persist();
        }
    }

    public final String getStorageKey() {
        return this.getPreferencesName() + cacheKey;
    }

    public final void load() {
        // An absent stored string splits into one empty piece, which the empty check skips.
        String[] entries = getString(getStorageKey(), "").split(Pattern.quote("#####"));
        for (int i = 0; i < entries.length; i++) {
            if (TextUtils.isEmpty(entries[i])) {
                continue;
            }
            String[] val = entries[i].split(Pattern.quote(">>>>>"));
            // Three or more parts keep value and extra, two parts give a null extra, and a piece
            // with no separator is dropped.
            if (val.length > 2) {
                data.put(val[0], new CacheEntry(val[1], val[2]));
            } else if (val.length > 1) {
                data.put(val[0], new CacheEntry(val[1], null));
            }
        }
        // A version of "0" means nothing has been persisted under this key yet.
        version = getStoredVersion();
    }

    // Reloads from preferences when another instance has written a newer version.
    public final void refreshIfStale() {
        // On mismatch the map is cleared before reloading so keys no longer in storage do not
        // linger.
        if (!this.version.equalsIgnoreCase(getStoredVersion())) {
            data.clear();
            load();
        }
    }
}
