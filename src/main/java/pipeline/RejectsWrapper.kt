/*
 * Predicate true for any element that is not a FunctionHolder.
 */
package pipeline

object RejectsWrapper : Function1<Modifier.Element, Boolean> {
    override fun invoke(element: Modifier.Element): Boolean = element !is FunctionHolder
}
