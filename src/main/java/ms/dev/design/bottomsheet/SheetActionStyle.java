/*
 * Three visual styles for a sheet action, with all constants also exposed as a Kotlin EnumEntries
 * list built once from values().
 */
package ms.dev.design.bottomsheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SheetActionStyle {
    Default,
    Destructive,
    Disabled;

    private static final EnumEntries<SheetActionStyle> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SheetActionStyle> getEntries() {
        return entries;
    }
}
