// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox.converter;

/** Stores a null String as the empty String, and reads it back as it is. */
public class NullToEmptyStringConverter implements PropertyConverter<String, String> {

    @Override
    public String convertToDatabaseValue(String entityProperty) {
        return entityProperty == null ? "" : entityProperty;
    }

    @Override
    public String convertToEntityProperty(String databaseValue) {
        return databaseValue;
    }
}
