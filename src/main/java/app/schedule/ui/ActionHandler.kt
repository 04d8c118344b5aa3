package app.schedule.ui

/**
 * Static action handler for callbacks that only need the action callback;
 * the argument (a Boolean change or a keyboard action scope) is ignored.
 */
internal class ActionHandler(private val onAction: () -> Unit) : Function1<Any?, Unit> {
    /**
     * The argument is dropped, so one handler fits any single-argument callback.
     */
    override fun invoke(argument: Any?) {
        onAction()
    }
}
