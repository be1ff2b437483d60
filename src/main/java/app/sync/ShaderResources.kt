package app.sync

/** The backgrounds the colouring screen draws behind the picture: the shades that "shader_res_position" indexes ([IconResources]). */
object ShaderResources {

    fun resources(): List<Int> = IconResources.iconResIds.toList()
}
