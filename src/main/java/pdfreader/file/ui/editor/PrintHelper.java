/*
 * Prints an SODoc through the Android print framework by giving PrintManager an anonymous
 * PrintDocumentAdapter. onLayout turns the chosen media size, minus the minimum margins, into a
 * pixel render size at the printer's larger DPI. It stores that size with the attributes and the
 * preview flag, and reports doc.r() as the page count. onWrite then starts an AsyncTask that
 * builds a PrintedPdfDocument, rasterises each requested page through renderPage onto its PDF page
 * canvas, writes the PDF to the destination descriptor, and reports the written pages merged into
 * ranges. The adapter fields are set in onLayout and read in onWrite and renderPage, so a layout
 * must come before each write.
 */
package pdfreader.file.ui.editor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.util.SparseIntArray;

import com.artifex.solib.SOBitmap;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.SOPageListener;
import com.artifex.solib.SORender;
import com.artifex.solib.o;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class PrintHelper
{
    /**
     * Print attributes give sizes in mils (thousandths of an inch), so size * dpi / MILS_IN_INCH
     * gives pixels.
     */
    private static final int MILS_IN_INCH = 1000;

    @TargetApi(19)
    public void print(final Context context, final SODoc doc)
    {
        PrintManager printManager = (PrintManager)
                context.getSystemService(Context.PRINT_SERVICE);

        String jobName = "Print Job Name";

        // Start a print job, passing in a PrintDocumentAdapter implementation
        // to handle the generation of a print document
        printManager.print(jobName, new PrintDocumentAdapter()
        {
            // Set by onLayout and read later by onWrite's background task and by renderPage; they
            // are never reset between jobs.
            private PrintAttributes mPrintAttributes;
            private PrintDocumentInfo mDocumentInfo;
            private boolean mPrintPreview;

            private int mRenderPageHeight;
            private int mRenderPageWidth;

            @Override
            public void onFinish()
            {
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes,
                                 PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal,
                                 LayoutResultCallback callback,
                                 Bundle metadata)
            {
                if (cancellationSignal.isCanceled())
                {
                    callback.onLayoutCancelled();
                    return;
                }

                // Read by renderPage, which renders at reduced resolution when the layout is only
                // for the preview screen.
                mPrintPreview = metadata.getBoolean( PrintDocumentAdapter.EXTRA_PRINT_PREVIEW );

                // compute render size (based on new attributes)
                float dpi = Math.max( newAttributes.getResolution().getHorizontalDpi(), newAttributes.getResolution().getVerticalDpi() );
                // dpi is the larger of the two axis resolutions, so non-square resolutions are
                // treated as square; each margin is truncated to whole pixels by the int cast.
                int hm = (int)(newAttributes.getMinMargins().getLeftMils() * dpi / MILS_IN_INCH);
                int hmr = (int)(newAttributes.getMinMargins().getRightMils() * dpi / MILS_IN_INCH);
                // Example: a media width of 8500 mils at 300 dpi is 2550 px; with 250-mil left and
                // right margins (75 px each), w is 2400.
                int w = (int)(newAttributes.getMediaSize().getWidthMils() * dpi / MILS_IN_INCH) - hm - hmr;
                if( mRenderPageWidth != w)
                {
                    mRenderPageWidth = w;
                }
                int vm = (int)(newAttributes.getMinMargins().getTopMils() * dpi / MILS_IN_INCH);
                int vmb = (int)(newAttributes.getMinMargins().getBottomMils() * dpi / MILS_IN_INCH);
                int h = (int)(newAttributes.getMediaSize().getHeightMils() * dpi / MILS_IN_INCH) - vm - vmb;
                if( mRenderPageHeight != h)
                {
                    mRenderPageHeight = h;
                }
                // Kept so the background task can build a PrintedPdfDocument with the same media
                // size and margins.
                mPrintAttributes = newAttributes;


                // Describe the document to the print framework
                try
                {
                    // onLayoutFinished with changed set to true makes the framework treat the
                    // content as new after every layout and request a fresh write.
                    PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder("PrintJob.pdf")
                            .setContentType (PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                            .setPageCount   (doc.r());
                    mDocumentInfo    = builder.build();
                    callback.onLayoutFinished( mDocumentInfo, true );
                }
                catch( Exception e )
                {
                    callback.onLayoutFailed( null );
                    throw new RuntimeException( e );
                }
            }

            @Override
            public void onWrite(
                    final PageRange[] pages,
                    final ParcelFileDescriptor destination,
                    final CancellationSignal cancellationSignal,
                    final WriteResultCallback callback)
            {
                if (cancellationSignal.isCanceled())
                {
                    callback.onWriteCancelled();
                    return;
                }
                // Rendering waits on a latch for every page, so it runs on a pool thread instead
                // of the thread that called onWrite.
                new AsyncTask<Void, Void, Void>()
                {
                    // Maps 0, 1, 2, … to the zero-based page numbers actually written; the pages
                    // are appended in ascending order, which toPageRanges relies on.
                    private final SparseIntArray mWrittenPages = new SparseIntArray();
                    private PrintedPdfDocument mPdfDocument;

                    @Override
                    protected void onPreExecute()
                    {
                        // cancel(true) also interrupts the worker, which ends a pending latch wait
                        // in renderPage; the loop below then sees isCancelled.
                        cancellationSignal.setOnCancelListener(
                                new CancellationSignal.OnCancelListener()
                                {
                                    @Override
                                    public void onCancel()
                                    {
                                        cancel( true );
                                    }
                                });
                    }

                    @Override
                    protected Void doInBackground(Void... params)
                    {
                        mPdfDocument = new PrintedPdfDocument( context, mPrintAttributes );
                        // Content rect is in PDF points (1/72 in) and the render size is in
                        // pixels. Example: letter with 250-mil margins gives 576 points over 2400
                        // px at 300 dpi, so sx is 0.24 (72/300). The min keeps the aspect ratio
                        // when the axes differ.
                        float sx = mPdfDocument.getPageContentRect().width() / (float)mRenderPageWidth;
                        float sy = mPdfDocument.getPageContentRect().height() / (float)mRenderPageHeight;
                        float zoom = Math.min( sx, sy );

                        int nPages = doc.r();

                        for (int i = 0; i < nPages; i++)
                        {
                            // Returning here skips writeTo and the finally block; onCancelled
                            // closes the document instead.
                            if (isCancelled())
                                return null;

                            // The PDF page keeps the source page index as its number, so
                            // unselected pages leave gaps in the numbering.
                            if (isPageInRanges(pages, i))
                            {
                                mWrittenPages.append(mWrittenPages.size(), i);
                                PdfDocument.Page page = mPdfDocument.startPage(i);
                                renderPage(i, zoom, page);
                                mPdfDocument.finishPage(page);
                            }
                        }

                        try
                        {
                            mPdfDocument.writeTo( new FileOutputStream( destination.getFileDescriptor() ) );
                            // Reports the pages actually written, which can be fewer than
                            // requested if the ranges run past the last page.
                            PageRange[] writtenPages = toPageRanges( mWrittenPages );
                            callback.onWriteFinished(writtenPages);
                        }
                        catch (IOException e)
                        {
                            callback.onWriteFailed(null);
                        }
                        finally
                        {
                            mPdfDocument.close();
                        }
                        return null;
                    }

                    // Runs after doInBackground returns early on cancel, so the document is closed
                    // here instead of in its finally block. A task cancelled before doInBackground
                    // ran has no document yet.
                    @Override
                    protected void onCancelled(Void result)
                    {
                        callback.onWriteCancelled();
                        if (mPdfDocument != null)
                            mPdfDocument.close();
                    }
                }.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
            }

            // Renders one page of doc into a bitmap sized to fit the render size, waits until that
            // render completes, then draws the bitmap scaled into PDF points on the page canvas.
            private void renderPage( int index, float zoom, PdfDocument.Page page)
            {
                final Canvas cn = page.getCanvas();

                SOPage p = doc.getPage( index, new SOPageListener() { @Override public void update( RectF rect ) { } } );

                // The no-op listener above ignores update callbacks; only a single finished render
                // is needed here.
                PointF m = p.zoomToFitRect( mRenderPageWidth, mRenderPageHeight );

                // zoomToFitRect gives a zoom per axis, and the smaller one is used.
                double z = Math.min( m.x, m.y );
                float res = 1.0f;
                if( mPrintPreview )
                {
                    // negotiate a sensible resolution
                    res = 5.0f;
                }
                // Example: a full render 2400 px wide becomes 480 px in preview, about one
                // twenty-fifth of the pixels.
                z = z / res;

                Point pz = p.sizeAtZoom( z );
                // rc starts at the bitmap's pixel size. Multiplying by res * zoom gives PDF
                // points, so 480 * 5 * 0.24 = 576 points in preview, the same width as 2400 * 1 *
                // 0.24 outside preview. The compound assignment truncates back to int.
                Rect rc = new Rect( 0,0, pz.x, pz.y );
                // scale back up to make up for the reduced render resolution
                rc.right *= res * zoom;
                rc.bottom *= res * zoom;

                SOBitmap bmp = new SOBitmap( pz.x, pz.y );
                PointF tileOrigin = new PointF( 0,0 );
                // The render reports completion through the callback below. The worker waits on
                // the latch so the bitmap is filled before it is drawn; an interrupt ends the wait
                // without an exception.
                final CountDownLatch latch = new CountDownLatch(1);
                SORender r = p.a( z, tileOrigin, bmp, new o()
                {
                    @Override
                    public void a( int cookie )
                    {
                        latch.countDown();
                    }
                }, false, false );
                try { latch.await(); } catch (InterruptedException e) { }
                cn.drawBitmap( bmp.a(), null, rc, null );
                // The render object is released only after its bitmap has been drawn.
                r.destroy();
                p.m();
            }

            // Both ends are inclusive, so PageRange.ALL_PAGES (0 to Integer.MAX_VALUE) matches
            // every page; an empty array matches none.
            private boolean isPageInRanges(PageRange[] ranges, int page)
            {
                for (int i = 0; i < ranges.length; ++i)
                {
                    if ((ranges[i].getStart() <= page) && (ranges[i].getEnd() >= page))
                        return true;
                }
                return false;
            }

            // Example: written pages 0, 1, 2, 5, 6 give the ranges 0–2 and 5–6. An empty array
            // gives an empty result.
            private PageRange[] toPageRanges(SparseIntArray items)
            {
                // merge consecutive page numbers into ranges
                ArrayList<PageRange> itemList = new ArrayList<>();
                int itemListSize = items.size();
                int i = 0;
                while (i < itemListSize)
                {
                    int start = items.valueAt(i), end = start;
                    // A gap of at most 1 extends the current range, so a repeated page number also
                    // stays in it; a larger gap ends the range and the outer loop starts a new one
                    // at that page.
                    while (i < itemListSize && items.valueAt(i) - end <= 1)
                    {
                        end = items.valueAt(i);
                        i++;
                    }
                    itemList.add(new PageRange(start, end));
                }
                PageRange[] pageRanges = new PageRange[itemList.size()];
                itemList.toArray( pageRanges );
                return pageRanges;
            }
        },null);
    }

}
