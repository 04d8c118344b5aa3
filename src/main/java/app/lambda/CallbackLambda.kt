/*
 * Returns Unit from id 0 after calling K.l(w_2.a) when viewModel.K is not null; any other id
 * returns viewModel.Q0().not().
 */
package app.lambda

import A.V_2
import A.w_2

class CallbackLambda(
    val viewModel: V_2,
    val switchId: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (switchId) {
            0 -> {
                val requester = viewModel.K ?: return Unit
                requester.l(w_2.a)
                return Unit
            }
            else -> {
                viewModel.Q0().not()
            }
        }
    }
}
