// Stand-in for the viewer SDK's text view (pdfreader.file.ui.editor.SOTextView), outside code that
// no registry serves: a plain TextView.
package pdfreader.file.ui.editor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SOTextView extends AppCompatTextView
{
    public SOTextView(Context context)
    {
        super(context);
    }

    public SOTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
