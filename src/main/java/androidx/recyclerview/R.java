package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class styleable {
        public static int[] RecyclerView = {
            16842948, // android:orientation
            16842987, // android:clipToPadding
            16842993, // android:descendantFocusability
            2130903538, // fastScrollEnabled
            2130903539, // fastScrollHorizontalThumbDrawable
            2130903540, // fastScrollHorizontalTrackDrawable
            2130903541, // fastScrollVerticalThumbDrawable
            2130903542, // fastScrollVerticalTrackDrawable
            2130903701, // layoutManager
            2130904031, // reverseLayout
            2130904096, // spanCount
            2130904111  // stackFromEnd
        };

        public static int RecyclerView_android_orientation;
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;

        private styleable() {}
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131230962;

        private id() {}
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131099792;
        public static int fastscroll_margin = 2131099793;
        public static int fastscroll_minimum_range = 2131099794;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131099802;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131099803;
        public static int item_touch_helper_swipe_escape_velocity = 2131099804;

        private dimen() {}
    }

    public static final class attr {
        public static int fastScrollEnabled = 2130903538;
        public static int fastScrollHorizontalThumbDrawable = 2130903539;
        public static int fastScrollHorizontalTrackDrawable = 2130903540;
        public static int fastScrollVerticalThumbDrawable = 2130903541;
        public static int fastScrollVerticalTrackDrawable = 2130903542;
        public static int layoutManager = 2130903701;
        public static int recyclerViewStyle = 2130904024;
        public static int reverseLayout = 2130904031;
        public static int spanCount = 2130904096;
        public static int stackFromEnd = 2130904111;

        private attr() {}
    }
}
