package app.sync

/**
 * The shade textures that the colouring screens can lay over painted regions, in the order the
 * shade settings list them; the chosen index is stored under "shader_res_position".
 */
object IconResources {

    @get:JvmName("iconResIdsRef")
    val iconResIds: IntArray = intArrayOf(
        R.drawable.shader_1,
        R.drawable.shader_2,
        R.drawable.shader_3,
        R.drawable.shader_4,
        R.drawable.shader_5,
        R.drawable.shader_6,
        R.drawable.shader_7,
        R.drawable.shader_8,
    )

    @JvmStatic
    fun getIconResIds(): IntArray = iconResIds
}
