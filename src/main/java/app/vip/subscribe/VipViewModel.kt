package app.vip.subscribe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.network.rsp.pay.SkuItem

class VipViewModel : ViewModel() {
    /**
     * loadSku fills this with postValue, so updates may come from a background thread.
     */
    val skusLiveData = MutableLiveData<List<SkuItem>>()
    val skuIdLiveData = MutableLiveData<String>()
    val pairLiveData =
        PairMediatorLiveData<String, List<SkuItem>>(skuIdLiveData, skusLiveData)
    /** A failed purchase or subscription query, for the screen to tell. */
    val errorLiveData = MutableLiveData<String>()
}
