package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import app.ui.binding.ItemSearchCityReportBinding
import app.util.setThrottledClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.jp.R

/**
 * "City not found" feedback as a sheet (the city search opens it from its tip): the same state,
 * city and postal-code fields as the report row at the end of the search results.
 */
class ReportCityDialog : BottomSheetDialogFragment() {

    private var onSubmit: ((admin: String, city: String, code: String) -> Unit)? = null

    /** The submit callback under the name the city search fragment sets it by. */
    var confirmCallback: ((admin: String, city: String, code: String) -> Unit)? by this::onSubmit

    fun setOnClickSubmitReport(onSubmit: (admin: String, city: String, code: String) -> Unit) {
        this.onSubmit = onSubmit
    }

    override fun getTheme() = R.style.BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ItemSearchCityReportBinding.inflate(inflater, container, false)
        binding.llEmpty.visibility = View.GONE
        binding.tvOnFindTip.visibility = View.GONE
        binding.llAddCityInfo.visibility = View.VISIBLE
        binding.tvTitleTip.setText(R.string.App_Countryfind_FeedbackTips)
        binding.tvSubmit.isEnabled = false
        binding.etCity.doAfterTextChanged { binding.tvSubmit.isEnabled = (it?.length ?: 0) > 0 }
        binding.tvSubmit.setThrottledClickListener {
            val city = binding.etCity.text?.toString()?.trim() ?: ""
            if (city.isNotEmpty()) {
                onSubmit?.invoke(
                    binding.etAdmin.text?.toString()?.trim() ?: "",
                    city,
                    binding.etCode.text?.toString()?.trim() ?: ""
                )
                dismiss()
            }
        }
        return binding.root
    }

    fun showDialog(manager: FragmentManager) {
        if (!isAdded) {
            show(manager, this::class.java.toString())
        }
    }
}
