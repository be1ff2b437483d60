/*
 * Every lookup goes through the application context that MyApplication returns, so these helpers
 * work from any class without a Context being passed in. The several formatting names all end in
 * the same resources.getString(id, *args) call.
 */
package app.sync

import androidx.annotation.ArrayRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.ralrilor.game.pbn.base.MyApplication

/** Strings (and dimensions) from the app's resources, for code that holds no context. */
object ResourceStringProvider {

    /**
     * The resources are fetched again on each use instead of being cached, so a lookup always uses
     * whatever Resources the app context returns at that moment.
     */
    private val resources
        get() = MyApplication.getAppContext().resources

    @JvmStatic
    fun getString(@StringRes id: Int): String = resources.getString(id)

    /** The string [id] formatted with [args]. */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String = resources.getString(id, *args)

    /**
     * The same call as getString with arguments, under another name.
     */
    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = resources.getString(id, *args)

    @JvmStatic
    fun formatString(@StringRes id: Int, vararg args: Any?): String = resources.getString(id, *args)

    @JvmStatic
    fun format(@StringRes id: Int, vararg args: Any?): String = resources.getString(id, *args)

    @JvmStatic
    fun get(@StringRes id: Int, vararg args: Any?): String = resources.getString(id, *args)

    @JvmStatic
    fun getStringArray(@ArrayRes id: Int): Array<String> = resources.getStringArray(id)

    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = resources.getDimension(id)

    /** The id of the mipmap resource named [name], 0 when there is none. */
    @JvmStatic
    fun getMipmapId(name: String): Int {
        val context = MyApplication.getAppContext()
        return context.resources.getIdentifier(name, "mipmap", context.packageName)
    }
}

/**
 * Top-level form of the formatting call, usable without naming the object.
 */
fun getString(@StringRes id: Int, vararg args: Any?): String = ResourceStringProvider.getString(id, *args)

fun Int.requireString(): String = ResourceStringProvider.getString(this)

/**
 * Same result as requireString.
 */
fun Int.s(): String = ResourceStringProvider.getString(this)
