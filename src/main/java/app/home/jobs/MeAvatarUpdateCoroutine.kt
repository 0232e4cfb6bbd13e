package app.home.jobs

import android.graphics.Bitmap
import app.ui.binding.MeFragmentBinding

class MeAvatarUpdateCoroutine(private val avatar: Bitmap?, private val binding: MeFragmentBinding, private val nickname: String) {
    fun run() {
        // Without an avatar image the nickname text is shown instead
        if(avatar == null){
            binding.text7.text = nickname
        }else{
            // The nickname text is cleared so it does not show alongside the avatar.
            binding.text7.text = ""
            binding.avatar.setImageBitmap(avatar)
        }
    }
}
