/*
 * A declaration container that exposes its backing Java Class as jClass.
 */
package app.runtime

import kotlin.reflect.KDeclarationContainer as DeclarationContainer

interface JvmClassOwner : DeclarationContainer { val jClass: Class<*> }
