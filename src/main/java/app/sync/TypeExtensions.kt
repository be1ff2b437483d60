/*
 * Gives any reflective Type its raw Class through TypeFactory.getRawType.
 */
package app.sync

import java.lang.reflect.Type

val Type.rawClass: Class<*>
    get() = TypeFactory.getRawType(this)
