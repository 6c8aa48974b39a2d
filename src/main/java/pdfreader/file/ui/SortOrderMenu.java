package pdfreader.file.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import pdfreader.file.ui.editor.ToolbarButton;

/**
 * Displays a list of options for sorting items.
 */

public class SortOrderMenu extends LinearLayout
{
    /** An interface for notifying listeners of changes in the sorting order. */
    public interface SortOrderListener {
        /**
         * state values come in pairs per button: 1/2 name, 3/4 date, 5/6 type, 7/8 size. Odd is
         * ascending and even is descending.
         */
        void onSortStateChanged(int state);
    }

    // current sort order: odd values are ascending, even values descending
    private int                   mSortState       = 1; // sort by name, ascending

    /**
     * Only one of these four buttons is selected at a time; applySortButton keeps that.
     */
    private ToolbarButton   mSortNameButton;    // sort by name button
    private ToolbarButton   mSortDateButton;    // sort by date button
    private ToolbarButton   mSortTypeButton;    // sort by file type button
    private ToolbarButton   mSortSizeButton;    // sort by file size button

    // data for sort tab
    private View            mSortTab;           // for sort pane show/hide
    /**
     * This is set when an animation starts, not when it ends. It starts false, so the first tap
     * calls slideIn.
     */
    public  boolean         isTabShown  = false; // for sort pane show/hide
    /**
     * The value is in milliseconds, as passed to ViewPropertyAnimator.setDuration.
     */
    public  int             animDuration = 300; // controls speed of show/hide for sort pane

    private SortOrderListener     mListener        = null;

    public SortOrderMenu(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupViews(context);
    }

    /** Set up the sort tab and other views. */
    private void setupViews(Context context)
    {
        // inflate the layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with this as its root, so the findViewById calls below can find
        // its children. It must run before them.
        inflater.inflate(IdController.getIntlayout("sodk_sort_order_menu"), this);

        // set up the sort name button
        mSortNameButton = findViewById(IdController.getIntid("sort_name_button"));
        mSortNameButton.setOnClickListener(v -> applySortButton(mSortNameButton));

        // The colour is looked up once and applied to all four icons. setNewState applies it again
        // after each image swap.
        int iconColorId = IdController.getIntcolor("sodk_sort_button_icon_color");
        mSortNameButton.setDrawableColor(getResources().getColor(iconColorId));

        // set up the sort date button
        mSortDateButton = findViewById(IdController.getIntid("sort_date_button"));
        mSortDateButton.setOnClickListener(v -> applySortButton(mSortDateButton));

        mSortDateButton.setDrawableColor(getResources().getColor(iconColorId));

        // set up the sort type button
        mSortTypeButton = findViewById(IdController.getIntid("sort_type_button"));
        mSortTypeButton.setOnClickListener(v -> applySortButton(mSortTypeButton));
        mSortTypeButton.setDrawableColor(getResources().getColor(iconColorId));

        // set up the sort size button
        mSortSizeButton = findViewById(IdController.getIntid("sort_size_button"));
        mSortSizeButton.setOnClickListener(v -> applySortButton(mSortSizeButton));
        mSortSizeButton.setDrawableColor(getResources().getColor(iconColorId));

        // listen to touch events for the sort tab
        View.OnTouchListener swipeListener = new SwipeTouchListener(context) {
            @Override
            public void onSwipeRight() {
                slideOut(animDuration);
            }

            @Override
            public void onSwipeLeft() {
                slideIn(animDuration);
            }

            @Override
            public void onSingleTap() {
                toggleSortTab();
            }
        };

        // set the sort panel swipe listener
        mSortTab = findViewById(IdController.getIntid("sort_tab"));
        mSortTab.setOnTouchListener(swipeListener);
    }

    /**
     * The choice rests on the isTabShown flag, not on the view's actual translation.
     */
    private void toggleSortTab()
    {
        if (isTabShown) {
            slideOut(animDuration); // hide pane
        } else {
            slideIn(animDuration); // show pane
        }
    }

    // updates the sort button selection for user
    private void applySortButton(ToolbarButton button)
    {
        // select only the chosen button
        mSortNameButton.setSelected(button == mSortNameButton);
        // Selection and state are updated before the listener hears of them, so the listener
        // always gets the new state.
        mSortDateButton.setSelected(button == mSortDateButton);
        mSortTypeButton.setSelected(button == mSortTypeButton);
        mSortSizeButton.setSelected(button == mSortSizeButton);
        setNewState(button);

        // The state changes even with no listener set.
        if (mListener != null)
            mListener.onSortStateChanged(mSortState);
    }

    /**
     * Tapping the current button flips its direction. Tapping another button always starts
     * ascending. For example, from state 1, name gives 2 and date gives 3. From state 4, date
     * gives 3.
     */
    private void setNewState(ToolbarButton button)
    {
        String drawable;
        int color = IdController.getIntcolor("sodk_sort_button_icon_color");

        if (button == mSortNameButton) {
            if (mSortState == 1) {
                mSortState = 2;
                drawable = "sodk_icon_sort_by_name_desc";
            } else {
                mSortState = 1;
                drawable = "sodk_icon_sort_by_name_asc";
            }
            mSortNameButton.setImageResource(IdController.getIntdrawable(drawable));
            mSortNameButton.setDrawableColor(getResources().getColor(color));
        } else if (button == mSortDateButton) {
            if (mSortState == 3) {
                mSortState = 4;
                drawable = "sodk_icon_sort_by_date_desc";
            } else {
                mSortState = 3;
                drawable = "sodk_icon_sort_by_date_asc";
            }
            mSortDateButton.setImageResource(IdController.getIntdrawable(drawable));
            mSortDateButton.setDrawableColor(getResources().getColor(color));
        } else if (button == mSortTypeButton) {
            if (mSortState == 5) {
                mSortState = 6;
                drawable = "sodk_icon_sort_by_type_desc";
            } else {
                mSortState = 5;
                drawable = "sodk_icon_sort_by_type_asc";
            }
            mSortTypeButton.setImageResource(IdController.getIntdrawable(drawable));
            mSortTypeButton.setDrawableColor(getResources().getColor(color));
        } else if (button == mSortSizeButton) {
            if (mSortState == 7) {
                mSortState = 8;
                drawable = "sodk_icon_sort_by_size_desc";
            } else {
                mSortState = 7;
                drawable = "sodk_icon_sort_by_size_asc";
            }
            mSortSizeButton.setImageResource(IdController.getIntdrawable(drawable));
            mSortSizeButton.setDrawableColor(getResources().getColor(color));
        }
    }

    /** Hides the sort order tab with a slideOut animation. */
    public void slideOut(int animDuration)
    {
        // A positive translation slides the menu right until only the tab's width shows. For
        // example, a width of 400 and a tab of 40 give 360. Before layout both widths are 0, so
        // nothing moves.
        int targetX = getWidth() - mSortTab.getWidth();
        animate().translationX(targetX).setDuration(animDuration);
        isTabShown = false;
    }

    /** Shows the sort order tab with a slideIn animation. */
    private void slideIn(int animDuration)
    {
        // A translation of 0 is the laid-out position, with the pane fully shown.
        animate().translationX(0).setDuration(animDuration);
        isTabShown = true;
    }

    /** Sets the listener notified when the sort order changes. */
    public void setSortOrderListener(SortOrderListener listener) {
        mListener = listener;
    }

    // SwipeTouchListener interprets "fling" gestures as left and right swipes
    public class SwipeTouchListener implements View.OnTouchListener {

        private final GestureDetector gestureDetector;

        public SwipeTouchListener(Context ctx) {
            // The detector's callbacks go through SwipeGestureListener back into this handler's
            // overridable methods.
            gestureDetector = new GestureDetector(ctx, new SwipeGestureListener(this));
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        /**
         * These are no-ops by default. Subclasses override only the gestures they need.
         */
        public void onSwipeLeft() {}

        public void onSwipeRight() {}

        public void onSingleTap() {}
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Both thresholds use MotionEvent coordinates: pixels, and pixels per second for velocity.
         */
        private static final int SWIPE_DISTANCE_THRESHOLD = 20;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;
        public final SwipeTouchListener touchHandler;

        private SwipeGestureListener(SwipeTouchListener swipeTouchListener) {
            touchHandler = swipeTouchListener;
        }

        @Override
        // all gestures "begin" with onDown() to decide whether or not to respond
        public boolean onDown(MotionEvent e)
        {
            // If this returned false, the view would stop getting the rest of the gesture, and no
            // fling or tap would be reported.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            float distanceX = e2.getX() - e1.getX();
            float distanceY = e2.getY() - e1.getY();
            // Horizontal travel must be larger than vertical travel and must pass both thresholds.
            // With dx 50, dy 10 and vx 300 this is a right swipe. With dx 15 it is ignored.
            if (Math.abs(distanceX) > Math.abs(distanceY)	// X distance is dominant
                    && Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
                    && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
            {
                // A positive dx means the finger moved right.
                if (distanceX > 0) {
                    touchHandler.onSwipeRight();
                } else {
                    touchHandler.onSwipeLeft();
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp (MotionEvent e) {
            // This fires when a tap is released, without waiting to rule out a double tap.
            touchHandler.onSingleTap();
            return true;
        }
    }

}
