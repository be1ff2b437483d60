package com.ralrilor.game.pbn.modules.ads.dao;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link UnLockRecord}: the same Property objects that
 * UnLockRecordInfo registers.
 */
public final class UnLockRecord_ {

    public final static Property<UnLockRecord> userId = UnLockRecordInfo.userIdProperty;
}
