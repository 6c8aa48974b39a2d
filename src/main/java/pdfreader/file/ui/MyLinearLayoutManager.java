/*
 * A horizontal LinearLayoutManager that calls an optional listener each time it lays out its
 * children. This lets callers act once item views have positions, for example to scroll or
 * measure.
 */
package pdfreader.file.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager
{
    private LayoutListener mListener = null;

    public interface LayoutListener {
        void onLayoutCompleted();
    }

    public LayoutListener getListener() {
        return mListener;
    }

    public void setListener(LayoutListener listener) {
        mListener = listener;
    }

    public MyLinearLayoutManager(Context context) {
        // Horizontal and not reversed, so the first item sits at the start edge.
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * Runs the superclass implementation, then notifies the listener, if any.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // With no listener set, layout behaves like a plain LinearLayoutManager.
        if (mListener != null) {
            mListener.onLayoutCompleted();
        }
    }
}
