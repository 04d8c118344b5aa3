package app.component

import androidx.core.splashscreen.SplashScreen
import com.tordator.app.MainActivity

/**
 * Keeps the splash screen of [MainActivity] up; captured is the activity.
 */
public class ComponentAdapter(private val captured: Any) :
    SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean {
        // The splash stays up until the view model has a non-null state.
        return (captured as MainActivity).viewModel.state.value == null
    }
}
