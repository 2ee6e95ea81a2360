/*
 * Runtime field annotation. When excel is true, ExcelReader creates the field's type and fills its
 * CellColum fields from the same row.
 */
package com.solvotro.jxl.anomotion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CellEntity {
	/**
	 * 是否导出excel
	 */
	public boolean excel() default true;
	
	/**
     * 偏移量
     * @return
     */
    public int offset() default 0;
}
