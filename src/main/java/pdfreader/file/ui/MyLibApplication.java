/*
 * The application class keeps a static application context for code that has no Context of its
 * own, such as IdController.
 */
package pdfreader.file.ui;

import android.content.Context;

public class MyLibApplication extends android.app.Application {
    private static Context context;

    private void initLibraries() {
        BaseOpenFileActivity.initConfigOptions();
        ReaderOptions.configureRestrictedOptions();
    }

    public static Context getAppContext() {
        return context;
    }

    public void onCreate() {
        initLibraries();
        super.onCreate();
        // The context is set only after initLibraries and super.onCreate have run, so
        // getAppContext returns null during those calls.
        context = this;
    }
}
