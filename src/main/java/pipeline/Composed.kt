/*
 * Chains two modifiers: apply folds the elements of first and then second, and matches holds only
 * when both match. toString lists every element name in brackets through JoinNames.
 */
package pipeline

class Composed(val first: Modifier, val second: Modifier) : Modifier {
    override fun <R> apply(initial: R,
                           operation: (R, Modifier.Element) -> R): R =
        second.apply(first.apply(initial, operation), operation)

    override fun matches(predicate: (Modifier.Element) -> Boolean): Boolean =
        first.matches(predicate) && second.matches(predicate)

    override fun equals(other: Any?): Boolean =
        other is Composed && first == other.first && second == other.second

    override fun hashCode(): Int = first.hashCode() + 31 * second.hashCode()

    override fun toString(): String = "[" + apply("", JoinNames) + "]"
}
