/*
 * Colours a sheet tab by state: highlight wins over selected, which wins over the plain colour,
 * and every state change repaints.
 */
package pdfreader.file.ui;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pelveno.viewer.document.pdfreader.R;

/**
 * A spreadsheet's sheet tab in the sheet bar. Selected marks the sheet on show; highlight marks
 * where a dragged tab would drop.
 */
public class SheetTab extends AppCompatTextView
{
    private boolean mHighlight;

    public SheetTab(Context context)
    {
        super(context);
        setGravity(Gravity.CENTER);
        // Eight dp in pixels: at density 2.0 pad is 16, giving 32 px left and right and 16 px top
        // and bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(2 * pad, pad, 2 * pad, pad);
        setTextColor(ContextCompat.getColor(context, R.color.reader_sheet_tab_text));
        // Paints the plain colour at construction, before any state is set.
        updateColor();
    }

    public void setHighlight(boolean highlight)
    {
        mHighlight = highlight;
        updateColor();
    }

    @Override
    public void setSelected(boolean selected)
    {
        // super runs first because updateColor reads isSelected().
        super.setSelected(selected);
        updateColor();
    }

    private void updateColor()
    {
        int color = mHighlight ? R.color.reader_sheet_tab_drop
                : isSelected() ? R.color.reader_sheet_tab_selected : R.color.reader_sheet_tab;
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }
}
