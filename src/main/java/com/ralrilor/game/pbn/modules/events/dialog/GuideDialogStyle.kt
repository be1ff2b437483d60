/*
 * Passes a padding value to DialogSizeBase as the guide dialog's size style.
 */
package com.ralrilor.game.pbn.modules.events.dialog

import app.sync.DialogSizeBase

class GuideDialogStyle(padding: Int) : DialogSizeBase(padding)
