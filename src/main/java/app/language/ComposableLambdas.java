/*
 * Holds three shared composable lambdas, each created once in the static initializer by wrapping a
 * content object in a ComposableLambdaImpl with a fixed key and tracking turned off.
 */
package app.language;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {
    public static final ComposableLambda fallbackLambda;
    public static final ComposableLambda languageSearchLambda;
    public static final ComposableLambda searchIconLambda;

    static {
        SearchBarContent languageSearch = SearchBarContent.LANGUAGE_SEARCH;
        // Both search lambdas use the same SearchBarContent class and differ only in kind: 0
        // renders the label text and 1 renders the icon.
        languageSearchLambda = new ComposableLambdaImpl(827383328, false, languageSearch);
        SearchBarContent searchIcon = SearchBarContent.SEARCH_ICON;
        searchIconLambda = new ComposableLambdaImpl(1924701217, false, searchIcon);
        FallbackContent fallbackContent = FallbackContent.INSTANCE;
        fallbackLambda = new ComposableLambdaImpl(-259673992, false, fallbackContent);
    }
}
