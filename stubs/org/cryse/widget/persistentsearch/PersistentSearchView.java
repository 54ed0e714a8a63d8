// Stand-in for PersistentSearchView (org.cryse.widget.persistentsearch), which is not served here:
// a FrameLayout built in code (no resources) holding a search box (EditText) between a home
// button and clear / microphone buttons, with suggestion rows under it. openSearch shows it
// (revealed from the menu item given to setStartPositionFromMenuItem) and starts editing;
// closeSearch hides it. The SearchListener hears edit open/close, term changes, searches (IME
// search action, a picked suggestion, voice results), clears, back presses and exit.
package org.cryse.widget.persistentsearch;

import android.animation.Animator;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

public class PersistentSearchView extends FrameLayout {

    private static final int MAX_SUGGESTIONS = 5;

    public interface SearchListener {
        void onSearchEditOpened();

        void onSearchEditClosed();

        /** Return true when the back press is handled. */
        boolean onSearchEditBackPressed();

        void onSearchExit();

        void onSearchTermChanged(String term);

        void onSearch(String query);

        /** Return true when the pick is handled; otherwise its value is searched. */
        boolean onSuggestion(SearchItem searchItem);

        void onSearchCleared();
    }

    public interface HomeButtonListener {
        void onHomeButtonClick();
    }

    private final EditText editText;
    private final ImageButton clearButton;
    private final ImageButton micButton;
    private final LinearLayout suggestionList;

    private SearchListener searchListener;
    private HomeButtonListener homeButtonListener;
    private SearchSuggestionsBuilder suggestionBuilder;
    private VoiceRecognitionDelegate voiceRecognitionDelegate;

    private boolean editing;
    private int[] startPosition;

    public PersistentSearchView(Context context) {
        this(context, null);
    }

    public PersistentSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);

        ImageButton homeButton = button(context, android.R.drawable.ic_menu_search);
        homeButton.setOnClickListener(v -> onHomeButton());
        bar.addView(homeButton);

        editText = new EditText(context) {
            @Override
            public boolean onKeyPreIme(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && editing && searchListener != null && searchListener.onSearchEditBackPressed()) {
                    return true;
                }
                return super.onKeyPreIme(keyCode, event);
            }
        };
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
                return true;
            }
            return false;
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                startEditing();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String term = s.toString();
                updateButtons();
                if (searchListener != null) {
                    searchListener.onSearchTermChanged(term);
                }
                updateSuggestions();
            }
        });
        bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        clearButton = button(context, android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setOnClickListener(v -> clearSearch());
        bar.addView(clearButton);

        micButton = button(context, android.R.drawable.ic_btn_speak_now);
        micButton.setOnClickListener(v -> {
            if (voiceRecognitionDelegate != null) {
                voiceRecognitionDelegate.onStartVoiceRecognition();
            }
        });
        bar.addView(micButton);

        column.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        suggestionList = new LinearLayout(context);
        suggestionList.setOrientation(LinearLayout.VERTICAL);
        column.addView(suggestionList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        updateButtons();
    }

    private static ImageButton button(Context context, int icon) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(icon);
        button.setBackgroundColor(0);
        return button;
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setHomeButtonListener(HomeButtonListener listener) {
        this.homeButtonListener = listener;
    }

    public void setSuggestionBuilder(SearchSuggestionsBuilder builder) {
        this.suggestionBuilder = builder;
        updateSuggestions();
    }

    public void setVoiceRecognitionDelegate(VoiceRecognitionDelegate delegate) {
        this.voiceRecognitionDelegate = delegate;
        updateButtons();
    }

    /** The next openSearch reveals the view from the centre of this view (the menu item). */
    public void setStartPositionFromMenuItem(View menuItem) {
        if (menuItem == null) {
            return;
        }
        int[] location = new int[2];
        menuItem.getLocationInWindow(location);
        startPosition = new int[] {
            location[0] + menuItem.getWidth() / 2, location[1] + menuItem.getHeight() / 2
        };
    }

    public boolean isEditing() {
        return editing;
    }

    public void openSearch() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            post(this::reveal);
        }
        startEditing();
    }

    public void closeSearch() {
        if (getVisibility() == View.GONE) {
            return;
        }
        if (editing) {
            stopEditing();
        }
        setVisibility(View.GONE);
        if (searchListener != null) {
            searchListener.onSearchExit();
        }
    }

    /** Stops editing; with an empty search box the search is closed too. */
    public void cancelEditing() {
        if (!editing) {
            return;
        }
        if (editText.getText().length() == 0) {
            closeSearch();
        } else {
            stopEditing();
        }
    }

    /** Puts the best voice match into the search box and searches it. */
    public void populateEditText(List<String> matches) {
        if (matches == null || matches.isEmpty()) {
            return;
        }
        openSearch();
        editText.setText(matches.get(0));
        editText.setSelection(editText.getText().length());
        search();
    }

    private void onHomeButton() {
        if (editing) {
            cancelEditing();
        } else if (homeButtonListener != null) {
            homeButtonListener.onHomeButtonClick();
        }
    }

    private void startEditing() {
        if (editing) {
            return;
        }
        editing = true;
        editText.requestFocus();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
        updateSuggestions();
        if (searchListener != null) {
            searchListener.onSearchEditOpened();
        }
    }

    private void stopEditing() {
        editing = false;
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
        updateSuggestions();
        if (searchListener != null) {
            searchListener.onSearchEditClosed();
        }
    }

    private void search() {
        String query = editText.getText().toString();
        if (searchListener != null) {
            searchListener.onSearch(query);
        }
        if (editing && !query.isEmpty()) {
            stopEditing();
        }
    }

    private void clearSearch() {
        editText.setText("");
        if (searchListener != null) {
            searchListener.onSearchCleared();
        }
        startEditing();
    }

    private void updateButtons() {
        boolean empty = editText.getText().length() == 0;
        clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        boolean voice = voiceRecognitionDelegate != null && voiceRecognitionDelegate.isVoiceRecognitionAvailable();
        micButton.setVisibility(empty && voice ? View.VISIBLE : View.GONE);
    }

    private void updateSuggestions() {
        suggestionList.removeAllViews();
        if (!editing || suggestionBuilder == null) {
            return;
        }
        String term = editText.getText().toString();
        Collection<SearchItem> items = term.isEmpty()
                ? suggestionBuilder.buildEmptySearchSuggestion(MAX_SUGGESTIONS)
                : suggestionBuilder.buildSearchSuggestion(MAX_SUGGESTIONS, term);
        if (items == null) {
            return;
        }
        int padding = editText.getPaddingLeft();
        for (SearchItem item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> onSuggestionClicked(item));
            suggestionList.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onSuggestionClicked(SearchItem item) {
        if (searchListener != null && searchListener.onSuggestion(item)) {
            return;
        }
        editText.setText(item.getValue());
        editText.setSelection(editText.getText().length());
        search();
    }

    private void reveal() {
        if (startPosition == null || !isAttachedToWindow() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        int x = startPosition[0] - location[0];
        int y = startPosition[1] - location[1];
        float radius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        Animator animator = ViewAnimationUtils.createCircularReveal(this, x, y, 0, radius);
        animator.start();
    }
}
