/*
 * Runs the profile edit screen. init fills the fields from UserCenter and wires up the photo
 * picker and the save button, and two LiveData observers carry a save through its steps. On
 * success, a photo answer stores the url, clears photoFile and asks the view model for the
 * nickname update; on failure it closes the dialog and shows the message. The nickname answer
 * always closes the dialog, and on success it finishes the screen. photoFile holds the picked copy
 * until a photo save succeeds.
 */
package com.telrenia.android.localnews.ui.modifynickname

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.callback2.TokenFetchListener
import app.network.api.UserCenter
import app.news.list.BaseNotifyActivity
import app.ui.binding.ActivityModifyNickNameBinding
import app.ui.dialog.AppealViewModel
import app.util.setThrottledClickListener
import app.util.showLoadingMessage
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.modifynickname.userinfo.UpLoadPhotoCoroutine
import ui.modifynickname.userinfo.UserInfoViewModel

/**
 * Edits the signed-in user's nickname and photo. A picked photo is copied into the cache and
 * uploaded on save (UpLoadPhotoCoroutine), then the nickname is saved; the user record is updated
 * from each successful answer.
 */
class ModifyNickNameActivity : BaseNotifyActivity<ActivityModifyNickNameBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ModifyNickNameActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Closes the waiting dialog of a save. */
        fun hideLoading(activity: ModifyNickNameActivity) {
            // The isShowing check means a call made when no dialog is up does nothing.
            if (activity.loadingDialog.isShowing) activity.loadingDialog.dismissDialog()
        }
    }

    val viewModel by viewModels<UserInfoViewModel>()
    var photoFile: File? = null
    /**
     * Created on first use, so one dialog instance serves every save on this screen.
     */
    private val loadingDialog by lazy { AppealViewModel() }

    // The picker answers (isOriginal, uri); TokenFetchListener hands a picked uri to uploadAvatar.
    private val picLauncher = registerForActivityResult(SelectPicActivity.SingleContract()) { result ->
        TokenFetchListener(this).onActivityResult(result)
    }

    override fun createBinding(parent: ViewGroup?): ActivityModifyNickNameBinding =
        ActivityModifyNickNameBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        setToolbarTitle(getString(R.string.App_Home_Me))
        val user = UserCenter.getUser()
        binding.nickName.setText(user?.name.orEmpty())
        // With no user, or no photo url, the layout's own avatar image stays in place.
        if (!user?.photo.isNullOrEmpty()) {
            Glide.with(binding.ivAvatar).load(user?.photo).circleCrop().into(binding.ivAvatar)
        }
        binding.ivAvatar.setThrottledClickListener { picLauncher.launch(false) }
        binding.tvSave.setThrottledClickListener { save() }

        // The photo step chains into the nickname step. The nickname is read from the field again
        // here, at the time the answer arrives, not at the time of the tap.
        viewModel.photoResult.observe(this) { (success, messageRes, url) ->
            if (success) {
                UserCenter.getUser()?.let {
                    it.photo = url
                    UserCenter.updateUser(it)
                }
                photoFile = null
                viewModel.updateUserInfo(binding.nickName.text.toString())
            } else {
                hideLoading(this)
                showLoadingMessage(getString(messageRes))
            }
        }
        viewModel.nickNameResult.observe(this) { (success, messageRes, name) ->
            hideLoading(this)
            if (success) {
                UserCenter.getUser()?.let {
                    it.name = name
                    UserCenter.updateUser(it)
                }
                finish()
            } else {
                showLoadingMessage(getString(messageRes))
            }
        }
    }

    /** Copies the picked picture into the cache and shows it; it is uploaded on save. */
    suspend fun uploadAvatar(result: Pair<*, *>, uri: Uri) {
        // The copy runs on the IO dispatcher. Every pick writes the same cache file, so a new pick
        // replaces the previous one.
        val file = withContext(Dispatchers.IO) {
            File(cacheDir, "avatar_upload").also { target ->
                contentResolver.openInputStream(uri)?.use { input ->
                    target.outputStream().use { input.copyTo(it) }
                }
            }
        }
        // An empty file leaves photoFile and the avatar as they were. This happens, for example,
        // when openInputStream returned null and nothing was copied.
        if (file.length() == 0L) return
        photoFile = file
        Glide.with(binding.ivAvatar).load(file).circleCrop().into(binding.ivAvatar)
    }

    private fun save() {
        // A blank nickname stops the save before any dialog is shown or any upload starts.
        if (binding.nickName.text.isNullOrBlank()) return
        // The dialog stays up until one of the observers closes it.
        if (!loadingDialog.isShowing) loadingDialog.showDefault(supportFragmentManager)
        lifecycleScope.launch { UpLoadPhotoCoroutine(this@ModifyNickNameActivity).run() }
    }
}
