package app.fragment.container

import androidx.fragment.app.Fragment

/**
 * Represents an exception associated with a fragment.
 */
abstract class FragmentException(
    val fragment: Fragment,
    message: String
) : RuntimeException(message)
