/*
 * Extends Function with an arity count; Lambda sets it through its constructor.
 */
package app.runtime

interface FunctionWithArity<R> : Function<R> { val arity: Int }
