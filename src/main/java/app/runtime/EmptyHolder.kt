/*
 * Declares a stateless singleton object with no members.
 */
package app.runtime

object EmptyHolder
