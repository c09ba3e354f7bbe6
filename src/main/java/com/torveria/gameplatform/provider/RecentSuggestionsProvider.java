package com.torveria.gameplatform.provider;

import android.content.SearchRecentSuggestionsProvider;

public class RecentSuggestionsProvider extends SearchRecentSuggestionsProvider {

    public final static String AUTHORITY = "com.torveria.search.suggestions";

    public final static int MODEL = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES;

    /**
     * AUTHORITY and MODEL must match the manifest entry and every SearchRecentSuggestions that
     * writes here.
     */
    public RecentSuggestionsProvider() {
        setupSuggestions(AUTHORITY, MODEL);
    }
}
