/*
 * A DialogStyle that only passes its corner radius through.
 */
package app.sync

class RoundedCornerStyle(cornerRadius: Int) : DialogStyle(cornerRadius) {
}
