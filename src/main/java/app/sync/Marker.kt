/*
 * Declares RouteGraph, an empty class with no members or constructor parameters.
 */
package app.sync

class RouteGraph
