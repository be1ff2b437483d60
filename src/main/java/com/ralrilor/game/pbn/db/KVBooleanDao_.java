package com.ralrilor.game.pbn.db;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link KVBooleanDao}: the same Property objects that
 * KVBooleanDaoInfo registers.
 */
public final class KVBooleanDao_ {

    public final static Property<KVBooleanDao> key = KVBooleanDaoInfo.keyProperty;
}
