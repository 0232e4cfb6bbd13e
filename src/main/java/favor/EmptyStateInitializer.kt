package favor

import com.telrenia.android.localnews.jp.R
import widget.EmptyStateView

class EmptyStateInitializer(private val fragment: FavorVideoFragment):(EmptyStateView) -> Unit {
    override fun invoke(emptyView: EmptyStateView) {
emptyView.show(
    R.string.App_Video_NoneData,
    R.drawable.no_video,
    OpenOthersNewsAction(fragment)
)
    }

}
