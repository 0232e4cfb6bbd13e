/*
 * Combines a stack-trace trimmer that collapses long runs of a repeated frame block with static
 * election helpers. The helpers read and write an election flag held inside the AuthModel JSON
 * saved in MMKV under key_auth_model. Every getter re-reads and re-parses that JSON on each call.
 * The colour, icon and US checks all derive from the flag, and only the value "US" maps to
 * resources.
 */
package app.election

import app.cartogram.ElectionStyles
import json.GsonProvider
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.election.ElectionCartogramInfo
import com.telrenia.android.localnews.model.election.ElectoralCollegeVote
import com.tencent.mmkv.MMKV
import app.network.api.UserCenter
import java.util.HashMap

class ElectionStyleHelper : StackTraceTrimmer {
    @Suppress("UNCHECKED_CAST")
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last visited; when a frame recurs, the
        // distance back to that index is taken as the length of a candidate repeating block.
        val lastIndexes = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var size = 0
        var repeatCount = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndexes[element]
            // the block between the previous occurrence and this one repeats right here
            var repeated = false
            if (previousIndex != null) {
                val length = index - previousIndex
                if (index + length <= elements.size) {
                    repeated = true
                    for (offset in 0 until length) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                }
            }
            val next: Int
            if (previousIndex != null && repeated) {
                val length = index - previousIndex
                // a repeated block is copied only while it has appeared fewer than 10 times in a row
                if (repeatCount < 10) {
                    System.arraycopy(elements, index, trimmed, size, length)
                    size += length
                    repeatCount++
                }
                // Skips the whole block whether or not it was copied. Trace for A,B,A,B,…: A and B
                // are copied singly, the block at index 2 matches the one at 0 and is copied, and
                // repeatCount becomes 2. The first occurrence plus nine repeats are kept, and
                // later repeats are dropped until a non-repeating frame resets the count.
                next = index + length - 1
            } else {
                trimmed[size] = elements[index]
                size++
                repeatCount = 1
                next = index
            }
            lastIndexes[element] = index
            index = next + 1
        }
        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(trimmed, 0, result, 0, size)
        // The unchecked cast holds because the first size slots were all filled from elements;
        // when nothing was dropped, the input array itself is returned.
        return if (size < elements.size) result as Array<StackTraceElement> else elements
    }

    companion object {
        @JvmStatic
        fun getElectionFlag(): String? {
            // Any exception from reading MMKV or from Gson parsing is caught, so the flag is null
            // whenever no readable model is stored.
            val authModel = try {
                var json = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (saved != null) {
                        json = saved
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonProvider.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            return authModel?.electionFlag
        }

        @JvmStatic
        fun setElectionFlag(flag: String?) {
            if (getElectionFlag() == flag) {
                return
            }

            val authModel = try {
                var json = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (saved != null) {
                        json = saved
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonProvider.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }

            // With no stored model the new flag is silently not saved, so a later getElectionFlag
            // still returns null.
            if (authModel != null) {
                authModel.electionFlag = flag
                UserCenter.saveAuthModel(authModel)
            }
        }

        @JvmStatic
        fun getElectionRedColor(): Int? =
            when(getElectionFlag()) {
                "US" -> R.color.election_red
                else -> null
            }

        @JvmStatic
        fun getElectionBlueColor(): Int? =
            when(getElectionFlag()) {
                "US" -> R.color.election_blue
                else -> null
            }

        @JvmStatic
        fun getElectionIconRes(): Int? =
            when(getElectionFlag()) {
                "US" -> R.drawable.us_vote
                else -> null
            }

        @JvmStatic
        fun isUsElection(): Boolean = getElectionFlag() == "US"

        @JvmStatic
        fun createCartogramInfo(partyId: Int, vote: ElectoralCollegeVote): ElectionCartogramInfo {
            // Label and colour come from ElectionStyles for the party id, and the vote is attached
            // as info on the new object.
            return ElectionCartogramInfo(ElectionStyles.labelOf(partyId), ElectionStyles.colorOf(partyId)).also { it.info = vote }
        }
    }
}
