package app.resources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The binding exists only from onCreateView until onDestroyView and is null outside that span.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseFragment<T : ViewBinding> : Fragment() {
    var initialized: Boolean = false
    var binding: T? = null

    /** Runs [block] with the view's binding; does nothing while there is no view. */
    fun withBinding(block: (T) -> Unit) {
        binding?.let(block)
    }

    abstract fun createBinding(): T
    open fun initViews() {}
    open fun initListeners() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding()
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Views are set up before listeners, so listeners can rely on initialized views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }
}
