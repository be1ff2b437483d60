/*
 * Formats a ClassId as package.Outer$Inner, omitting the package prefix for the root package.
 */
package app.sync

fun ClassId.getFqNameString():String = toFqNameString()

fun ClassId.toFqNameString():String{
    val name=relativeClassName.asString().replace('.','$')
    return if(packageFqName.isRoot()) name else "$packageFqName.$name"
}
