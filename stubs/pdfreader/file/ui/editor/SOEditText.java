// Stand-in for the viewer SDK's text field (pdfreader.file.ui.editor.SOEditText), outside code
// that no registry serves: an EditText whose editor actions go to an
// SOEditTextOnEditorActionListener.
package pdfreader.file.ui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class SOEditText extends AppCompatEditText
{
    public SOEditText(Context context)
    {
        super(context);
    }

    public SOEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnEditorActionListener(final SOEditTextOnEditorActionListener listener)
    {
        setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                return listener.onEditorAction(SOEditText.this, actionId, event);
            }
        });
    }
}
