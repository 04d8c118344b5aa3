package app.language;

import g0.a_2;

/**
 * Each lambda wraps a shared content instance under its own fixed key, which must stay stable for
 * composition.
 */
public abstract class ComposableLambdas {
    public static final a_2 fallbackLambda;
    public static final a_2 languageSearchLambda;
    public static final a_2 searchIconLambda;

    static {
        SearchBarContent languageSearch = SearchBarContent.LANGUAGE_SEARCH;
        languageSearchLambda = new a_2(827383328, languageSearch, false);
        SearchBarContent searchIcon = SearchBarContent.SEARCH_ICON;
        searchIconLambda = new a_2(1924701217, searchIcon, false);
        FallbackContent fallbackContent = FallbackContent.INSTANCE;
        fallbackLambda = new a_2(-259673992, fallbackContent, false);
    }
}
