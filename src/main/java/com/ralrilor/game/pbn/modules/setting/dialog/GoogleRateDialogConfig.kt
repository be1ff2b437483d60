package com.ralrilor.game.pbn.modules.setting.dialog

import shared.DialogSizeBase

/**
 * Passes zero for both DialogSizeBase arguments. GoogleRateDialog builds its MaterialDialog with
 * this config.
 */
class GoogleRateDialogConfig : DialogSizeBase(0, 0)
