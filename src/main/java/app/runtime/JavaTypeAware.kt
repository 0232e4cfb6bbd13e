/*
 * A Kotlin type that also exposes its Java reflection Type.
 */
package app.runtime

import java.lang.reflect.Type
import kotlin.reflect.KType as ReflectedType

interface JavaTypeAware : ReflectedType { val javaType: Type }
