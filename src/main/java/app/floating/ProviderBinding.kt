/*
 * Pairs a helper with its platform provider as a FloatingProvider; only the provider is kept as a
 * property.
 */
package app.floating

internal open class ProviderBinding<out F : FloatingHelper, out P : PlatformProvider<F>>(
    helper: F,
    val provider: P,
) : FloatingProvider
