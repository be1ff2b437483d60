package com.ralrilor.game.pbn.modules.home.dao;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link ColorRecord}: the same Property objects that
 * ColorRecordEntityInfo registers.
 */
public final class ColorRecord_ {

    public final static Property<ColorRecord> userId = ColorRecordEntityInfo.userIdProperty;
}
