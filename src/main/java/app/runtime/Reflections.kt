/*
 * An empty class implementing the annotated-element interface, with an empty companion object.
 */
package app.runtime

import kotlin.reflect.KAnnotatedElement as ReflectedElement

class Reflections : ReflectedElement
{
    companion object
}
