/*
 * Shows a document's pages as preview images in a RecyclerView and reports the visible page range
 * to a LayoutListener. open starts a document session whose page-load callbacks add pages to
 * mPages and null slots to mBitmaps, keeping both lists index-aligned. Binding a row with no
 * bitmap queues its index, and renderNextPage renders one page at a time from that queue, stores
 * the bitmap and posts a row refresh that starts the next render. Visibility is recomputed on
 * child attach, detach and layout completion, and listeners are notified only when first, last or
 * total changes. close, abort and destroy tear this state down to different depths.
 */
package pdfreader.file.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.artifex.solib.SOBitmap;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.SOPageListener;
import com.artifex.solib.SORender;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import androidx.recyclerview.widget.RecyclerView;

import pdfreader.file.ui.editor.SODocSession;
import pdfreader.file.ui.editor.SOFileDatabase;
import pdfreader.file.ui.editor.SOFileState;
import pdfreader.file.ui.editor.Utilities;

public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {

    public interface LayoutListener {
        void onLayoutChanged(int first, int last, int total);
    }

    public interface DoneListener {
        void onCancel();
        void onError(int code, int error);
    }

    public interface PageClickListener {
        void onPageClick(SODocSession doc, int pageNumber);
    }

    public class LayoutRange {
        public int first;
        public int last;
        public int total;

        private LayoutRange() {}
    }

    private PageClickListener mPageClickListener;
    private LayoutListener mLayoutListener;
    private DoneListener mDoneListener;
    private final RecyclerView mRecycler;
    private Activity mActivity;

    private SODocSession mSession = null;
    /**
     * mPages and mBitmaps share indexes: slot i of mBitmaps holds the rendered preview of page i,
     * or null when it has not been rendered yet.
     */
    private ArrayList<SOPage> mPages = new ArrayList<>();
    private ArrayList<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Page indexes waiting to render; a page can be queued more than once, from binding and from
     * page updates.
     */
    private Queue<Integer> mRenderQueue = new LinkedList<>();
    private SORender mRender;
    /**
     * Gates rendering, binding and item count; getItemCount returns 0 while this is false.
     */
    private boolean mOpen = false;

    /**
     * A page is clamped to at most 6 times longer on one side than the other, and previews are
     * rendered at half the displayed size, then scaled up by PREVIEW_DERES on display.
     */
    private int PREVIEW_MAX_ASPECT = 6;
    private double PREVIEW_DERES = 2.0;

    private int mFirst = 0;
    private int mLast = 0;
    private int mTotal = 0;

    public PageAdapter(RecyclerView r, PageClickListener pcl, LayoutListener ll, DoneListener dl) {

        mActivity = (Activity) r.getContext();

        mPageClickListener = pcl;
        mLayoutListener = ll;
        mRecycler = r;
        mDoneListener = dl;

        // A zero change duration makes notifyItemChanged swap in a new bitmap without the default
        // cross-fade.
        mRecycler.getItemAnimator().setChangeDuration(0);

        // Dropping the bitmap from recycled rows keeps a reused holder from briefly showing
        // another page's image.
        mRecycler.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // clear the bitmap when the view is recycled
                PageViewHolder pvh = (PageViewHolder)holder;
                pvh.image.setImageBitmap(null);
            }});

        r.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                updateLayout();
            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                updateLayout();
            }});

    }

    private LayoutRange computeVisibleRange() {

        MyLinearLayoutManager lm = (MyLinearLayoutManager)mRecycler.getLayoutManager();

        // The listener is attached lazily on the first computation, since the layout manager is
        // only reachable here once the RecyclerView has one.
        if (lm.getListener() == null) { // once
            lm.setListener(new MyLinearLayoutManager.LayoutListener() {
                @Override
                public void onLayoutCompleted() {
                    updateLayout();
                }});
        }

        // Fully visible items are preferred; partially visible ones are the fallback, and the
        // previous mFirst/mLast are kept when nothing is visible at all.
        int first = lm.findFirstCompletelyVisibleItemPosition();
        if (first == -1)
            first = lm.findFirstVisibleItemPosition();

        int last = lm.findLastCompletelyVisibleItemPosition();
        if (last == -1)
            last = lm.findLastVisibleItemPosition();

        int total = lm.getItemCount();

        if (first == -1)
            first = mFirst;

        if (last == -1)
            last = mLast;

        // When exactly two items are showing, the one with the wider visible area counts as first,
        // e.g. 120px of item 3 against 400px of item 4 reports item 4.
        if (first >= 0 && last >= 0 && last == first + 1) {

            Rect r = new Rect();

            int fw = 0;
            View f = lm.findViewByPosition(first);
            if (f != null) {
                f.getGlobalVisibleRect(r);
                fw = r.width();
            }

            int lw = 0;
            View l = lm.findViewByPosition(last);
            if (l != null) {
                l.getGlobalVisibleRect(r);
                lw = r.width();
            }

            if (lw > fw)
                first = last;
        }

        LayoutRange range = new LayoutRange();
        range.first = first;
        range.last = last;
        range.total = total;

        return range;
    }

    private void renderNextPage() {

        if (!mOpen)
            return;

        // Only one render runs at a time; the render callback clears mRender and calls back here
        // to drain the queue.
        if (mRender != null)
            return;

        Integer I = mRenderQueue.poll();
        if (I == null)
            return;

        final int n = I;

        final SOPage p = mPages.get(n);

        // Aspect clamp example: a 100x1000 page becomes 100x600, and a 1000x100 page becomes
        // 600x100.
        Point size = p.sizeAtZoom(1);
        if (size.y > size.x * PREVIEW_MAX_ASPECT)
            size.y = size.x * PREVIEW_MAX_ASPECT;
        if (size.x > size.y * PREVIEW_MAX_ASPECT)
            size.x = size.y * PREVIEW_MAX_ASPECT;

        final int pw = size.x;
        final int ph = size.y;

        LinearLayout ll = (LinearLayout)mRecycler.getParent();
        double vh = ll.getHeight();
        // use 80% of the container height
        vh = vh * 8.0 / 10.0;

        // With a 1000px container, vh is 800; for a 100x600 page, zoom is 800/600/2 ≈ 0.667,
        // giving a 66x400 bitmap shown at 132x800 after PREVIEW_DERES.
        double zoom = vh / (double) ph / PREVIEW_DERES;
        int tw = (int) ((double) pw * zoom);
        int th = (int) ((double) ph * zoom);

        if (tw > 0 && th > 0) {

            final SOBitmap bitmap = com.artifex.solib.k.a(mSession.getUserPath(), tw, th);

            mRender = p.a(zoom, new PointF(0, 0), bitmap,
                    new com.artifex.solib.o() {
                        @Override
                        public void a(int i) {
                            // A render finishing after close or abort is dropped and does not
                            // restart the queue.
                            if (!isOpen())
                                return;
                            final Bitmap b = bitmap.a();
                            // mBitmaps is padded with nulls up to index n so the set call cannot
                            // fail when the page list and bitmap list are out of step.
                            mBitmaps.ensureCapacity(n+1);
                            while (mBitmaps.size() < n+1)
                                mBitmaps.add(null);
                            mBitmaps.set(n, b);
                            // The row update, render cleanup and next render are posted to the UI
                            // thread, so mRender is only cleared and reassigned there.
                            mActivity.runOnUiThread(new Runnable() {public void run() {
                                notifyItemChanged(n);
                                if (mRender != null)
                                    mRender.destroy();
                                mRender = null;
                                renderNextPage();
                            }});
                        }
                    },
                    com.artifex.solib.k.c(mActivity));
        } else {

            // A zero width or height, such as when the container has no height yet, puts the page
            // back at the tail of the queue, and it is tried on the next renderNextPage call.
            System.out.println(String.format("PreviewAdapter encountered a bad page size for page %d, retrying.", n));
            mRenderQueue.add(I);

        }

    }

    private void clearAll() {

        mRenderQueue.clear();

        if (mRender != null) {
            mRender.abort();
            mRender.destroy();
            mRender = null;
        }

        mBitmaps.clear();

        int n = mPages.size();

        for (int i = 0; i < n; i++) {
            // Always removes index 0, so after n iterations every page has been released and the
            // list is empty.
            mPages.get(0).m();
            mPages.remove(0);
        }

        if (getDoc() != null)
            getDoc().N();

        // Uses the count taken before removal so the RecyclerView drops every row that was there.
        notifyItemRangeRemoved(0, n);
    }

    public SODocSession getSession() {
        return mSession;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup view, int type /* unused */) {
        int layoutId = IdController.getIntlayout("sodk_preview_item");
        View v = LayoutInflater.from(view.getContext()).inflate(layoutId, null);
        return new PageViewHolder(v);
    }

    public void open(final Activity a, final String userPath) {

        // Fresh collections per open mean state from a previous document is not carried into the
        // new session.
        mPages = new ArrayList<>();
        mBitmaps = new ArrayList<>();
        mRenderQueue = new LinkedList<>();
        mSession = new SODocSession(a, com.artifex.solib.k.a(a, userPath));
        mSession.setSODocSessionLoadListener(new SODocSession.SODocSessionLoadListener() {
            @Override
            public void onSelectionChanged(int selectionStart, int selectionEnd) {
            }
            @Override
            public void onDocComplete() {
                // if the doc is open and we got no pages, show error
                if (isOpen() && mPages.size() <= 0) {
                    String message = Utilities.getOpenErrorDescription(a, 17);
                    Utilities.showMessage(a, a.getString(IdController.getIntstring("sodk_editor_error")), message);
                }
            }
            @Override
            public void onError(int code, int level) {
                if (mDoneListener != null)
                    mDoneListener.onError(code, level);
            }
            @Override
            public void onPageLoad(int which) {
                if (!isOpen())
                    return;
                // we may have skipped some pages, so need to fill
                // them in. We keep the arrays of pages and bitmaps
                // in sync.
                int n = mPages.size();
                // `which` acts as a page count: with 2 pages held and which = 5, pages 2, 3 and 4
                // are added, each with a listener that re-queues that page when it changes.
                while (++n <= which) {
                    final int i = n-1;
                    SOPageListener onUpdate = new SOPageListener() {
                        public void update(RectF r) {
                            mRenderQueue.add(i);
                            renderNextPage();
                        }
                    };
                    SOPage p = getSession().getDoc().getPage(i, onUpdate);
                    mPages.add(i, p);
                    mBitmaps.add(i, null);
                    updateLayout();
                    notifyItemInserted(i);
                }
            }
            @Override
            public void onCancel() {
                abort();
                if (mDoneListener != null)
                    mDoneListener.onCancel();
            }
            @Override
            public void onLayoutCompleted() {
            }
        });

        mSession.open(userPath);
        // mOpen takes the session's state right after open, so a session that fails to open leaves
        // the adapter reporting zero items.
        mOpen = mSession.isOpen();
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {

        if (!mOpen)
            return;

        updateLayout();

        ImageView im = holder.image;

        if (position < mBitmaps.size()) {
            Bitmap b = mBitmaps.get(position);
            if (b != null) {
                im.setImageBitmap(b);
                // The view is sized at PREVIEW_DERES times the bitmap, undoing the reduction
                // applied when the render zoom was chosen.
                im.getLayoutParams().width = (int) ((double) b.getWidth() * PREVIEW_DERES);
                im.getLayoutParams().height = (int) ((double) b.getHeight() * PREVIEW_DERES);
                return;
            }
        }

        // Any row without a bitmap, including one whose slot is past the end of mBitmaps, queues a
        // render of its page.
        mRenderQueue.add(position);
        renderNextPage();

        // Binding the first page also asks the session for a thumbnail, but only when the file
        // database already has a state for this path.
        if (position == 0 && mSession != null) {
            SOFileState fs = SOFileDatabase.getDatabase().stateForPath(mSession.getUserPath(), false);
            if (fs != null)
                mSession.createThumbnail(fs);
        }

    }

    public boolean isOpen() {
        return mOpen;
    }

    public int getFirstVisible() {
        LayoutRange range = computeVisibleRange();
        return range.first;
    }

    public void updateLayout() {

        LayoutRange range = computeVisibleRange();

        // A first of -1 alone does not count as a change, but any change to last or total does;
        // listeners get 1-based positions.
        if ((range.first != -1 && range.first != mFirst)
            || range.last != mLast
            || mTotal != range.total)
        {
            mFirst = range.first;
            mLast = range.last;
            mTotal = range.total;
            mLayoutListener.onLayoutChanged(mFirst+1, mLast+1, mTotal);
        }
    }

    public void refresh() {
        //
        // resets the view, but leaves the document open.
        //
        mRenderQueue = new LinkedList<>();
        // Every slot is reset to null, so notifyDataSetChanged rebinds each visible row and queues
        // its page for a fresh render while the pages stay loaded.
        mBitmaps = new ArrayList<>();
        int n = mPages.size();
        if (n > 0) {
            mBitmaps.ensureCapacity(n);
            while (mBitmaps.size() < n)
                mBitmaps.add(null);
        }
        notifyDataSetChanged();
    }

    public SODoc getDoc() {
        if (mSession == null)
            return null;
        return mSession.getDoc();
    }

    /**
     * Closes the adapter's view of the document without aborting the session, which destroy can
     * still release later.
     */
    public void close() {
        mOpen = false;
        clearAll();
    }

    @Override
    public int getItemCount() {
        if (!mOpen)
            return 0;
        return mPages.size();
    }

    /**
     * Marks the adapter closed, aborts the session, then clears pages, bitmaps and any running
     * render.
     */
    public void abort() {
        mOpen = false;
        if (mSession != null)
            mSession.abort();
        clearAll();
    }

    /**
     * Releases the session only; pages and bitmaps are left as they are, so close or abort is what
     * clears them.
     */
    public void destroy() {
        if (mSession != null) {
            mSession.abort();
            mSession.destroy();
            mSession = null;
        }
    }

    public class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public PageViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(IdController.getIntid("preview_item_image"));
            v.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            int n = getAdapterPosition();
            if (mPageClickListener != null) {
                // Adapter positions are 0-based, so the listener receives a 1-based page number.
                mPageClickListener.onPageClick(getSession(), n+1);
            }
        }
    }
}
