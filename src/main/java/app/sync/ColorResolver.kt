package app.sync

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ralrilor.game.pbn.base.MyApplication

/** The colour resource [this] as an ARGB value, for code that holds no context. */
fun @receiver:ColorRes Int.requireColor(): Int = ContextCompat.getColor(MyApplication.getAppContext(), this)
