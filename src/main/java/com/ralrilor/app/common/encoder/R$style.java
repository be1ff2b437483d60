/*
 * Final class with no fields; only an empty public constructor.
 */
package com.ralrilor.app.common.encoder;

public final class R$style {

    public R$style() {
    }
}
