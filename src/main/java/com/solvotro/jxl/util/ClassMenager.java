/*
 * Static reflection helpers for filling objects from cell text. getAnnotations collects the
 * annotated fields, the getter and setter lookups find accessors by name, and setMethod converts a
 * string to the setter's parameter type and invokes it. Nothing is cached, so each lookup scans
 * the class again. Conversion and call failures are logged rather than thrown.
 */
package com.solvotro.jxl.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 反射工具：读取属性上的注解，查找属性的getter/setter，并把单元格文本按setter的参数类型赋值。
 * <p>
 * 方法名按不区分大小写匹配，因此 pNumber 能找到 Lombok 生成的 setPNumber，也能找到手写的 getpNumber。
 */
public class ClassMenager {

	/**
	 * Dates in cells: the reader formats date cells this way; plain dates are tried after it.
	 */
	private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

	/**
	 * 获取类中注解了指定注解的属性
	 *
	 * @param cls                 实体类
	 * @param superLevel          除本类外，再向上查找几层父类（0 只查本类）
	 * @param annotationClassName 注解类的全名
	 * @return 属性名 → 该属性上此类型的注解，按属性声明顺序
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, List<Annotation>> getAnnotations(Class<?> cls, int superLevel, String annotationClassName)
			throws ClassNotFoundException {
		Class<? extends Annotation> type = (Class<? extends Annotation>) Class.forName(annotationClassName);
		HashMap<String, List<Annotation>> result = new LinkedHashMap<String, List<Annotation>>();
		Class<?> c = cls;
		// Subclass fields come first. Level 0 is cls itself, so superLevel 1 also scans the direct
		// superclass, and the walk stops at Object whatever superLevel is.
		for (int level = 0; c != null && c != Object.class && level <= superLevel; level++) {
			for (Field field : c.getDeclaredFields()) {
				Annotation[] annotations = field.getAnnotationsByType(type);
				// A superclass field with the same name as one already collected is skipped, so
				// the subclass declaration wins.
				if (annotations.length == 0 || result.containsKey(field.getName())) {
					continue;
				}
				result.put(field.getName(), new ArrayList<Annotation>(Arrays.asList(annotations)));
			}
			c = c.getSuperclass();
		}
		return result;
	}

	/**
	 * 获取属性（含父类的属性），没有时返回null
	 */
	public static Field getField(Class<?> cls, String fieldName) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				// getDeclaredField also sees private fields, and the nearest class declaring the
				// name wins.
				return c.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
				// 继续在父类中查找
			}
		}
		return null;
	}

	/** 获取setter，没有时返回null */
	public static Method getSetMethod(Class<?> cls, String fieldName) {
		return findMethod(cls, "set" + fieldName, 1);
	}

	/** 获取getter，没有时返回null */
	public static Method getGetMethod(Class<?> cls, String fieldName) {
		return findMethod(cls, "get" + fieldName, 0);
	}

	/** 获取布尔属性的 isXxx 方法，没有时返回null */
	public static Method getIsMethod(Class<?> cls, String fieldName) {
		return findMethod(cls, "is" + fieldName, 0);
	}

	/**
	 * Public methods only; an exact name wins over a case-insensitive one.
	 */
	private static Method findMethod(Class<?> cls, String name, int paramCount) {
		Method found = null;
		// getMethods lists public methods, inherited ones included, in no fixed order. Among
		// several case-insensitive matches the one returned is therefore not predictable; only an
		// exact name is.
		for (Method method : cls.getMethods()) {
			if (method.getParameterTypes().length != paramCount) {
				continue;
			}
			if (method.getName().equals(name)) {
				return method;
			}
			if (found == null && method.getName().equalsIgnoreCase(name)) {
				found = method;
			}
		}
		return found;
	}

	/**
	 * 把单元格文本转换为setter的参数类型后调用setter。
	 * <p>
	 * 空文本给包装类型和日期赋null、基本类型保持默认值；无法转换或调用失败时只记录错误，不抛出。
	 *
	 * @param sdf 日期格式，为null时按 yyyy-MM-dd HH:mm:ss 等常用格式解析
	 */
	public static void setMethod(Object obj, Method method, String value, SimpleDateFormat sdf) {
		// Read before the try, so a method with no parameters throws here instead of being logged.
		Class<?> type = method.getParameterTypes()[0];
		try {
			Object arg;
			// String and Object setters get the text untouched: null stays null and surrounding
			// spaces are kept.
			if (type == String.class || type == Object.class) {
				arg = value;
			} else if (value == null || value.trim().isEmpty()) {
				// Returning skips the call, so the field keeps whatever value it already had.
				if (type.isPrimitive()) {
					return;
				}
				arg = null;
			} else {
				arg = convert(type, value.trim(), sdf);
			}
			method.invoke(obj, arg);
		} catch (Exception e) {
			// Covers parse errors, unsupported types and exceptions thrown by the setter itself,
			// which arrive wrapped in InvocationTargetException.
			Loger.error(method.getName() + "(" + value + "): " + e);
		}
	}

	private static Object convert(Class<?> type, String value, SimpleDateFormat sdf) throws ParseException {
		if (type == double.class || type == Double.class) {
			return Double.valueOf(value);
		}
		if (type == float.class || type == Float.class) {
			return Float.valueOf(value);
		}
		if (type == int.class || type == Integer.class) {
			// Parsed as a double so texts such as 12.0 or 1e3 work. The fraction is truncated
			// toward zero (12.9 gives 12, -12.9 gives -12), and values beyond int range saturate
			// at Integer.MAX_VALUE or MIN_VALUE.
			return Double.valueOf(value).intValue();
		}
		if (type == long.class || type == Long.class) {
			// Going through double loses precision above 2^53: 9007199254740993 reads as
			// 9007199254740992.
			return Double.valueOf(value).longValue();
		}
		if (type == short.class || type == Short.class) {
			// The narrowing wraps instead of saturating: 40000 becomes -25536.
			return Double.valueOf(value).shortValue();
		}
		if (type == boolean.class || type == Boolean.class) {
			// Any other text, including yes or 1.0, gives false rather than an error.
			return "true".equalsIgnoreCase(value) || "1".equals(value) || "是".equals(value);
		}
		if (type == Date.class) {
			if (sdf != null) {
				return sdf.parse(value);
			}
			ParseException last = null;
			// Longer patterns are tried first because parse accepts a matching prefix: a day-only
			// pattern tried first would read just the day part and drop the time. Each attempt
			// uses a new formatter with the default time zone and locale.
			for (String pattern : DATE_PATTERNS) {
				try {
					return new SimpleDateFormat(pattern).parse(value);
				} catch (ParseException e) {
					last = e;
				}
			}
			// Reached only when every pattern fails, and the last pattern's error is rethrown.
			throw last;
		}
		// Types are matched exactly: byte, char, BigDecimal and Date subclasses such as
		// java.sql.Timestamp all end here and are logged by setMethod.
		throw new IllegalArgumentException("unsupported type " + type.getName());
	}
}
