/*
 * Fold step that joins element strings with commas and no leading separator.
 */
package pipeline

object JoinNames : Function2<String, Modifier.Element, String> {
    override fun invoke(acc: String, element: Modifier.Element): String {
        if (acc.isEmpty()) {
            return element.toString()
        }
        return "$acc, $element"
    }
}
