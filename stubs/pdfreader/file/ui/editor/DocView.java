// Stand-in for the viewer SDK's page view (pdfreader.file.ui.editor.DocView), outside code that no
// registry serves: a vertical list of the document's pages, each rendered by the engine to the
// view's width when it comes into sight.
package pdfreader.file.ui.editor;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.artifex.solib.SOBitmap;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.SOPageListener;

public class DocView extends RecyclerView
{
    public interface PageListener
    {
        /** The page at the top of the view changed through scrolling. */
        void onPage(int page);
    }

    protected SODoc mDoc;
    protected int mPageCount;
    protected int mCurrentPage;
    private PageListener mPageListener;

    public DocView(Context context)
    {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new PageViews());
        addOnScrollListener(new OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy)
            {
                int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                if (dy == 0 || first == NO_POSITION || pageAt(first) == mCurrentPage)
                    return;
                mCurrentPage = pageAt(first);
                if (mPageListener != null)
                    mPageListener.onPage(mCurrentPage);
            }
        });
    }

    public void setPageListener(PageListener listener)
    {
        mPageListener = listener;
    }

    /** count pages of doc are loaded. */
    public void onPagesLoaded(SODoc doc, int count)
    {
        mDoc = doc;
        mPageCount = count;
        getAdapter().notifyDataSetChanged();
    }

    public void scrollToPage(int page)
    {
        mCurrentPage = page;
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(page, 0);
    }

    protected int itemCount()
    {
        return mPageCount;
    }

    /** The keyboard was shown or hidden: lay the pages out again in the space left. */
    public void onShowKeyboard(boolean show)
    {
        requestLayout();
    }

    /** The document page that list position shows. */
    protected int pageAt(int position)
    {
        return position;
    }

    private class PageViews extends Adapter<ViewHolder>
    {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position)
        {
            SOPage page = mDoc.getPage(pageAt(position), new SOPageListener()
            {
                @Override
                public void update(android.graphics.RectF area)
                {
                }
            });
            int width = getWidth() > 0 ? getWidth() : SOPage.WIDTH;
            double zoom = page.zoomToFitRect(width, 1).x;
            Point size = page.sizeAtZoom(zoom);
            SOBitmap bitmap = new SOBitmap(size.x, size.y);
            page.a(zoom, new PointF(0, 0), bitmap, null, false, false).destroy();
            page.m();
            ((ImageView) holder.itemView).setImageBitmap(bitmap.a());
        }

        @Override
        public int getItemCount()
        {
            return mDoc == null ? 0 : itemCount();
        }
    }
}
