/*
 * A contact dialog that shows the developer and email text, and whose send button opens a mail app
 * prefilled with the address, subject and a body. The body carries the user id, device brand and
 * model, Android release, current city and the user's last country. When no app can take the mail
 * intent, a message is shown instead; the dialog closes on either path.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.network.api.UserCenter
import app.resources.BaseDialogFragment
import app.ui.binding.MultiTextBinding
import app.util.setThrottledClickListener
import app.util.showLoadingView
import city.location.CityLocator
import com.telrenia.android.localnews.jp.R

class ContactUsDialog : BaseDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        return MultiTextBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {
        val binding = binding as MultiTextBinding?
        binding?.developer?.text = getString(R.string.App_Developer, getString(R.string.App_DeveloperName))
        binding?.email?.text = getString(R.string.App_Email, getString(R.string.App_EmailName))
    }

    override fun initListeners() {
        val binding = binding as MultiTextBinding?
        binding?.actionClose?.setThrottledClickListener {
            dismiss()
        }
        binding?.actionSend?.setThrottledClickListener {
            val requireContext = requireContext()
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps; the
                // recipient comes from EXTRA_EMAIL below.
                data = Uri.parse("mailto:")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val subject = requireContext.getString(
                R.string.App_Email_Subject,
                requireContext.getString(R.string.App_Name)
            )
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(requireContext.getString(R.string.App_EmailName)))
            // With no user, getUser() is null and the string template writes "null" for both the
            // id and the country.
            val content = requireContext.getString(
                R.string.App_Email_Content,
                "User:${UserCenter.getUser()?.id} ${Build.BRAND}_${Build.MODEL} Android ${Build.VERSION.RELEASE} ${CityLocator.getCurrentCity()} ${UserCenter.getUser()?.lastCountry}"
            )
            intent.putExtra(Intent.EXTRA_TEXT, content)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            // Checked first because startActivity throws when no activity matches the intent.
            if (intent.resolveActivity(requireContext.packageManager) != null) {
                requireContext.startActivity(intent)
            } else {
                showLoadingView(R.string.App_NoUseEmail)
            }
            dismiss()
        }
    }
}
