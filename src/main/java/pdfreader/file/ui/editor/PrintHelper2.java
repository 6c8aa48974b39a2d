/*
 * Prints an SODoc by rendering every page into a temporary PDF file during layout and then copying
 * that file to the print framework on write. print picks a random file path under the external
 * cache directory and hands PrintManager an adapter. That adapter's onLayout computes the pixel
 * render size from the media size minus the minimum margins, stores it with the attributes in
 * fields of this class, and calls writePdfFile synchronously. writePdfFile and renderPage read
 * those fields. onWrite streams the file's bytes to the destination and reports all pages, and
 * onFinish deletes the file.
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
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;

import com.artifex.solib.SOBitmap;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.SOPageListener;
import com.artifex.solib.SORender;
import com.artifex.solib.a_2;
import com.artifex.solib.o;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

@TargetApi(19)
public class PrintHelper2
{
  private static final int MILS_IN_INCH = 1000;

    private int mRenderPageHeight;
    private int mRenderPageWidth;
    /**
     * Set in onLayout before writePdfFile runs; writePdfFile builds its PrintedPdfDocument from
     * it.
     */
    public PrintAttributes printAttributes;

  /**
   * Writes all doc.r() pages with no range filtering. On an IOException it deletes the partly
   * written file, so onLayout's isFile check can see that the write failed; the document is closed
   * in every case.
   */
  private void writePdfFile(Context context,SODoc doc,String file) {
    PrintedPdfDocument mPdfDocument =  new PrintedPdfDocument( context, printAttributes );

    // Same points-per-pixel factor as the render size: 576 points over 2400 px at 300 dpi gives
    // 0.24.
    float sx = mPdfDocument.getPageContentRect().width() / (float)mRenderPageWidth;
    float sy = mPdfDocument.getPageContentRect().height() / (float)mRenderPageHeight;
    float zoom = Math.min( sx, sy );

    int nPages = doc.r();

    for (int i = 0; i < nPages; i++)
    {


      PdfDocument.Page page = mPdfDocument.startPage(i);
      renderPage(doc,i,zoom, page);
      mPdfDocument.finishPage(page);
    }
    File pdfFile=new File(file);
    try (FileOutputStream out = new FileOutputStream(pdfFile)) {
      mPdfDocument.writeTo(out);
    } catch (IOException e) {
      pdfFile.delete();
    } finally {
      mPdfDocument.close();
    }
  }

    /**
     * The canvas is scaled by zoom before drawing, so the bitmap is drawn at its own pixel size
     * and comes out in PDF points; no reduced preview resolution is used here.
     */
    private void renderPage(SODoc doc, int index, float zoom, PdfDocument.Page page) {
        final Canvas cn = page.getCanvas();
        cn.scale(1.0f*zoom,1.0f*zoom);
        SOPage p = doc.getPage(index, new SOPageListener() { @Override public void update(RectF rect ) { } } );

        PointF m = p.zoomToFitRect( mRenderPageWidth, mRenderPageHeight );

        double z = Math.min( m.x, m.y );

        Point pz = p.sizeAtZoom( z );
        Rect rc = new Rect( 0,0, pz.x, pz.y );

        SOBitmap bmp = new SOBitmap( pz.x, pz.y );
        PointF tileOrigin = new PointF( 0,0 );
        final CountDownLatch latch = new CountDownLatch(1);
        SORender r = p.a(z / 1.0, tileOrigin, bmp, new o()
        {
          @Override
          public void a( int cookie )
          {
            latch.countDown();
          }
        }, false, false );
        // Blocks until the render callback counts the latch down, so the bitmap is complete before
        // drawBitmap; an interrupt ends the wait without an exception.
        try { latch.await(); } catch (InterruptedException e) { }
        cn.drawBitmap( bmp.a(), null, rc, null );
        r.destroy();
        p.m();
    }

    @TargetApi(19)
    public void print(final Context context, final SODoc doc)
    {
        final String filePath=context.getExternalCacheDir()+"";
        final String fileName= UUID.randomUUID()+"";
        // A random UUID gives each print call its own file, so separate jobs do not overwrite each
        // other's output.
        final String path=filePath+"/print/"+fileName+".pdf";
        PrintManager printManager = (PrintManager)
                context.getSystemService(Context.PRINT_SERVICE);

        String jobName = Utilities.getApplicationName(context)+" " + "Document";

        PrintDocumentAdapter printAdapter = new PrintDocumentAdapter()
        {
            // Removes the temporary PDF once the print job is over.
            public void onFinish() {
              try {
                new File(path).delete();
              } catch (NullPointerException ignored) {
              }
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
        // Stored before writePdfFile runs, because that method reads this field.
        printAttributes = newAttributes;

        // compute render size (based on new attributes)
        float dpi = Math.max(newAttributes.getResolution().getHorizontalDpi(), newAttributes.getResolution().getVerticalDpi());
        int hm = (int) (newAttributes.getMinMargins().getLeftMils() * dpi / MILS_IN_INCH);
        int hmr = (int) (newAttributes.getMinMargins().getRightMils() * dpi / MILS_IN_INCH);
        // Example: 8500 mils at 300 dpi is 2550 px; minus two 75 px margins, the width is 2400.
        int w = (int) (newAttributes.getMediaSize().getWidthMils() * dpi / MILS_IN_INCH) - hm - hmr;
        if (mRenderPageWidth != w) {
          mRenderPageWidth = w;
        }
        int vm = (int) (newAttributes.getMinMargins().getTopMils() * dpi / MILS_IN_INCH);
        int vmb = (int) (newAttributes.getMinMargins().getBottomMils() * dpi / MILS_IN_INCH);
        int h = (int) (newAttributes.getMediaSize().getHeightMils() * dpi / MILS_IN_INCH) - vm - vmb;
        if (mRenderPageHeight != h) {
          mRenderPageHeight = h;
        }

                new File(path).mkdirs();
                a_2.f(path);
        // The whole PDF is rendered here, inside layout, so the file is complete before
        // onLayoutFinished and onWrite only has to copy it.
        writePdfFile(context, doc,path);
                if (!new File(path).isFile())
                {
                    callback.onLayoutFailed("Unable to prepare document for printing");
                    return;
                }
                // No page count is set, so the framework gets the default unknown count; changed
                // is true, so it always asks for a write.
                callback.onLayoutFinished(new PrintDocumentInfo
                        .Builder("Name of file")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build(), /*changed*/true);
            }


            @Override
            public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                                PrintDocumentAdapter.WriteResultCallback callback)
            {
                FileInputStream Fin =null;
                FileOutputStream Fout = null;
                try
                {
                    Fin = new FileInputStream(path);
                    Fout = new FileOutputStream(destination.getFileDescriptor());
                    int read;
                    byte[] buffer = new byte[1024];
                    // Copies in 1 KB chunks until read returns -1 at the end of the file.
                    while ((read = Fin.read(buffer)) > 0)
                    {
                        Fout.write(buffer, 0, read);
                    }
                    // Reports every page whatever pageRanges asked for, because the file always
                    // holds the whole document.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                }
                catch (Exception ex)
                {
                    callback.onWriteFailed(ex.getMessage());
                }
                finally
                {
                    // Both streams are closed here whether the copy succeeded or failed.
                    try
                    {
                        if (Fin != null) Fin.close();
                        if (Fout != null) Fout.close();
                    }
                    catch (IOException ex)
                    {
                      ex.printStackTrace();
                    }
                }
            }
        };
        printManager.print(jobName,printAdapter, null);
    }
}
