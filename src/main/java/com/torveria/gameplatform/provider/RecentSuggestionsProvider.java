package com.torveria.gameplatform.provider;

import android.content.SearchRecentSuggestionsProvider;

public class RecentSuggestionsProvider extends SearchRecentSuggestionsProvider {

    public final static String AUTHORITY = "com.torveria.search.suggestions";

    public final static int MODE = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES;

    /**
     * AUTHORITY and MODE must match the manifest entry and every SearchRecentSuggestions that
     * writes here.
     */
    public RecentSuggestionsProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
