/*
 * Holds AVMediaListViewModel's class name as a string, annotated so code shrinkers keep it matched
 * to the class.
 */
package ms.dev.medialist.listview;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class VideoListViewModelKeys {
    @KeepFieldType
    static AVMediaListViewModel viewModelType;
    public static String viewModelClassName = "ms.dev.medialist.listview.AVMediaListViewModel";
}
