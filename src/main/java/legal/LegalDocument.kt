/*
 * Lists the three legal documents the app can refer to: privacy, terms and AI privacy.
 */
package legal

enum class LegalDocument {
    PRIVACY,
    TERMS,
    AI_PRIVACY
}
