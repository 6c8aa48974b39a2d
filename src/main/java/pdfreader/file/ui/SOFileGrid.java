/*
 * A GridView that sets its own column count from its width and makes every cell in a visible row
 * as tall as the tallest one. Taps are forwarded as adapter positions to an optional Listener. The
 * column count is recalculated on each global layout pass, and row heights are equalized after
 * each layout.
 */
package pdfreader.file.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

public class SOFileGrid extends GridView implements AdapterView.OnItemClickListener
{
    public interface Listener
    {
        void onFileSelected(int position);
    }

    private Listener mListener;

    public SOFileGrid(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        setupAutoColumns();
    }

    private void setupAutoColumns()
    {
        // The grid registers itself as its own click listener, so taps reach mListener through
        // onItemClick.
        setOnItemClickListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout()
            {
                // For example, a width of 1080 px with a requested column width of 300 px gives
                // 1080 / 300 = 3 columns, and the remaining 180 px are not used for a column.
                // Before measuring, or without a requested column width, the count stays at 1.
                int width = getMeasuredWidth();
                int columnWidth = getRequestedColumnWidth();
                int columns = 1;
                if (width > 0 && columnWidth > 0)
                {
                    columns = width / columnWidth;
                }
                setNumColumns(columns);
            }
        });
    }

    /**
     * Walks the visible children in steps of the column count, finds the tallest child in each
     * group, and raises the minimum height of the others to match. For example, heights 120, 150
     * and 90 in a 3-column row give the first and third children a minimum height of 150.
     */
    private void equalizeRowHeights()
    {
        ListAdapter adapter = getAdapter();
        int numCols = getNumColumns();
        if (adapter != null)
        {
            int rowEnd;
            for (int i = 0; i < getChildCount(); i = rowEnd)
            {
                rowEnd = i + numCols;
                int j = i;
                int tallest = 0;
                while (j < rowEnd)
                {
                    // getChildAt returns null past the last child, so a short final row is handled
                    // by the null checks.
                    View child = getChildAt(j);
                    int height = tallest;
                    if (child != null)
                    {
                        height = tallest;
                        if (child.getHeight() > tallest)
                        {
                            height = child.getHeight();
                        }
                    }
                    j++;
                    tallest = height;
                }
                // A row with no measured height yet is skipped, and the loop update moves i to the
                // next row.
                if (tallest <= 0)
                {
                    continue;
                }
                for (; i < rowEnd; i++)
                {
                    View child = getChildAt(i);
                    if (child != null && child.getHeight() != tallest)
                    {
                        child.setMinimumHeight(tallest);
                    }
                }
            }
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout so that child heights reflect the layout that just finished.
        equalizeRowHeights();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // With no listener set, taps are ignored.
        if (mListener != null)
        {
            mListener.onFileSelected(position);
        }
    }

    public void setListener(Listener listener)
    {
        mListener = listener;
    }
}
