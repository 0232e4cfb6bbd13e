/*
 * Default category entry with an icon, an id and an ordering weight.
 */
package com.telrenia.android.localnews.model

data class DefaultCategoryBean(
    val name: String,
    val iconRes: Int,
    val categoryId: Int,
    val orderWeight: Int
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var check: Boolean = false
}
