/*
 * Wraps each API reply as code, message, data and request id, and exposes them through the
 * ApiResponse accessors.
 */
package com.telrenia.android.localnews.network.rsp

import app.network.api2.ApiResponse

import com.google.gson.annotations.SerializedName as SerializedKey

data class BaseResponse<out T>(val code: Int, val message: String?, val data: T, @SerializedKey("request_id") val requestId: String) : ApiResponse<T> {
    companion object {
        const val API_RESULT_OK = 0
    }

    override fun toString(): String {
        return "BaseResponse(code=$code, message=$message, data=$data, requestId=$requestId)"
    }

    /**
     * A reply counts as ok only when code equals API_RESULT_OK, which is 0; any other code, such
     * as 1, is not ok.
     */
    override fun isCodeOk(): Boolean {
        return code == API_RESULT_OK
    }

    override fun code(): Int {
        return code
    }

    override fun msg(): String? {
        return message
    }

    override fun data(): T {
        return data
    }
}
