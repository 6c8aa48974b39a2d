/*
 * Inflates a frame layout that holds five avatar slots and looks up each slot by its id. The views
 * are kept in a list whose order follows the id list, so the first avatar id becomes element 0.
 * The list is built once, during construction.
 */
package pdfreader.pdfui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import pdfreader.logs.func.ZFunc1;
import pdfreader.logs.util.CollectionUtils;

public class AvatarContainer extends FrameLayout {
    /**
     * Each id must name an AvatarView inside the inflated container layout; the position of an id
     * here fixes its index in avatarViews.
     */
    private static final List<Integer> AVATAR_VIEW_IDS = Arrays.asList(ResourceIds.id.zui_first_avatar, ResourceIds.id.zui_second_avatar, ResourceIds.id.zui_third_avatar, ResourceIds.id.zui_fourth_avatar, ResourceIds.id.zui_fifth_avatar);
    private List<AvatarView> avatarViews;

    public AvatarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflation has to happen before the lookups below, because findViewById only searches
        // children that are already attached.
        FrameLayout.inflate(context, ResourceIds.layout.zui_view_avatar_container, this);
        this.avatarViews = CollectionUtils.map(AVATAR_VIEW_IDS, new ZFunc1<Integer, AvatarView>() {
            public AvatarView apply(Integer id) {
                // The cast fails if a listed id names a view of another type.
                return (AvatarView) AvatarContainer.this.findViewById(id);
            }
        });
    }
}
