/*
 * Callbacks for an ad's lifecycle: start, impression, click, leaving the app, reward and end each
 * receive the placement id, while a failure receives an AdError.
 */
package app.sync

interface AdListener {
    /**
     *  广告开始
     */
    fun onAdStart(placementId: String)

    /**
     * 广告结束
     */
    fun onAdEnd(placementId: String)

    /**
     * 广告失败
     */
    fun onFailure(adError: AdError)

    /**
     *  广告展示
     */
    fun onAdImpression(placementId: String)

    /**
     *  广告奖励
     */
    fun onAdRewarded(placementId: String)

    /**
     * 点击了广告
     */
    fun onAdClick(placementId: String)

    /**
     * 离开应用
     */
    fun onAdLeftApplication(placementId: String)
}
