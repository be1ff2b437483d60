/*
 * Three print modes; the code shown gives them no behaviour.
 */
package app.sync

enum class PrintFormat {
    PRETTY,
    DEBUG,
    NONE;
}
