/*
 * Builds a circular-avatar frame from an inflated layout holding an image view and a one-letter
 * text view. Its size, outline width, outline colour and background colour palette are resolved
 * once, in the constructor. Each of the last three comes from the XML attributes when they are
 * set, and from library resources or the theme otherwise.
 */
package pdfreader.pdfui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class AvatarView extends FrameLayout {
    private final ImageView imageView;
    private final TextView textView;
    /**
     * Candidate background colours, read as an int array from whichever array resource the
     * colorPalette attribute names.
     */
    private final int[] colorPalette;
    private final int outlineSize;
    private final int outlineColor;
    private final int avatarSize;

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, ResourceIds.layout.zui_view_avatar, this);
        Resources resources = this.getResources();
        // This default outline width is only used when the XML gives no outlineSize.
        int outlineDefaultSize = resources.getDimensionPixelOffset(ResourceIds.dimen.zui_avatar_view_outline);
        // The default outline colour comes from the theme's colorPrimary, with a colour resource
        // passed as the fallback argument.
        int outlineDefaultColor = ThemeHelper.themeAttributeToColor(ResourceIds.attr.colorPrimary, context, ResourceIds.color.zui_color_primary);
        this.imageView = (ImageView) this.findViewById(ResourceIds.id.zui_avatar_image);
        this.textView = (TextView) this.findViewById(ResourceIds.id.zui_avatar_letter);
        // The size is always read from the dimension resource; no attribute overrides it.
        this.avatarSize = resources.getDimensionPixelSize(ResourceIds.dimen.zui_avatar_view_size);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.styleable.AvatarView);
        // getResourceId returns the bundled palette id when the attribute is absent, so
        // getIntArray always receives some array id.
        this.colorPalette = resources.getIntArray(styledAttributes.getResourceId(ResourceIds.styleable.AvatarView_colorPalette, ResourceIds.array.zui_avatar_view__background_color_palette));
        this.outlineSize = styledAttributes.getDimensionPixelSize(ResourceIds.styleable.AvatarView_outlineSize, outlineDefaultSize);
        this.outlineColor = styledAttributes.getColor(ResourceIds.styleable.AvatarView_outlineColor, outlineDefaultColor);
        // The TypedArray is recycled only after every attribute has been read, because reading
        // from it after recycle is not allowed.
        styledAttributes.recycle();
    }
}
