/*
 * Provides create() as a Java static method returning a new FactoryObject.
 */
package app.sync

class ObjectFactory {
  companion object {
    @JvmStatic
    fun create() = FactoryObject()
  }
}
