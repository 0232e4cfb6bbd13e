/*
 * Supplies a new CartogramAdapter wired to NoopCartogramClick on each invoke.
 */
package app.comment2

object AdapterFactory : Function0<CartogramAdapter> {
    override fun invoke() = CartogramAdapter( onClickLister =  NoopCartogramClick)
}
