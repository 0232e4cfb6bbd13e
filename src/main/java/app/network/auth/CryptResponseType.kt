/*
 * Captures the generic type BaseResponse<CryptRsp> so Gson can parse the encrypted response
 * envelope.
 */
package app.network.auth

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CryptRsp

class CryptResponseType : TypeToken<BaseResponse<CryptRsp>>()
