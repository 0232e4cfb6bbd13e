/*
 * Empty-state view for the election discussion list. On creation it inflates its layout into
 * itself and reads a JSON auth model stored in MMKV. The icon is set only when that model's
 * electionFlag is "US". The host wires the action tip's click through setActionView.
 */
package election

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ElectionDiscussEmptyBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import json.GsonProvider
import app.util.setThrottledClickListener

class ElectionDiscussEmptyView(context: Context) : FrameLayout(context) {

    private val binding: ElectionDiscussEmptyBinding

    init {
        binding = ElectionDiscussEmptyBinding.inflate(LayoutInflater.from(context), this, true)
        // The MMKV read and the Gson parse are both guarded, so any failure leaves authModel null
        // instead of throwing from the constructor.
        val authModel = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        // Resource 0 clears the image, so a null model or any other flag shows no icon.
        binding.emptyIcon.setImageResource(if (authModel?.electionFlag == "US") R.drawable.vote_notify else 0)
    }

    fun setActionView(onclickListener: () -> Unit) {
        binding.actionTip.setThrottledClickListener {
            onclickListener()
        }
    }
}
