/*
 * Wallpaper chooser style that only forwards extSpace to DialogStyle.
 */
package app.sync

class WallpaperSetDialogStyle(extSpace: Int) : DialogStyle(extSpace) {
}
