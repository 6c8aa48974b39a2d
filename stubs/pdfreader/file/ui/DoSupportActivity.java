// Stand-in for the viewer SDK's support screen (pdfreader.file.ui.DoSupportActivity), outside code
// that no registry serves: shows where to get help.
package pdfreader.file.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class DoSupportActivity extends Activity
{
    public static void show(Activity activity)
    {
        activity.startActivity(new Intent(activity, DoSupportActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(IdController.getIntstring("sodk_support_text"));
        setContentView(text);
    }
}
