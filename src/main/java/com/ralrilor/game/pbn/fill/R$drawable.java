/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralrilor.game.pbn.fill;

public final class R$drawable {
}
