package search

import org.cryse.widget.persistentsearch.SearchItem
import org.cryse.widget.persistentsearch.SearchSuggestionsBuilder

/** The header's search offers no suggestions: results come when the query is submitted. */
class SuggestionBuilder : SearchSuggestionsBuilder {
    override fun buildEmptySearchSuggestion(maxCount: Int): Collection<SearchItem> = emptyList()

    override fun buildSearchSuggestion(maxCount: Int, query: String): Collection<SearchItem> = emptyList()
}
