/*
 * Empty final class with no fields, constructors or methods declared.
 */
package com.ralrilor.app.common.encoder;

public final class R$attr {
}
