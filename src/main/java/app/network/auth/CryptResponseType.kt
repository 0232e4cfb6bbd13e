package app.network.auth

import app.reflect.BaseListAdapter
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CryptRsp

/**
 * Its type gives Gson the full generic BaseResponse<CryptRsp>.
 */
class CryptResponseType : BaseListAdapter<BaseResponse<CryptRsp>>()
