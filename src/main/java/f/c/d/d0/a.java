/*
 * Holds a generic Java type at runtime, taken either from an anonymous subclass's type argument or
 * from a Type passed in. The type is canonicalized, and its raw class and hash code are stored.
 * Equality compares the canonical types, so two instances built for List<String> are equal.
 */
package f.c.d.d0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

public class a<T> {
    public final Type b;
    public final Class<? super T> a_4;
    public final int c;

    public a() {
        // the type argument is read from the anonymous subclass
        Type superClass = getClass().getGenericSuperclass();

        // A plain new a() has a Class as its superclass with no type argument to read, so it is
        // rejected.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // For new a<List<String>>(){}, b is List<String> and a_4 is List.
        b = $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        a_4 = (Class<? super T>) $Gson$Types.getRawType(b);

        // The hash is computed once because the canonical type is immutable.
        c = b.hashCode();
    }

    public a(Type type) {
        if (null == type) throw new NullPointerException();
        this.b = $Gson$Types.canonicalize(type);
        a_4 = (Class<? super T>) $Gson$Types.getRawType(this.b);
        c = this.b.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof a
                && $Gson$Types.equals(b, ((a<?>) o).b);
    }

    @Override
    public final int hashCode() {
        return c;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(b);
    }
}
