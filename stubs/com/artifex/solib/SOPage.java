// Stand-in for the document engine's page (com.artifex.solib.SOPage), a closed native library. Every
// page is an A4 sheet (595 x 842 points) that draws as a plain white page with its lines of text.
package com.artifex.solib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.artifex.mupdf.fitz.Cookie;

public class SOPage
{
    public static final int WIDTH = 595;
    public static final int HEIGHT = 842;
    private static final float MARGIN = 36f;
    private static final float LINE_HEIGHT = 18f;

    private String[] mLines;

    SOPage(String[] lines)
    {
        mLines = lines;
    }

    /** The zoom along each axis that makes the page w by h pixels. */
    public PointF zoomToFitRect(int w, int h)
    {
        return new PointF(w / (float) WIDTH, h / (float) HEIGHT);
    }

    public Point sizeAtZoom(double zoom)
    {
        return new Point((int) Math.round(WIDTH * zoom), (int) Math.round(HEIGHT * zoom));
    }

    /**
     * Renders the page at zoom into bitmap, with the bitmap's top-left corner at origin (in
     * pixels at that zoom), then reports to done. The two flags of the engine's call are not used.
     */
    public SORender a(double zoom, PointF origin, SOBitmap bitmap, o done, boolean flag1, boolean flag2)
    {
        Cookie cookie = new Cookie();
        CookieRender render = new CookieRender();
        render.setCookie(cookie);

        Canvas canvas = new Canvas(bitmap.a());
        canvas.translate(-origin.x, -origin.y);
        canvas.scale((float) zoom, (float) zoom);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, WIDTH, HEIGHT, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(12f);
        String[] lines = mLines != null ? mLines : new String[0];
        for (int i = 0; i < lines.length && !cookie.aborted(); i++)
            canvas.drawText(lines[i], MARGIN, MARGIN + LINE_HEIGHT * (i + 1), paint);

        if (done != null)
            done.a(cookie.aborted() ? 1 : 0);
        return render;
    }

    /** Releases the page. */
    public void m()
    {
        mLines = null;
    }

    /**
     * The render call without the last flag of the six-argument form. As a rendering engine does,
     * it reports the finished render later (on the main thread), not from inside this call.
     */
    public SORender a(double zoom, PointF origin, SOBitmap bitmap, final o done, boolean flag1)
    {
        final int[] result = new int[1];
        SORender render = a(zoom, origin, bitmap, new o()
        {
            @Override
            public void a(int r)
            {
                result[0] = r;
            }
        }, flag1, false);
        if (done != null)
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    done.a(result[0]);
                }
            });
        return render;
    }
}
