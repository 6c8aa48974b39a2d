// Stand-in for the viewer SDK's base activity (pdfreader.file.ui.editor.BaseActivity), outside code
// that no registry serves: an AppCompatActivity, so the SDK's views can show fragment dialogs.
package pdfreader.file.ui.editor;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity
{
}
