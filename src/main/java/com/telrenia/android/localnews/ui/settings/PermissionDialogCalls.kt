package com.telrenia.android.localnews.ui.settings

import android.view.View
import androidx.fragment.app.FragmentManager
import app.ui.dialog.LocationPermissionDialog

// The city screens ask for the location permission through LocationPermissionDialog under these
// names: confirm is its allow action, cancel its close action, open shows it.
fun LocationPermissionDialog.setOnConfirm(action: (View) -> Unit) = setCallListener(action)

fun LocationPermissionDialog.setOnCancel(action: (View) -> Unit) = setDismissListener(action)

fun LocationPermissionDialog.open(mgr: FragmentManager) = showDefault(mgr)

// The city search names the decoration's first decorated position skipCount (rows above it get no line).
var app.decoration.DividerDecoration.skipCount: Int
    get() = startPosition
    set(value) { startPosition = value }
