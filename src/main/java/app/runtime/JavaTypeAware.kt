package app.runtime

import java.lang.reflect.Type
import reflection.ReflectedType

/**
 * Pairs the reflected type with its java.lang.reflect.Type form.
 */
interface JavaTypeAware : ReflectedType { val javaType: Type }
