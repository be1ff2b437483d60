package app.sync

/**
 * Annotation kept at runtime that carries a list of name strings.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target()
annotation class NameList(val names: Array<String>)
