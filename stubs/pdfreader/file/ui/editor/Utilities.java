// Stand-in for the viewer SDK's helpers (pdfreader.file.ui.editor.Utilities), outside code that no
// registry serves: message dialogs and the app's registered data-leak (print/export) handlers.
package pdfreader.file.ui.editor;

import android.app.Activity;
import android.app.AlertDialog;

public class Utilities
{
    private static Object sDataLeakHandlers;

    public static void showMessage(Activity activity, String title, String body)
    {
        if (activity == null || activity.isFinishing())
            return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void setDataLeakHandlers(Object handlers)
    {
        sDataLeakHandlers = handlers;
    }

    public static Object getDataLeakHandlers()
    {
        return sDataLeakHandlers;
    }
}
