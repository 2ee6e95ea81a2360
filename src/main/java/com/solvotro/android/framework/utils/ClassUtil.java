/*
 * Reads and writes a field by reflection, and lists the fields a class declares. Both access
 * helpers first try a plain get or set. Only on IllegalAccessException do they make the field
 * accessible, try once more and then turn access off again.
 */
package com.solvotro.android.framework.utils;

import java.lang.reflect.Field;

public class ClassUtil
{
    public static void setFieldValue(Field field, Object target, Object value)
    {
        try
        {
            field.set(target, value);
        } catch (IllegalAccessException e)
        {
            try
            {
                field.setAccessible(true);
                field.set(target, value);
                // Access is turned off only after a successful set, so a field that fails here
                // stays accessible.
                field.setAccessible(false);
            } catch (IllegalAccessException e1)
            {
                e1.printStackTrace();
            }
        }
    }

    public static <T> T getFieldValue(Field field, Object target)
    {

        // Stays null when both attempts fail, so the caller gets null instead of an exception.
        T obj = null;
        try
        {
            obj = (T) field.get(target);
        } catch (IllegalAccessException e)
        {
            try
            {
                field.setAccessible(true);
                obj = (T) field.get(target);
                field.setAccessible(false);
            } catch (IllegalAccessException e1)
            {
                e1.printStackTrace();
            }
        }
        return obj;
    }

    public static Field[] getFields(Class cls)
    {
        // Declared fields only, including private ones, without inherited fields.
        return cls.getDeclaredFields();
    }
}
