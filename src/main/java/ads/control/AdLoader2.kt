package ads.control

/**
 * 可销毁的广告对象
 */
interface AdLoader2 {
    /**
     * 销毁
     */
    fun destroy()
}
