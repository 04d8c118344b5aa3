/*
 * Marker type that joins Set with k4.a_2 and declares no members.
 */
package collection.view;

import java.util.Collection;
import java.util.Set;

public interface ReadOnlySet extends Set, Collection, k4.a_2 {}
