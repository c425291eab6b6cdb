/*
 * Reads one field's value by reflection, private fields included. It searches only the fields
 * declared directly on the given class, so inherited fields are not found. Every failure path
 * returns null, so a null result can mean no class, no such field, an access error, or a field
 * whose value really is null.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class ReflectionUtils {
    /**
     * object may be null for a static field. For an instance field it must be an instance of
     * clazz, or get throws and the method returns null.
     */
    public static Object getFieldValue(Object object, Class<?> clazz, String fieldName) {
        long startTime = System.currentTimeMillis();
        if (clazz == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621667246l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Object result;
        try {
            Field field = clazz.getDeclaredField(fieldName);
            // setAccessible lets private fields be read. Catching Throwable turns a missing field,
            // a security refusal or a wrong receiver into the same null result.
            field.setAccessible(true);
            result = field.get(object);
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621667246l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621667246l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
