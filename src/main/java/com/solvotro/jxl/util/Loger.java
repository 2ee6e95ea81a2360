/*
 * Prints messages and stack traces to the console, behind three static switches that openLoger
 * changes for the whole program. log prints to standard output, log(Throwable) prints the stack
 * trace, and error prints to standard error.
 */
package com.solvotro.jxl.util;

public class Loger {
	static boolean isLoger=true;
	static  boolean isException=true;
	static boolean isError = true;

	public static void openLoger(boolean isLoger,boolean isException,boolean isError){
		Loger.isLoger = isLoger;
		Loger.isException = isException;
		Loger.isError = isError;
	}
	public static  <T> void log(T obj){
		if(!isLoger)
			return;
		System.out.println(obj);
	}
	/**
	 * The message prints only when both this flag and the global log switch are on.
	 */
	public static <T> void log(T obj,boolean canLog){
		if(canLog)
		 log(obj);
	}
	
	public static  <T> void log(String head,T obj){
		// Short heads are right-padded to ten characters so values line up, for example "id"
		// becomes "id" plus eight spaces before " : ".
		if(head.length()<10){
			head=(head+"          ").substring(0, 10);			
		}
		 log(head+" : "+obj);
		
	}
	public static <T> void log(String head,T obj,boolean canLog){
		if(canLog)
		log(head,obj);
	}	
	
	public  static void log(Throwable t){
		if(!isException)
			return;
		t.printStackTrace();
	}
	public static void log(Throwable t,boolean canLog){
		if(canLog)
			log(t);
	}	
	public static <T> void error(T obj){
		if(!isError)
			return;
		System.err.println(obj);
	}
	public static <T> void error(T obj,boolean error){
		if(error)
			error(obj);
	}
}
