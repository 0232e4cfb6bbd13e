/*
 * Holds a reply's status code, request id, typed payload T and a payment_center int, all as public
 * fields with no accessors.
 */
package com.telrenia.paysdk.core.model;

/**
 * 支付服务器返回结果
 */
public class RspModel<T> extends BaseModel {
    public int code;
    public String request_id;
    public T data;
    public int payment_center;

    public static class Code {
        public static final int SUCCESS = 0; // 请求成功
        public static final int SERVER_ERROR = 20001; // 服务端错误
        public static final int PARAM_ERROR = 20002; // 参数错误
        public static final int PARAM_SIGN_ERROR = 20101; // 签名错误
        public static final int INVALID_ORDER_ERROR = 20109; // 无效订单
        /**
         * The only negative code here, so it cannot collide with 0 or the 2xxxx values above.
         */
        public static final int TIME_OUT_ERROR = -123;
    }
}
