// Stand-in for ExpandableRecyclerView's view (the library is not served on Maven Central): the RecyclerView that
// shows an expandable adapter's groups and children (stubs/expandable does the folding in the adapter).
package pokercc.android.expandablerecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ExpandableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr)
