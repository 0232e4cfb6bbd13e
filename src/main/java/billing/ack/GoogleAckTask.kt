/*
 * Gives Gson the GoogleAckModel type as a TypeToken subclass.
 */
package billing.ack

import com.google.gson.reflect.TypeToken
import com.telrenia.paysdk.core.model.GoogleAckModel

class GoogleAckTask : TypeToken<GoogleAckModel>()
