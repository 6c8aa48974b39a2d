// Stand-in for the viewer SDK's editor-action callback of SOEditText, outside code that no
// registry serves.
package pdfreader.file.ui.editor;

import android.view.KeyEvent;

public interface SOEditTextOnEditorActionListener
{
    boolean onEditorAction(SOEditText view, int actionId, KeyEvent event);
}
