package app.resources

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Dialog base that builds its view from createBinding and drops the binding when the view is
 * destroyed.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    private val recreateKey = "recreate_show"
    var binding: T? = null
    protected var dismissListener: Dismissible? = null
    var shownOnce: Boolean = false
    var recreated: Boolean = false
    var dismissing: Boolean = false

    abstract fun createBinding(): T
    open fun initViews() {}
    open fun initListeners() {}

    open fun onBindingReady() {}

    /** Subclasses register their activity-result launchers here; it runs in onCreate. */
    open fun registerResultLauncher() {}

    /** Runs in onDestroyView while the binding is still set. */
    open fun onDestroyBinding() {}

    fun setDialogTheme(theme: Int) = setStyle(STYLE_NORMAL, theme)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding()
        onBindingReady()
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.DialogTheme)
        registerResultLauncher()
        try {
            // A dialog restored from saved state is dismissed unless recreated was true when
            // saved; recreated defaults to false, so restored dialogs close by default.
            recreated = savedInstanceState?.getBoolean(recreateKey) == true
            if (!recreated && savedInstanceState != null) {
                dismiss()
            }
        }catch (e : Throwable) {
             e.printStackTrace()
        }
    }

    /** The dialog's back key: cancels the dialog unless it is set not cancelable; a dialog that must stay open overrides it. */
    open fun onBackPressed() {
        if (isCancelable) dialog?.cancel()
    }

    /** Frees what the dialog holds; runs in onDestroyView. */
    open fun release() {}

    override fun onDestroyView() {
        release()
        onDestroyBinding()
        binding = null
        super.onDestroyView()
    }

    /**
     * A touch outside and back cancel the dialog while it is cancelable.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // The back key goes to onBackPressed, which cancels a cancelable dialog by default.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val win = requireDialog().window
        if (win != null ) {
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Transparent status bar, drawn by the window because of the flag above.
            win.statusBarColor = 0x00000000
        }
        initViews()
        setInsetsListener()
        initListeners()
    }

    /** Hook for a dialog that follows the window insets (e.g. keeps its input above the keyboard); run after initViews. */
    open fun setInsetsListener() {}

    /**
     * Removes this fragment at once before adding it under the tag; any exception is swallowed, so
     * show can return without the dialog appearing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.remove(this).commitNowAllowingStateLoss()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }catch (e : Throwable) {
        }
    }

    /**
     * The tag is the class name, so it is shared by every instance of one dialog class.
     */
    open fun showDefault(fragmentManager: FragmentManager) {
        show(
            fragmentManager,
            this@BaseDialogFragment::class.java.toString()
        )
    }

    open fun show(fragmentManager: FragmentManager) = onShow(fragmentManager)

    /** The show hook: dialogs that stamp or log their show override it and call super. */
    open fun onShow(fragmentManager: FragmentManager) = showDefault(fragmentManager)

    open fun showDialog(fragmentManager: FragmentManager) = showDefault(fragmentManager)

    fun dismissDialog() = dismissAllowingStateLoss()

    fun showWithDismissListener(fragmentManager: FragmentManager, onDismiss: Dismissible) {
        this.dismissListener = onDismiss
        showDefault(fragmentManager)
    }

    /**
     * The listener runs after the framework's dismiss handling, whatever caused the dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.dismiss()
    }

    /**
     * Final so subclasses cannot drop the recreated flag that onCreate reads back.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(recreateKey, recreated)
    }
}
