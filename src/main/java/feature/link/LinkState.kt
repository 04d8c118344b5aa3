package feature.link

/** What the link screen shows: [Disconnected], [Starting], [ConfirmAccount], [Connected] or [Failed]. */
interface LinkState

/** A link attempt has started; [checkValue] is shown once the server has answered. */
data class Starting(val checkValue: String? = null) : LinkState
