/*
 * Declares More-screen inputs: binding user info with a login count and optional refresh, plus a
 * wallet click.
 */
package kr.fenmenix.app.t3.ui.more

interface MoreView2 {
    fun bindUserInfo(loginCount: Int, refresh: Boolean = false)
    fun clickWallet()
}
