package com.jalvator.ads.optAdApi.bean;

public enum OptAdErrorEnum {
    // 网络错误，无网络
    ERROR_NO_NETWORK(-1002, "no network"),
    // 网络错误
    ERROR_BY_NETWORK(-1003, "network error"),

    /*------------------ Init 相关------------------ */
    // SDK 初始化异常
    ERROR_INIT_PLATFORM_APPLICATION(-2001, "context.getApplicationContext() is not Application"),
    /** 平台类型不支持 */
    ERROR_INIT_PLATFORM_NOT_SUPPORTED(-2002, "platform not supported"),

    /*------------------ Load 相关------------------ */
    /**
     * 加载异常
     */
    // 广告类型不支持
    ERROR_LOAD_AD_TYPE_NOT_SUPPORTED(-2003, "ad type not supported"),
    // 广告加载超时
    ERROR_LOAD_TIME_OUT(-2010, "Ad load time out"),
    // context 必须的 Activity 类型
    ERROR_LOAD_CONTEXT_MUST_ACTIVITY(-2011, "context must be activity"),
    // 广告正在加载中
    ERROR_LOAD_IS_LOADING(-2012, "placement ad is loading"),
    // 没有广告配置
    ERROR_LOAD_NO_CONFIG(-2013, "no ad config"),
    // SDK 未初始化
    ERROR_LOAD_NO_SDK_INIT(-2014, "sdk no init"),
    // 无广告
    ERROR_LOAD_WF_NO_AD(-3001, "no ad"),

    /*------------------ Show 相关------------------ */
    // 广告不可用
    ERROR_SHOW_ERROR_NOT_AVAILABLE(-4003, "ad is not available"),
    // 无广告
    ERROR_SHOW_ERROR_NO_AD(-4004, "no ad"),
    // SDK 未初始化
    ERROR_SHOW_ERROR_NOT_INIT(-4005, "sdk is not init"),
    // 未加载广告
    ERROR_SHOW_ERROR_NOT_LOAD(-4006, "ad is not load"),
    // 广告过期
    ERROR_SHOW_ERROR_IS_EXPIRED(-4007, "ad is expired"),
    // 广告为空
    ERROR_SHOW_ERROR_IS_NULL(-4008, "ad is null"),
    // show 结果调用了错误分支
    ERROR_SHOW_ERROR_CALL_SHOW_ERROR(-4009, "ad call show error"),
    // 广告在后台时显示
    ERROR_SHOW_ERROR_BACKGROUND_SHOW(-4010, "ad show in background"),
    // 不支持的比较类型
    ERROR_SHOW_ERROR_NO_SUPPORT_COMPARE_TYPE(-4011, "no support compare type"),
    // 显示广告超时
    ERROR_SHOW_ERROR_TIME_OUT(-4012, "show time out");

    public interface ErrorCode {
        int ERROR_CODE_BY_THIRD_ERROR = -1001; //第三方异常
        int ERROR_CODE_SHOW_ERROR_THIRD = -4001; //第三方 show 回调异常
        int ERROR_CODE_SHOW_ERROR = -4002; //内部坑位异常
        int ERROR_CODE_OTHER = -9999; // 其他异常

        /** 加载异常 */
        int ERROR_CODE_LOAD_PLATFORM_NO_INIT = -2004; // 平台没有初始化或 sdk no init
        int ERROR_CODE_LOAD_INIT_PLATFORM_FAILURE = -2005; // 平台初始化失败
        int ERROR_CODE_LOAD_EXCEPTION_ERROR = -2006; // 加载流程引发异常
        int ERROR_CODE_LOAD_PLATFORM_ERROR = -2007;// 平台信息错误
        int ERROR_CODE_LOAD_WITH_BID_ERROR = -2008; // 广告WithBid对象异常
        int ERROR_CODE_LOAD_ALREADY = -2009; // 重复加载

        /** 调用异常 */
        int ERROR_CODE_AD_EXCEPTION_CALL_LOAD = -5001; // 调用 load 异常
        int ERROR_CODE_AD_EXCEPTION_CALL_SHOW = -5002; // 调用 show 异常
        int ERROR_CODE_AD_EXCEPTION_CALL_IS_READY = -5003; // 调用 isReady 异常
        int ERROR_CODE_AD_EXCEPTION_ON_WF_UTIL_LOAD_START = -5004; // 加载开始回调异常
        int ERROR_CODE_AD_EXCEPTION_ON_WF_UTIL_LOAD_SUCCESS = -5005; // 加载成功回调异常
        int ERROR_CODE_AD_EXCEPTION_ON_WF_UTIL_LOAD_FAIL = -5006; // 加载失败回调异常
        int ERROR_CODE_AD_EXCEPTION_ON_WF_UTIL_AD_SHOW = -5007; // 广告显示回调异常
    }

    private int code;
    private String msg;

    OptAdErrorEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
