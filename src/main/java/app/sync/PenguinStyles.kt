package app.sync

import android.graphics.Color

/**
 * The looks a match-game penguin can take: its Lottie animation, the colour of its avatar ring
 * and its still picture, one entry of each per style (the lists are read by the same index).
 */
object PenguinStyles {

    fun animationResources(): List<Int> = listOf(
        R.raw.penguin_1,
        R.raw.penguin_2,
        R.raw.penguin_3,
        R.raw.penguin_4,
    )

    fun colors(): List<Int> = listOf(
        Color.parseColor("#262640"),
        Color.parseColor("#33599A"),
        Color.parseColor("#733380"),
        Color.parseColor("#1A7359"),
    )

    fun imageResources(): List<Int> = listOf(
        R.drawable.penguin_1,
        R.drawable.penguin_2,
        R.drawable.penguin_3,
        R.drawable.penguin_4,
    )
}
