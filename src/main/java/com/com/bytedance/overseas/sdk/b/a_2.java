/*
 * Holds one lazily created shared instance that returns a "gaid" string, keeping in field a the
 * value first read through c_2, and a static setter that forwards non-empty values to a separate
 * store.
 */
package com.com.bytedance.overseas.sdk.b;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.o;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {

    public static volatile a_2 c;

    public String a = "";

    public final ExecutorService b = Executors.newSingleThreadExecutor();

    public static a_2 a() {
        // Double-checked locking: the volatile field makes the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads both creating one.
        if (c == null) {
            synchronized (a_2.class) {
                if (c == null) {
                    c = new a_2();
                }
            }
        }
        return c;
    }

    public String b() {
        // When o.h().o("gaid") is false the result is an empty string and the cached field is not
        // touched.
        if (o.h().o("gaid")) {
            if (!TextUtils.isEmpty(a)) {
                return a;
            } else {
                // An empty cached value is read again on every call, so an empty stored value
                // costs a lookup each time.
                a = c_2.a(o.a()).b("gaid", "");
                return a;
            }
        } else {
            return "";
        }
    }

    public static void a(String gaid) {
        // Null or empty values are dropped, so this setter never writes an empty value.
        if (!TextUtils.isEmpty(gaid)) {
            com.bytedance.sdk.openadsdk.multipro.d.a_2.a("name_gaid", "gaid", gaid);
        }
    }
}
