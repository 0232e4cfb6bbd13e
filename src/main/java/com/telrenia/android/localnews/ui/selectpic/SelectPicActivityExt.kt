/*
 * Extension functions on SelectPicActivity for the album picker. They share albumAdapter,
 * selectedAlbumPath and mBinding, which is cast to FeedListBinding. setImagePaths fills the album
 * list. The click handlers change the selected album or show and hide the list. The permission
 * callback starts image loading once every permission is granted. Otherwise it shows a dialog or
 * closes the screen.
 */
package com.telrenia.android.localnews.ui.selectpic

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.permission.PermissionCallback
import app.ui.binding.FeedListBinding
import app.ui.callback.PermissionDialogCallback
import app.ui.dialog.ReadMediaImagesPermissionDialog
import app.util.Analytics
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.launch
import java.io.File

/**
 * This reattaches the adapter and replaces all of its items, so the whole list redraws. It returns
 * the binding.
 */
suspend fun SelectPicActivity.setImagePaths(pathList: List<Triple<String, Uri, Int>>) = (mBinding as FeedListBinding).also { binding ->
    albumAdapter.apply {
        binding.listAlbum.adapter = this
        items.clear()
        items.addAll(pathList)
        this.notifyDataSetChanged()
    }
}

// Selects the album of the clicked item and closes the album list
fun SelectPicActivity.onAlbumClick(item: SelectPicActivity.AlbumItem): (View) -> Unit = {
    val path = item.path
    selectedAlbumPath = path
    albumAdapter.notifyDataSetChanged()
    if (path.isEmpty()) {
        (mBinding as FeedListBinding).tvAlbumName.setText(R.string.App_Post_27)
    } else {
        (mBinding as FeedListBinding).tvAlbumName.text = File(path).name
    }
    showAlbumList(false)
    refreshPictures()
}

/**
 * Each tap flips the album list between visible and hidden.
 */
fun SelectPicActivity.onAlbumTitleClick(binding: FeedListBinding): (View) -> Unit = {
    if (binding.listAlbum.visibility == View.VISIBLE) {
        showAlbumList(false)
    } else {
        showAlbumList(true)
    }
}

fun SelectPicActivity.createPermissionCallback(alreadyGranted: Boolean): PermissionCallback =
    object : PermissionCallback {
        override fun onDenied(permissions: List<String>, never: Boolean) {
            // never is true when the user blocked further prompts, so a dialog is shown instead. A
            // plain denial closes the picker.
            if (never) {
                val dialog = ReadMediaImagesPermissionDialog()
                dialog.showDialog(supportFragmentManager, PermissionDialogCallback(this@createPermissionCallback))
            } else {
                finish()
            }
        }

        override fun onGranted(permissions: List<String>, all: Boolean) {
            // A partial grant does nothing, so images load only after every requested permission
            // is granted.
            if (all) {
                // The event is logged only when the permission was not held before this request.
                if (!alreadyGranted) {
                    Analytics.logEvent("Gallery_Permisson_Get")
                }
                // Loading runs in lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                lifecycleScope.launch { loadImage() }
            }
        }
    }
