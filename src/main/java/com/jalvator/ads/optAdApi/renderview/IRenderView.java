/*
 * Render view contract: forceClose returns a boolean result, destroy releases resources.
 */
package com.jalvator.ads.optAdApi.renderview;

public interface IRenderView {

    /**
     * 强制关闭，给到垫片清理资源
     */
    boolean forceClose();

    /**
     *
     * 销毁后可释放资源，不可恢复调用
     */
    void destroy();
}
