package app.ui.dialog

import android.view.LayoutInflater
import app.resources.BaseBindingDialogFragment
import app.ui.binding.RecommendNewsBinding

class RecommendNewsDialog : BaseBindingDialogFragment<RecommendNewsBinding>() {

    override fun createBinding(): RecommendNewsBinding =
        RecommendNewsBinding.inflate(LayoutInflater.from(context))

    override fun initView() {}

    override fun initListener() {}

}
