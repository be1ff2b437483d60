package app.sync

/**
 * Dialog style used by [ContinueDialog].
 */
class ContinueDialogParams : DialogStyle(0, 0)
