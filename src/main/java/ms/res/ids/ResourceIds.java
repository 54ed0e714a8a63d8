/*
 * Attribute array and index for reading the ViewPager2 orientation from a TypedArray.
 */
package ms.res.ids;

public final class ResourceIds {
    private ResourceIds() {}

    public static final class ViewPager2Attrs {
        public static final int[] ViewPager2 = new int[]{
            android.R.attr.orientation
        };

        /**
         * Must equal the position of orientation in the array above.
         */
        public static final int ViewPager2_android_orientation = 0;

        private ViewPager2Attrs() {}
    }
}
