// Stand-in for androidx.recyclerview:recyclerview-selection (ItemDetailsLookup), which is not
// served here: the item details (position and selection key) a row reports.
package androidx.recyclerview.selection;

import androidx.annotation.Nullable;

public abstract class ItemDetailsLookup<K> {

    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        @Nullable
        public abstract K getSelectionKey();
    }
}
