/*
 * Implements DecoderFactory by reflection: each create call builds a fresh instance of the stored
 * class. It uses the no-argument constructor when no bitmap config was given, or a public
 * constructor taking a Bitmap.Config otherwise.
 */
package com.ralrilor.game.pbn.widget.subscaleview.decoder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates new decoder instances by instantiating a class, optionally passing a bitmap config.
 */
public class ClassDecoderFactory<T> implements DecoderFactory<T> {

    public final Class<? extends T> decoderClass;
    public final Bitmap.Config bitmapConfig;

    public ClassDecoderFactory(@NonNull Class<? extends T> decoderClass) {
        this(decoderClass, null);
    }

    public ClassDecoderFactory(@NonNull Class<? extends T> decoderClass, Bitmap.Config bitmapConfig) {
        this.decoderClass = decoderClass;
        this.bitmapConfig = bitmapConfig;
    }

    @NonNull
    @Override
    public T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (this.bitmapConfig == null) {
            return this.decoderClass.newInstance();
        }

        // Throws NoSuchMethodException if the class has no public constructor taking a
        // Bitmap.Config.
        Constructor<? extends T> ctor = this.decoderClass.getConstructor(Bitmap.Config.class);
        return ctor.newInstance(this.bitmapConfig);
    }
}
