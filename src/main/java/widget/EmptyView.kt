package widget

import android.content.Context
import android.widget.FrameLayout

/** The empty state of a list: the replies screen makes one when a reply page has no replies. */
class EmptyView(context: Context) : FrameLayout(context)
