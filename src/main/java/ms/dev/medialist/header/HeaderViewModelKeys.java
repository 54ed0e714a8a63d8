/*
 * Holds HeaderViewModel's class name as a string, annotated so shrinking tools keep the string
 * matched to the class.
 */
package ms.dev.medialist.header;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class HeaderViewModelKeys {
    @KeepFieldType
    static HeaderViewModel viewModelType;
    public static String viewModelClassName = "ms.dev.medialist.header.HeaderViewModel";
}
