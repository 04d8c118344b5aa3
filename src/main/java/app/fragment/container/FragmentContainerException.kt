package app.fragment.container

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Represents an exception for adding a fragment to a container in an unsupported way.
 * A [kind] of 1 means the container is not a FragmentContainerView; any other value
 * means a <fragment> tag was used.
 */
class FragmentContainerException(
    fragment: Fragment,
    val container: ViewGroup,
    kind: Int
) : FragmentException(
    fragment,
    if (kind == 1) {
        "Attempting to add fragment $fragment to container $container " +
            "which is not a FragmentContainerView"
    } else {
        "Attempting to use <fragment> tag to add fragment $fragment to container $container"
    }
)
