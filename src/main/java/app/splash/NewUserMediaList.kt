package app.splash

import app.adapter.BaseListAdapter
import com.telrenia.android.localnews.model.NewUserMedia

/**
 * Adds nothing to BaseListAdapter; it only fixes the item type to NewUserMedia.
 */
class NewUserMediaList : BaseListAdapter<NewUserMedia>()
