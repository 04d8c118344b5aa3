/*
 * A LinkState variant whose only data is one LinkedAccount.
 */
package feature.link

data class ConfirmAccount(val account: LinkedAccount) : LinkState
