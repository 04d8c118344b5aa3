/*
 * A LinkState holding an account and a check, where withCheck swaps only the check.
 */
package feature.link

data class Connected(val account: LinkedAccount, val check: LinkCheckState) : LinkState {
    fun withCheck(check: LinkCheckState): Connected = Connected(account, check)
}
