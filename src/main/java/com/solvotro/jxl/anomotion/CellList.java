/*
 * Empty marker annotation; without @Retention it is invisible to runtime reflection.
 */
package com.solvotro.jxl.anomotion;

public @interface CellList {
	
}
