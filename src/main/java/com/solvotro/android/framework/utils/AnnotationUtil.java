/*
 * Collects, by reflection, the fields or methods a class itself declares that carry a given
 * annotation, or reads one annotation placed on the class. Field lookup goes through
 * ClassUtil.getFields. Each match adds the annotation to out_annos and the member to the second
 * list, so both lists grow in step. Only annotations kept at runtime can be found, as is the case
 * for CellColum and CellEntity.
 */
package com.solvotro.android.framework.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class AnnotationUtil
{
    public static <T extends Annotation> void parseFiledAnnotation(
            Class<T> annoClass, Class<?> targetClass,
            List<T> out_annos, List<Field> field)
    {
        // Declared fields only, so fields inherited from a superclass are not searched.
        Field[] fields = ClassUtil.getFields(targetClass);
        if (fields == null || fields.length == 0)
        {
            return;
        }
        for (Field f : fields)
        {
            T annotation = (T) f.getAnnotation(annoClass);
            if (annotation != null)
            {
                // Appended together, so out_annos.get(i) belongs to field.get(i), provided both
                // lists start with the same size.
                out_annos.add(annotation);
                field.add(f);
            }
        }
    }

    public static <T extends Annotation> void parseMethodAnnotation(
            Class<T> annoClass, Class<?> targetClass,
            List<T> out_annos, List<Method> method)
    {
        // Declared methods only; inherited methods are not searched.
        Method[] methods = targetClass.getDeclaredMethods();
        if (methods == null || methods.length == 0)
        {
            return;
        }
        for (Method m : methods)
        {
            T annotation = (T) m.getAnnotation(annoClass);
            if (annotation != null)
            {
                out_annos.add(annotation);
                method.add(m);
            }
        }
    }

    public static <T extends Annotation> T getClassAnnotation(
            Class<T> annoClass, Class<?> targetClass)
    {
        // Returns null when the class does not carry the annotation.
        return (T) targetClass.getAnnotation(annoClass);
    }

}
