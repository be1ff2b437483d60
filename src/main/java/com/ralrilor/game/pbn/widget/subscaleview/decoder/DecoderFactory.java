/*
 * Declares a single create method that returns a non-null decoder and may throw the reflection
 * exceptions that ClassDecoderFactory raises.
 */
package com.ralrilor.game.pbn.widget.subscaleview.decoder;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/**
 * Factory for decoder instances.
 */
public interface DecoderFactory<T> {
    @NonNull T create() throws IllegalAccessException, java.lang.InstantiationException, NoSuchMethodException, InvocationTargetException;
}
