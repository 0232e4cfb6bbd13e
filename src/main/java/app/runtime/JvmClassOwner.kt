package app.runtime

import reflection.DeclarationContainer

/**
 * ReflectionClassRef bases its equality and hash code on this class.
 */
interface JvmClassOwner : DeclarationContainer { val jClass: Class<*> }
