/*
 * Sets fixed values on the ConfigOptions object from k.c() through two static methods.
 * configureDefaultOptions calls nineteen boolean setters, and configureRestrictedOptions calls six
 * others. AppRestrictions.applyRestrictions calls several of the same setters (d, e and g through
 * m) with values taken from the managed policy.
 */
package pdfreader.file.ui;

import com.artifex.solib.ConfigOptions;

import pdfreader.file.ui.editor.NUIActivity;

public class ReaderOptions extends NUIActivity
{
    public static void configureDefaultOptions()
    {
        ConfigOptions configOptions = com.artifex.solib.k.c();
        configOptions.a(true);
        configOptions.o(true);
        configOptions.b(true);
        configOptions.c(true);
        configOptions.p(false);
        configOptions.d(true);
        configOptions.e(true);
        configOptions.f(true);
        configOptions.g(true);
        configOptions.h(true);
        configOptions.i(true);
        configOptions.j(true);
        configOptions.k(true);
        configOptions.l(false);
        configOptions.m(false);
        configOptions.n(true);
        configOptions.s(true);
        configOptions.q(true);
        configOptions.r(true);
    }

    /**
     * None of these six setters is called by configureDefaultOptions or by AppRestrictions.
     */
    public static void configureRestrictedOptions()
    {
        ConfigOptions configOptions = com.artifex.solib.k.c();
        configOptions.u(false);
        configOptions.z(false);
        configOptions.v(false);
        configOptions.w(false);
        configOptions.x(false);
        configOptions.y(true);
    }
}
