// Stand-in for the viewer SDK's explorer list (pdfreader.file.ui.ExplorerListView), outside code
// that no registry serves: a ListView of storage entries.
package pdfreader.file.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExplorerListView extends ListView
{
    public ExplorerListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
