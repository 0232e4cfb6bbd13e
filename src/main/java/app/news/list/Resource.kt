/*
 * Single-use wrapper: the first consumeContent returns the content and every later call returns
 * null, while content itself stays readable.
 */
package app.news.list

/**
 * 只能通过[consumeContent]消费一次的内容
 */
class Resource<T> constructor(val content: T) {
    private var handled: Boolean = false

    fun consumeContent(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    override fun toString(): String {
        return "hasBeenHandled $handled"
    }
}
