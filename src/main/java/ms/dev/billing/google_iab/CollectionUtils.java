/*
 * Copies a collection into a new unmodifiable list in iteration order, rejecting null elements.
 */
package ms.dev.billing.google_iab;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CollectionUtils {
  public static List toUnmodifiableList(Collection collection) {
    List arrayList = new ArrayList(collection.size());
    for (Object obj : collection) {
      // A null element throws NullPointerException before anything is returned, so no partial list
      // escapes.
      Objects.requireNonNull(obj);
      arrayList.add(obj);
    }
    return Collections.unmodifiableList(arrayList);
  }
}
