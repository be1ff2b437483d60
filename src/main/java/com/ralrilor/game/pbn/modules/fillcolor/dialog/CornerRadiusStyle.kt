/*
 * Wraps a corner radius value in a DialogSizeBase for dialog construction.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import app.sync.DialogSizeBase

class CornerRadiusStyle(cornerRadius: Int) : DialogSizeBase(cornerRadius = cornerRadius)
