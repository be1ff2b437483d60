package com.ralrilor.game.pbn.db;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link KVStringDao}: the same Property objects that
 * KVStringDaoInfo registers.
 */
public final class KVStringDao_ {

    public final static Property<KVStringDao> key = KVStringDaoInfo.keyProperty;
}
