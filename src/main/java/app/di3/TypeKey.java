/*
 * Pairs a bound class with a qualifier annotation class to form a lookup key, using the
 * Unqualified marker when there is no qualifier. Two keys are equal only when both the type and
 * the qualifier match, and hashCode mixes the same two fields, so keys work in hash maps.
 */
package app.di3;

import java.lang.annotation.Annotation;

public final class TypeKey<T> {
    public final Class<? extends Annotation> qualifier;
    public final Class<T> type;

    public @interface Unqualified {
    }

    public TypeKey(Class<? extends Annotation> annotationClass, Class<T> type) {
        this.qualifier = annotationClass;
        this.type = type;
    }

    public static <T> TypeKey<T> of(Class<T> type) {
        return new TypeKey<>(Unqualified.class, type);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison: null or an object of any other class is never equal.
        if (obj == null || TypeKey.class != obj.getClass()) {
            return false;
        }
        TypeKey typeKey = (TypeKey) obj;
        if (!this.type.equals(typeKey.type)) {
            return false;
        }
        if (this.qualifier.equals(typeKey.qualifier)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a type hash of 10 and a qualifier hash of 3 give 10 * 31 + 3 = 313.
        return (this.type.hashCode() * 31) + this.qualifier.hashCode();
    }

    @Override
    public final String toString() {
        Class cls = this.type;
        Class cls2 = this.qualifier;
        // Unqualified keys print just the type name, such as java.lang.String; qualified keys
        // print as "@qualifierName typeName".
        if (cls2 == Unqualified.class) {
            return cls.getName();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("@");
        stringBuilder.append(cls2.getName());
        stringBuilder.append(" ");
        stringBuilder.append(cls.getName());
        return stringBuilder.toString();
    }
}
