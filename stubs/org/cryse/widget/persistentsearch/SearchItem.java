// Stand-in for PersistentSearchView's SearchItem (org.cryse.widget.persistentsearch), which is not
// served here: one suggestion row, its shown title and the query it stands for.
package org.cryse.widget.persistentsearch;

public class SearchItem {

    private final String title;
    private final String value;

    public SearchItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
