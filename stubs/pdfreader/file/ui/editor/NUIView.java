// Stand-in for the viewer SDK's document screen view (pdfreader.file.ui.editor.NUIView), outside
// code that no registry serves: the layout that holds the document's header.
package pdfreader.file.ui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NUIView extends LinearLayout
{
    public NUIView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
