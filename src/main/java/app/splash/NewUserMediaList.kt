package app.splash

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.NewUserMedia

/**
 * Adds nothing to TypeToken; it only fixes the item type to NewUserMedia.
 */
class NewUserMediaList : TypeToken<NewUserMedia>()
