package billing

/** Told the outcome of a product query: success, and the products found (empty on failure). */
interface ProductQueryListener {
    fun onResult(success: Boolean, list: List<*>)
}
