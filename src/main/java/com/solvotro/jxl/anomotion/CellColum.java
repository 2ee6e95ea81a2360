/*
 * Runtime field annotation that tells ExcelReader which column feeds the field. When a header row
 * was read, headerName and then otherHeaderNames are matched against the header text. Without a
 * header row, index is the column number.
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
public  @interface CellColum {

	/**
	 * 列名
	 * @return
	 */
	public String headerName() default "";
	
	/**
	 * 其他列名
	 * @return
	 */
	public String[] otherHeaderNames() default {""};
	
	/**
	 * 列序号
	 * 
	 * 未读取表头时按此序号取列
	 * @return
	 */
	public int index() default -1;
	
	/**
	 * 是否自动换行, 默认为false.
	 * @return
	 */
	public boolean wrap() default  false;
	/**
	 * 列宽
	 * @return
	 */
	public int lenth() default 10;
}
