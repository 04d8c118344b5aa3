/*
 * Finds character boundaries in a fixed text using the platform character BreakIterator, answering
 * forward and backward offset queries.
 */
package app.text.segment;

import java.text.BreakIterator;

public final class CharacterBoundaryFinder extends G3.g_2 {
    public final BreakIterator iterator;

    public CharacterBoundaryFinder(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        // The iterator works on a String snapshot, so later edits to a mutable CharSequence are
        // not seen.
        characterInstance.setText(charSequence.toString());
        this.iterator = characterInstance;
    }

    @Override // G3.g_2
    public final int G(int offset) {
        // Returns BreakIterator.DONE when no boundary follows offset.
        return this.iterator.following(offset);
    }

    @Override // G3.g_2
    public final int I(int offset) {
        return this.iterator.preceding(offset);
    }
}
