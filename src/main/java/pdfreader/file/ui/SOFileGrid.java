package pdfreader.file.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid that sizes its column count to its width, evens out row heights and reports taps by
 * position.
 */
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
        // Item clicks come back to this view, which passes them to the listener.
        setOnItemClickListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {

            // Runs after every layout pass, so a resize or rotation recomputes the column count.
            public void onGlobalLayout()
            {
                int i = getMeasuredWidth();
                int j = getRequestedColumnWidth();
                int k = 1;
                // While either size is not yet positive, the count stays at 1.
                if (i > 0 && j > 0)
                {
                    // Integer division: width 1000 with column width 300 gives 3 columns.
                    k = i / j;
                }
                setNumColumns(k);
            }
        });
    }

    /**
     * Raises every child in a row to that row's tallest height.
     */
    private void equalizeRowHeights()
    {
        ListAdapter listadapter = getAdapter();
        int numCols = getNumColumns();
        if (listadapter != null)
        {
            int rowEnd;
            // Children are grouped in runs of numCols starting at child 0, so child 0 is taken as
            // the start of a row.
            for (int i = 0; i < getChildCount(); i = rowEnd)
            {
                rowEnd = i + numCols;
                int j = i;
                int k = 0;
                while (j < rowEnd)
                {
                    View view2 = getChildAt(j);
                    int l = k;
                    if (view2 != null)
                    {
                        l = k;
                        if (view2.getHeight() > k)
                        {
                            l = view2.getHeight();
                        }
                    }
                    j++;
                    k = l;
                }
                // A row whose heights are all 0 is skipped; it has not been measured yet.
                if (k <= 0)
                {
                    continue;
                }
                for (; i < rowEnd; i++)
                {
                    View view1 = getChildAt(i);
                    if (view1 != null && view1.getHeight() != k)
                    {
                        // A minimum height takes effect at the next measure, not during this
                        // layout.
                        view1.setMinimumHeight(k);
                    }
                }
            }
        }
    }

    public void onLayout(boolean flag, int i, int j, int k, int l)
    {
        super.onLayout(flag, i, j, k, l);
        // Runs after super.onLayout, so the child heights are already set.
        equalizeRowHeights();
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Taps are dropped while no listener is set.
        if (mListener != null)
        {
            mListener.onFileSelected(i);
        }
    }

    public void setListener(Listener listener)
    {
        mListener = listener;
    }
}
