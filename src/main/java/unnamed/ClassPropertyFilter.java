package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

/** Serializes only the properties that the given class (or a superclass) holds as fields, not derived getters. */
public class ClassPropertyFilter implements PropertyFilter {
    private final Class<?> beanClass;

    public ClassPropertyFilter(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredField(name);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return false;
    }
}
