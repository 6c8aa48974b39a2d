// Stand-in for the document engine's feature switches (com.artifex.solib.ConfigOptions), a closed
// library. Each one-letter setter stores the switch of that letter; ReaderOptions and the app's
// restrictions write them. k(...) is the "printing allowed" switch (the preventPrinting
// restriction clears it), so B() answers that printing is prevented.
package com.artifex.solib;

import android.graphics.Point;
import android.view.View;

public class ConfigOptions
{
    private final boolean[] mSwitches = new boolean[26];

    private void set(char letter, boolean value)
    {
        mSwitches[letter - 'a'] = value;
    }

    private boolean get(char letter)
    {
        return mSwitches[letter - 'a'];
    }

    /** True when printing is not allowed. */
    public boolean B()
    {
        return !get('k');
    }

    public void a(boolean value)
    {
        set('a', value);
    }

    public void b(boolean value)
    {
        set('b', value);
    }

    public void c(boolean value)
    {
        set('c', value);
    }

    public void d(boolean value)
    {
        set('d', value);
    }

    public void e(boolean value)
    {
        set('e', value);
    }

    public void f(boolean value)
    {
        set('f', value);
    }

    public void g(boolean value)
    {
        set('g', value);
    }

    public void h(boolean value)
    {
        set('h', value);
    }

    public void i(boolean value)
    {
        set('i', value);
    }

    public void j(boolean value)
    {
        set('j', value);
    }

    public void k(boolean value)
    {
        set('k', value);
    }

    public void l(boolean value)
    {
        set('l', value);
    }

    public void m(boolean value)
    {
        set('m', value);
    }

    public void n(boolean value)
    {
        set('n', value);
    }

    public void o(boolean value)
    {
        set('o', value);
    }

    public void p(boolean value)
    {
        set('p', value);
    }

    public void q(boolean value)
    {
        set('q', value);
    }

    public void r(boolean value)
    {
        set('r', value);
    }

    public void s(boolean value)
    {
        set('s', value);
    }

    public void u(boolean value)
    {
        set('u', value);
    }

    public void v(boolean value)
    {
        set('v', value);
    }

    public void w(boolean value)
    {
        set('w', value);
    }

    public void x(boolean value)
    {
        set('x', value);
    }

    public void y(boolean value)
    {
        set('y', value);
    }

    public void z(boolean value)
    {
        set('z', value);
    }

    /** Told when a feature that needs the pro version is shown or tapped. */
    public interface a_2
    {
        void a(Point tapped);

        void a(View button);
    }

    private a_2 mListener;
    private boolean mRequireUnlock;
    private int mUnlockTimeout;

    public void a(a_2 listener)
    {
        mListener = listener;
    }

    /** Whether the app must be unlocked with the device credential. */
    public void t(boolean value)
    {
        mRequireUnlock = value;
    }

    public boolean t()
    {
        return mRequireUnlock;
    }

    /** Seconds an unlock stays valid. */
    public void a(int seconds)
    {
        mUnlockTimeout = seconds;
    }

    public int u()
    {
        return mUnlockTimeout;
    }

    /** Sharing allowed. */
    public boolean g()
    {
        return get('g');
    }

    /** Printing through the app's print handler allowed. */
    public boolean l()
    {
        return get('l');
    }

    /** Printing through the system allowed. */
    public boolean m()
    {
        return get('m');
    }
}
