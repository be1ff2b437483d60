/*
 * Two enum constants that choose between a texture view and a surface view.
 */
package app.sync

enum class GlViewType {
    GL_TEXTURE_VIEW,
    GL_SURFACE_VIEW
}
