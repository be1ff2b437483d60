/*
 * Dialog style given to MaterialDialog in createDialog, built with both arguments set to zero.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import app.sync.DialogStyle

class DialogConfig : DialogStyle(0, 0)
