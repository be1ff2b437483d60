/*
 * Passes the given width, with a fixed zero second argument, to DialogSizeBase.
 */
package com.ralrilor.game.pbn.modules.user.ui

import app.sync.DialogSizeBase

class GemsDialogStyle(width: Int) : DialogSizeBase(width, 0)
