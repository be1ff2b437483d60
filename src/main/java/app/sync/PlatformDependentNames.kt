/*
 * Fully qualified PlatformDependent annotation name, exposed to Java as PlatformDependentNames.
 */
@file:JvmName("PlatformDependentNames")

package app.sync

import kotlin.reflect.jvm.internal.impl.name.FqName

val platformDependent: FqName = FqName("kotlin.internal.PlatformDependent")
