/*
 * Empty final class in this package; it declares no members.
 */
package com.ralrilor.game.pbn.fill;

public final class R$bool {
}
