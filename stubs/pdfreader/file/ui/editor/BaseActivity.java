// Stand-in for the viewer SDK's base activity (pdfreader.file.ui.editor.BaseActivity), outside code
// that no registry serves: an AppCompatActivity, so the SDK's views can show fragment dialogs.
package pdfreader.file.ui.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class BaseActivity extends AppCompatActivity
{
    /** Gets an activity result first; true when it took it. */
    public interface ResultHandler
    {
        boolean handle(int requestCode, int resultCode, Intent data);
    }

    public interface ResumeHandler
    {
        void handle();
    }

    private static Activity sCurrentActivity;
    private static ResultHandler sResultHandler;
    private static ResumeHandler sResumeHandler;
    private static ActivityCompat.OnRequestPermissionsResultCallback sPermissionResultHandler;

    /** The activity of this kind that was created or resumed last. */
    public static Activity getCurrentActivity()
    {
        return sCurrentActivity;
    }

    public static void setResultHandler(ResultHandler handler)
    {
        sResultHandler = handler;
    }

    public static void setResumeHandler(ResumeHandler handler)
    {
        sResumeHandler = handler;
    }

    public static void setPermissionResultHandler(ActivityCompat.OnRequestPermissionsResultCallback handler)
    {
        sPermissionResultHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sCurrentActivity = this;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        sCurrentActivity = this;
        if (sResumeHandler != null)
            sResumeHandler.handle();
    }

    @Override
    protected void onDestroy()
    {
        if (sCurrentActivity == this)
            sCurrentActivity = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (sResultHandler == null || !sResultHandler.handle(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityCompat.OnRequestPermissionsResultCallback handler = sPermissionResultHandler;
        sPermissionResultHandler = null;
        if (handler != null)
            handler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
