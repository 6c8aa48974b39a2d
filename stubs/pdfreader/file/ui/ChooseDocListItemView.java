// Stand-in for the viewer SDK's explorer row (pdfreader.file.ui.ChooseDocListItemView), outside
// code that no registry serves: an entry's icon and name, and a strip of controls (copy, delete,
// rename, share, log out) that a long press shows.
package pdfreader.file.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

public class ChooseDocListItemView extends LinearLayout
{
    public ChooseDocListItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // its buttons take no focus, else the list ignores taps and long presses on the row
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    private View controls()
    {
        return findViewById(IdController.getIntid("explorer_item_controls"));
    }

    public void toggleControls()
    {
        View c = controls();
        c.setVisibility(c.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static void hideAllControls(ListView list)
    {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ChooseDocListItemView)
                ((ChooseDocListItemView) row).controls().setVisibility(View.GONE);
        }
    }
}
