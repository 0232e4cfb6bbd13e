/*
 * Builds the replacement for each regex match over HTML. A match becomes a play-button link whose
 * data-src is the first capture group. Its data-i comes from a shared counter that rises by one
 * per match, and its inline colours and label come from the constructor.
 */
package app.news.viewholder

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

class YoutubeLinkReplacer(
    val counter: Ref.IntRef,
    val playBackground: String,
    val textColor: String,
    val backgroundColor: String,
    val text: String,
) : Lambda<Any>(1),
    Function1<MatchResult, Any> {
    override fun invoke(match: MatchResult): String {
        val url = try {
            // If there is no capture group, or reading it throws, the link falls back to the
            // youtube.com home url.
            if (match.groups.size > 1) {
                match.groups[1]?.value
            } else {
                "https://www.youtube.com"
            }
        } catch (e: Exception) {
            "https://www.youtube.com"
        }
        // The counter's value is used before it is incremented. For example, a counter starting at
        // 0 gives data-i 0, 1 and 2 to three matches.
        return "<a class=\"btn-play\" data-src=\"$url\" data-i=\"${counter.element++}\" style=\"--play-bg:$playBackground;color:$textColor;background-color:$backgroundColor;\"><b>"+ text+"</b></a>"
    }
}
