package app.sync

// Wrapper class with a custom toString
class BracketedString(val value: String) {
  /**
   * Wraps the value in angle brackets, so "ab" gives "<ab>".
   */
  override fun toString(): String {
    return "<$value>"
  }
}
