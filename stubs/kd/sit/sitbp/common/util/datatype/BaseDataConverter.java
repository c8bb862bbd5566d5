// Stand-in for the host platform's BaseDataConverter: converts a value to Long.
package kd.sit.sitbp.common.util.datatype;

public class BaseDataConverter {
    public static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
    }
}
