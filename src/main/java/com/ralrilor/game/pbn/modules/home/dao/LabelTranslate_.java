package com.ralrilor.game.pbn.modules.home.dao;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link LabelTranslate}: the same Property objects that
 * LabelTranslateEntityInfo registers.
 */
public final class LabelTranslate_ {

    public final static Property<LabelTranslate> lan = LabelTranslateEntityInfo.lanProperty;

    public final static Property<LabelTranslate> labelCode = LabelTranslateEntityInfo.labelCodeProperty;
}
