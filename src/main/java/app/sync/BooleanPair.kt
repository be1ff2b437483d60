/*
 * Holds one fixed Boolean and one Boolean that can be changed later.
 */
package app.sync

class BooleanPair(val flag: Boolean, var animate: Boolean) {
}
