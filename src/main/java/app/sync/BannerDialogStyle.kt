/*
 * Dialog style for the banner, passing 40 to DialogStyle.
 */
package app.sync

class BannerDialogStyle : DialogStyle(40)
