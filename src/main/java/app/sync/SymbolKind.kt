package app.sync

/**
 * Only packages and classifiers are told apart.
 */
enum class SymbolKind {
    /**
     * A symbol naming a package.
     */
    PACKAGE,

    /**
     * A symbol naming a classifier.
     */
    CLASSIFIER
}
