/*
 * Sizes a dialog by width alone, passing 0 as DialogSizeBase's second value.
 */
package com.ralrilor.game.pbn.modules.daily.dialog

import app.sync.DialogSizeBase

class DialogSizeConfig(width: Int) :
    DialogSizeBase(width, 0)
