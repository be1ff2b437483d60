/*
 * Dialog size settings for EmptyDialog, passing 0 as DialogSizeBase's first argument.
 */
package com.ralrilor.game.pbn.modules.home.dialog

import app.sync.DialogSizeBase

class EmptyDialogConfig : DialogSizeBase(0)
