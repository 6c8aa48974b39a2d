/*
 * Serves several roles chosen by kind and constructor: a SharedPreferences wrapper over an Android
 * Context, a string list builder, a Glide stream encoder using a pooled buffer, a lookup of float
 * arrays in nested maps, a codec scoring function for a Format, and a route set. The context field
 * holds whatever object the role needs, and each method casts it without checking kind, so a
 * method works only on an instance built for its role. VersionedCache builds on the Context form
 * and its string setters.
 */
package com.file.pdf.read.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.media2.exoplayer.external.Format;
import androidx.media2.exoplayer.external.mediacodec.MediaCodecInfo;
import androidx.media2.exoplayer.external.mediacodec.MediaCodecUtil;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import omged.Route;

public class PreferenceHelper implements MediaCodecUtil.ScoreProvider, Encoder {
    // Selects which role this instance plays and thus what "context" holds.
    public final int kind;
    /**
     * From the int constructor, an ArrayList for 5 or 6, a LinkedHashSet for 7, and a HashMap for
     * other values; the typed constructors store a Context (kind 0), Format (2),
     * AnimatableFloatValue (3) or ArrayPool (4).
     */
    public Object context;

    public PreferenceHelper(int kind) {
        this.kind = kind;

        switch (kind) {
            case 5:
            case 6:
                context = new ArrayList<String>();
                break;
            case 7:
                context = new LinkedHashSet<Object>();
                break;
            default:
                context = new HashMap<String, Object>();
                break;
        }
    }

    /**
     * Needs the ArrayList of kind 5 or 6; each object is stored as its String.valueOf text, so
     * null becomes "null".
     */
    public PreferenceHelper append(Object object) {
        ((ArrayList<String>) context).add(String.valueOf(object));

        return this;
    }

    public PreferenceHelper appendKeyValue(String key, Object value) {
        // Example: key "id" and value 7 append the single item "id=7".
        append(key + "=" + value);
        return this;
    }

    public PreferenceHelper(Context context) {
        kind = 0;
        this.context = context;
    }

    public String getPreferencesName() {
        // Matches the name Android gives the default shared preferences file, so this name and
        // getPreferences refer to the same store.
        return ((Context) context).getPackageName() + "_preferences";
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences((Context) context);
    }

    @Override
    public boolean encode(Object input, File file, Options options) {
        // Borrows a 64 KiB buffer from the pool; the finally block hands it back even when copying
        // fails, so the pool does not lose arrays.
        byte[] buffer = ((ArrayPool) context).get(65536, byte[].class);
        FileOutputStream fos = null;
        boolean success = false;

        try {
            fos = new FileOutputStream(file);
            int count;
            while ((count = ((InputStream) input).read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            // Closed here so a close failure counts as an encode failure; the close in finally
            // covers paths where an exception skipped this one.
            fos.close();
            success = true;
        } catch (IOException e) {
            // Read or write errors are logged only when the StreamEncoder tag allows debug output,
            // and are reported by returning false.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                }
            }
            ((ArrayPool) context).put(buffer);
        }
        return success;
    }

    /**
     * Looks up the inner map at key, then the array under name; a missing map, missing array or
     * index past the end gives NaN, e.g. array {1.5f} gives 1.5 at index 0 and NaN at index 1.
     */
    public float getFloatValue(Object key, String name, int index) {
        HashMap<String, float[]> valuesByName = (HashMap) ((HashMap) context).get(key);
        if (valuesByName == null) {
            return Float.NaN;
        }
        float[] values = (float[]) valuesByName.get(name);
        if (values == null || values.length <= index) {
            return Float.NaN;
        }
        return Float.valueOf(values[index]);
    }

    @Override
    public int getScore(Object object) {
        // Returns 1 when the codec supports the stored Format, 0 when it does not, and -1 when the
        // support query throws.
        int score = -1;
        Format format = (Format) context;
        MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) object;
        Pattern profilePattern = MediaCodecUtil.PROFILE_PATTERN;
        try {
            score = mediaCodecInfo.isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException exception) {
        }
        return score;
    }

    @Override
    public String toString() {
        // Only kind 6 prints its list contents; a kind 5 list falls back to the default Object
        // text.
        return kind != 6 ? super.toString() : ((ArrayList<String>) context).toString();
    }


    public boolean putString(String key, String value) {
        SharedPreferences sp = this.getPreferences();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // The commit result is ignored, so true only means preferences were found, not that
            // the write succeeded.
            editor.commit();
            return true;
        }
        return false;
    }

    public String getString(String key, String defaultText) {
        SharedPreferences sp = this.getPreferences();
        if (sp != null) {
            return sp.getString(key, defaultText);
        }

        return defaultText;
    }

    /**
     * Synchronized on this instance because the LinkedHashSet of kind 7 is not thread-safe.
     */
    public void connected(Route route) {
        synchronized (this) {
            ((Set<Route>) context).remove(route);
        }
    }

    public PreferenceHelper(Format format) {
        kind = 2;
        context = format;
    }

    public PreferenceHelper(AnimatableFloatValue animatableFloatValue) {
        kind = 3;
        context = animatableFloatValue;
    }

    public PreferenceHelper(ArrayPool arrayPool) {
        kind = 4;
        context = arrayPool;
    }
}
