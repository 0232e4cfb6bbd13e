/*
 * Masks user ids for display and screens comment text before it is posted. validateComment runs
 * its checks in a fixed order. The first check that fails shows its message through
 * showLoadingView and returns false, so the user only ever sees one message at a time.
 */
package app.util

import com.telrenia.android.localnews.jp.R

object AnonymousNameUtils {

    /**
     * Prefixes the masked digits with "U", for example 12345678 becomes "U12***78".
     */
    fun formatUserId(userId: Long): String {
        return "U${maskContent(userId.toString())}"
    }

    // keeps the first and last characters and masks the middle
    fun maskContent(content: String): String {
        return try {
            if (content.isNotEmpty() && content.length > 3) {
                // Longer than four characters keeps two at each end, so "123456" becomes
                // "12***56"; exactly four gives end = (4 - 3) / 2 = 0, so "abcd" becomes just
                // "***".
                val end = if (content.length > 4) 2 else (content.length - 3) / 2
                content.substring(0, end)
                    .plus("***")
                    .plus(content.substring(content.length - end))
            } else {
                // Empty strings and strings of up to three characters come back unchanged.
                content
            }
        } catch (e: Throwable) {
            // Any exception while slicing returns the input unmasked rather than failing the
            // caller.
            content
        }
    }

    fun validateComment(comments: String): Boolean {
        // Blank or whitespace-only text is rejected before any pattern checks run.
        if (comments.trim() == "") {
            showLoadingView(R.string.App_Comment_empty)
            return false
        }
        // a single word is only accepted when it is longer than one character and holds CJK or Southeast Asian script
        val commentList = comments.split(" ")
        if ((commentList.size == 1 && !(commentList[0].length > 1 && commentList[0].contains(
                Regex(pattern = "([\\u4e00-\\u9fa5]|[\\u3040-\\u30ff]|[\\uac00-\\ud7af]|[\\u0e00-\\u0e7f]|[\\u0e80-\\u0eff]|[\\u1000-\\u109f]|[\\u1780-\\u17ff])")
            )))
        ) {
            showLoadingView(R.string.App_Notice_Comment1)
            return false
        }
        // phone numbers, links and mail addresses
        if (comments.contains(Regex("\\d{10}")) ||
            listOf(
                ".com",
                "https",
                "gmail",
                "outlook",
                "email",
                "mail",
                "http",
                ".net",
                ".cn",
                ".mil",
                ".org",
                ".biz",
                ".xxx",
                ".idv",
                ".coop",
            ).any { comments.replace(" ", "").contains(it, true) }
        ) {
            // Triggered by ten consecutive digits in the raw text, or by any listed fragment found
            // case-insensitively once spaces are removed, so "G Mail" is caught too.
            showLoadingView(R.string.App_Notice_Comment2)
            return false
        }
        // words made of repeated letters or repeated letter groups
        val regex = Regex(".*([a-zA-Z]).*\\1{2,}.*([a-zA-Z]).*\\2.*")
        val repeatedGroupRegex = Regex("([a-z]{2,})\\1\\1")
        // Each space-separated word is tested whole: the first pattern needs a letter followed
        // later by two or more copies of it in a row and another letter that appears twice later
        // (e.g. "aaabb"); the second matches only words that are exactly one lowercase group of
        // two or more letters repeated three times (e.g. "hahaha", not "hahahax").
        if (comments.split(" ").any {
                it.matches(regex) || it.matches(repeatedGroupRegex)
            }
        ) {
            showLoadingView(R.string.App_Notice_Comment3)
            return false
        }
        val punctuationRegex = Regex(pattern = "\\p{Punct}+")
        // The whole comment must be ASCII punctuation to fail here, so "!!!" is rejected while
        // "ok!" is not.
        if (punctuationRegex.matches(input = comments)) {
            showLoadingView(R.string.App_Comment_Correct)
            return false
        }
        // Reached only when every earlier check passed.
        return true
    }
}
