package app.sync

/** Settings of the painting screen's double-reward offer. */
object BannerConfigHolder {

    class DoubleRewardConfig {
        /** Seconds of painting before the magic offer. */
        var magicDelaySeconds = 60
        /** No magic offer once this many regions were filled. */
        var magicFillAreaLimit = 50
        /** The bulb offer needs more progress than this (percent). */
        var propProgressThreshold = 30
        /** Seconds between the progress passing the threshold and the bulb offer. */
        var propDelaySeconds = 30
        /** Seconds an offer stays on screen. */
        var showSeconds = 10
    }

    var doubleRewardConfig = DoubleRewardConfig()

    /** No magic offer on a picture painted for longer than this (ms). */
    var maxMagicPaintTime = 30 * 60 * 1000L
}
