package ads.bid;

/**
 * 竞价失败原因
 */
public enum LossReason {
    /** 广告加载失败 */
    AD_LOAD_FAIL,
    /** 超时 */
    TIMEOUT,
    /** 竞价更低，未参与展示 */
    LOST_TO_HIGHER_BIDDER,
    /** 竞价赢了但未展示 */
    BID_WIN_NOT_SHOW
}
