/*
 * CoinRewardDialog's MaterialDialog adapter: a BaseDialogAdapter constructed with arguments 0 and
 * 0.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import app.sync.DialogSizeBase as BaseDialogAdapter

class DialogAdapter :
        BaseDialogAdapter(0, 0)
