/*
 * Builds the grid cells that show each DocTemplate's thumbnail and title. getView loads the
 * thumbnail image once per template, scales it to the grid's image height, draws a grey border and
 * the document-type icon onto it, and stores the result on the template. Later calls for the same
 * position reuse the stored bitmap. Positions index straight into the array given to the
 * constructor.
 */
package pdfreader.file.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import pdfreader.file.ui.editor.SOTextView;
import pdfreader.file.ui.editor.Utilities;

/**
 * The adapter holds the caller's array as is, so getCount, getItem and getView follow any changes
 * to its elements.
 */
public class TemplateAdapter extends BaseAdapter
{
    private final DocTemplate [] mTemplates;
    private final Context mContext;
    private int mTitleColor;

    public TemplateAdapter(Context context, DocTemplate [] templates, int titleColor) {
        mTemplates = templates;
        mContext = context;
        mTitleColor = titleColor;
    }

    @Override
    public int getCount() {
        return mTemplates.length;
    }

    @Override
    public Object getItem(int i) {
        return mTemplates[i];
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, because entries are never reordered or removed inside
        // the adapter.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DocTemplate template = mTemplates[position];

        View gridElement;
        // A recycled cell is reused as is; only its image and title are overwritten below, so no
        // state from the previous template survives.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(this.mContext);
            gridElement = mInflater.inflate(
                        IdController.getIntlayout("sodk_editor_vis_explorer_entry"),
                        null);
        } else {
            gridElement = convertView;
        }

        ImageView imageView = (ImageView) gridElement.findViewById(IdController.getIntid("image"));
        // Work only happens while the template has no cached bitmap. A caught IOException leaves
        // it null, so the next getView for that position tries again.
        if (template.thumbnail == null) {
            InputStream imageStream = null;
            try {
                Bitmap bitmap;
                // If the check on the path passes, the image is read from a stream object built on
                // the path; otherwise the path is opened as an asset name, and an undecodable
                // asset falls back to the bundled no-thumb.png.
                if (com.artifex.solib.a_2.c(template.path)) {
                    imageStream = new com.artifex.solib.m(template.path);
                    bitmap = BitmapFactory.decodeStream(imageStream);
                } else {
                    imageStream = mContext.getAssets().open(template.path);
                    bitmap = BitmapFactory.decodeStream(imageStream);
                    if (bitmap == null) {
                        imageStream.close();
                        imageStream = mContext.getAssets().open("no-thumb.png");
                        bitmap = BitmapFactory.decodeStream(imageStream);
                    }
                }

                int pxHeight = (int) mContext.getResources().getDimension(IdController.getIntdimen("sodk_editor_explorer_grid_image_height"));
                int bmpHeight = bitmap.getHeight();
                // Example: with a 200 px cell height and an 800 by 600 image, factor = 200 / 600 ≈
                // 0.333, giving 266 by 200. Images no taller than the cell are not enlarged.
                double factor = (double) pxHeight / (double) bmpHeight;
                Bitmap properly;
                if (factor < 1.0) {
                    int height = (int) (factor * (double) bitmap.getHeight());
                    int width = (int) (factor * (double) bitmap.getWidth());
                    // Very thin images can round to zero, e.g. 1 by 2000 at factor 0.1 gives width
                    // 0. Since createScaledBitmap rejects zero sizes, no-thumb.png is scaled to
                    // the cell height instead.
                    if (width <= 0 || height <= 0) {
                        imageStream.close();
                        imageStream = mContext.getAssets().open("no-thumb.png");
                        Bitmap noThumb = BitmapFactory.decodeStream(imageStream);
                        bmpHeight = noThumb.getHeight();
                        factor = (double) pxHeight / (double) bmpHeight;
                        height = (int) (factor * (double) noThumb.getHeight());
                        width = (int) (factor * (double) noThumb.getWidth());
                        properly = Bitmap.createScaledBitmap(noThumb, width, height, true);
                    } else {
                        properly = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                } else {
                    // android does not allow modification of a bitmap loaded using decodeStream
                    properly = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                // The bitmap is cached before decoration, so the border and icon drawn below are
                // painted into the cached bitmap itself, once per template.
                template.thumbnail = properly;

                final int iconId = Utilities.iconForDocType(template.docType);
                final Drawable d = androidx.core.content.ContextCompat.getDrawable(mContext,iconId);
                Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

                Canvas c = new Canvas(b);
                d.setBounds(0, 0, c.getWidth(), c.getHeight());
                d.draw(c);
                // The type icon is rendered at its intrinsic size and then shrunk to three
                // quarters, e.g. 48 by 48 becomes 36 by 36. It is drawn flush with the thumbnail's
                // top-right corner.
                b = Bitmap.createScaledBitmap(b, b.getWidth() * 3 / 4, b.getHeight() * 3 / 4, true);
                c = new Canvas(template.thumbnail);
                Paint p = new Paint();
                p.setColor(Color.GRAY);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(1);
                c.drawRect(1,1,template.thumbnail.getWidth()-1,template.thumbnail.getHeight()-1,p);
                c.drawBitmap(b, template.thumbnail.getWidth() - b.getWidth(),  0, null);
            }
            catch(IOException ioe) {
                ioe.printStackTrace();
            }
            finally {
                // Only the last opened stream is still open here, because each earlier one was
                // closed before the variable was reassigned.
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        imageView.setImageBitmap(template.thumbnail);
        SOTextView textView = (SOTextView) gridElement
                .findViewById(IdController.getIntid("title"));
        if (textView != null) {
            textView.setText(template.title);
            textView.setTextColor(mTitleColor);
        }
        return gridElement;
    }
}
