// Stand-in for PersistentSearchView's suggestion source, which is not served here: gives the rows
// shown under the search box, for an empty box and for a typed query.
package org.cryse.widget.persistentsearch;

import java.util.Collection;

public interface SearchSuggestionsBuilder {

    Collection<SearchItem> buildEmptySearchSuggestion(int maxCount);

    Collection<SearchItem> buildSearchSuggestion(int maxCount, String query);
}
