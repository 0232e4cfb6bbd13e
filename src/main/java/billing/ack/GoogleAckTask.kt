package billing.ack

import base.BaseListAdapter
import com.telrenia.paysdk.core.model.GoogleAckModel

/**
 * A typed list adapter over GoogleAckModel that adds no behaviour.
 */
class GoogleAckTask : BaseListAdapter<GoogleAckModel>()
