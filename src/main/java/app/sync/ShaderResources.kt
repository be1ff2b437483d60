package app.sync

import com.ralrilor.game.pbn.R

/** The backgrounds the colouring screen draws behind the picture, chosen in its settings. */
object ShaderResources {

    fun resources(): List<Int> = listOf(R.drawable.shader_bg_0, R.drawable.shader_bg_1, R.drawable.shader_bg_2)
}
