/*
 * Bridges form items and entities in two ways: it finds the selected option index of a dropdown
 * item, and it copies item values into an entity's fields by reflection. handlerDBEntity looks up
 * each item's fieildName on cls and its superclasses through findField, converts the text with
 * convert, and writes the result. Items that cannot be written are skipped one at a time, so a
 * single bad value never stops the rest.
 */
package com.telviro.basemodel.util;

import android.content.Context;
import android.text.TextUtils;

import com.telviro.basemodel.entity.FormItemEntity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 表单项与实体之间的转换
 */
public class FormItemUtils {

    /**
     * 下拉项中与 itemValue 对应的序号：先按 key 找，再按显示的 value 找；找不到返回 -1
     */
    public static int findFormItemValueIndex(FormItemEntity formItemEntity) {
        List<FormItemEntity.KeyVal> selects = formItemEntity.selects;
        String itemValue = formItemEntity.itemValue;
        if (selects == null || itemValue == null) {
            return -1;
        }
        // Keys win: if one option's key and another option's value both equal itemValue, the key
        // match is returned. Example: with options (a,"A") and (b,"B") and itemValue "B", no key
        // matches, and the value loop then returns index 1.
        for (int i = 0; i < selects.size(); i++) {
            if (itemValue.equals(selects.get(i).key)) {
                return i;
            }
        }
        for (int i = 0; i < selects.size(); i++) {
            if (itemValue.equals(selects.get(i).value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 把每个表单项的 itemValue 写入实体中名为 fieildName 的属性（按属性类型转换），
     * 没有该属性或值无法转换时跳过。entity 为 null 时新建一个。
     */
    public static <T> T handlerDBEntity(Context context, List<FormItemEntity> formItems, T entity, Class<T> cls) {
        if (entity == null) {
            try {
                // newInstance needs an accessible no-arg constructor; any failure is rethrown as
                // IllegalArgumentException.
                entity = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(cls.getName() + " needs a no-arg constructor", e);
            }
        }
        if (formItems == null) {
            return entity;
        }
        for (FormItemEntity item : formItems) {
            // Items without a field name, or with needSave false, are not written.
            if (TextUtils.isEmpty(item.fieildName) || !item.needSave) {
                continue;
            }
            // The lookup uses cls, not the runtime class of entity, so a field declared only in a
            // subclass of cls is not found.
            Field field = findField(cls, item.fieildName);
            if (field == null) {
                continue;
            }
            try {
                // Needed so that private fields can be written.
                field.setAccessible(true);
                Class<?> type = field.getType();
                Object value = convert(type, item.itemValue);
                // A blank value for a primitive field such as int leaves the current value in
                // place, because null cannot be stored in a primitive.
                if (value == null && type.isPrimitive()) {
                    continue;
                }
                field.set(entity, value);
            } catch (Exception e) {
                // Unparsable numbers or dates throw inside convert and end up here, leaving that
                // field unchanged.
                e.printStackTrace();
            }
        }
        return entity;
    }

    private static Field findField(Class<?> cls, String name) {
        // Walks up to Object; the first declaring class found wins, so a subclass field hides a
        // parent field with the same name.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // 继续在父类中查找
            }
        }
        return null;
    }

    /**
     * Text to the field's type; blank text gives null, for String fields too.
     */
    private static Object convert(Class<?> type, String value) throws Exception {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        if (type == String.class) {
            return value;
        }
        // Non-string values are trimmed, so " 12 " becomes 12 for an Integer field.
        String v = value.trim();
        if (type == Double.class || type == double.class) {
            return Double.valueOf(v);
        }
        if (type == Float.class || type == float.class) {
            return Float.valueOf(v);
        }
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(v);
        }
        if (type == Long.class || type == long.class) {
            return Long.valueOf(v);
        }
        if (type == Boolean.class || type == boolean.class) {
            // Any other text, for example "no" or "0", yields false, not null.
            return "true".equalsIgnoreCase(v) || "1".equals(v) || "是".equals(v);
        }
        if (type == Date.class) {
            // 日期选择得到的是 yyyy-M-d，两种写法都能解析
            return new SimpleDateFormat("yyyy-MM-dd").parse(v);
        }
        // Types not listed above produce null, so the field is set to null or, for a primitive,
        // skipped.
        return null;
    }
}
