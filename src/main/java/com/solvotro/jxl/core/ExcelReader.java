/*
 * Maps the rows of a jxl sheet onto instances of a given class, driven by annotations. A
 * constructor or resetInit loads the workbook. readExcel can first turn one row into a map from
 * header text to column. It then converts each following row into ContentMessage cells and creates
 * one object per row. @CellColum fields are filled through their setters, and @CellEntity fields
 * get nested objects built from the same row. Missing headers collect in a static map shared by
 * every reader and are logged once per read. Each read closes the workbook, so another read starts
 * with resetInit.
 */
package com.solvotro.jxl.core;

import com.solvotro.jxl.anomotion.CellColum;
import com.solvotro.jxl.anomotion.CellEntity;
import com.solvotro.jxl.util.ClassMenager;
import com.solvotro.jxl.util.Loger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import jxl.Cell;
import jxl.CellType;
import jxl.DateCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * Excel的读取类，
 * <p>
 * 此类在读取过程中需要一些注解
 * <p>
 * ExcelReader走的流程会读取两个注解{@link com.solvotro.jxl.anomotion.CellEntity @CellEntity},
 * {@link com.solvotro.jxl.anomotion.CellColum @CellColum} ，读取的值通过setter方法赋值。<br/>
 * <p>
 * <b>第一个</b>@CellEntity:注解于属性上，
 * {@link com.solvotro.jxl.anomotion.CellEntity#excel()}为true时，实例化此属性的类型，
 * 读取其中注解了@CellColum的属性后再赋给此属性<br/>
 * <p>
 * <b>第二个</b>@CellColum:注解于属性上，读取了表头时按headerName及otherHeaderNames找到对应列，
 * 未读取表头时按<b>index</b>取列。<br/>
 */
public class ExcelReader<T> {
	/**
	 * Read by every readExcel call, replaced by resetInit and closed at the end of each readExcel.
	 */
	private Workbook mWorkbook;
	/**
	 * Rebuilt only when readExcel gets a non-negative header row; otherwise the value already held
	 * is used (null on a new reader), and null makes readCellColum pick columns by index().
	 */
	private HashMap<String, ContentMessage> headerMap ; 
	private Class<?> cls;
	private boolean hadClose=false;
	/**
	 * Handed to ClassMenager.setMethod for each single-value field; null until setDateParser is
	 * called.
	 */
	private SimpleDateFormat sdf;
	
	public void setDateParser(String parser)
	{
	    sdf=new SimpleDateFormat(parser);
	}
	
	/**
	 * 实例化一个读取类
	 * 
	 * @param cls
	 *            这里是你的formater类
	 * @param path
	 *            excel的路径
	 * @throws IOException
	 * @throws BiffException
	 */
	public ExcelReader(Class<T> cls, String path) throws IOException,
			BiffException {
		this(cls, new File(path));
	}

	/**
	 * 实例化一个读取类
	 * 
	 * @param cls
	 *            这里是你的formater类
	 * @param f
	 *            excel的文件
	 * @throws IOException
	 * @throws BiffException
	 */
	public ExcelReader(Class<T> cls, File f) throws IOException, BiffException {
		// Opened on the file itself, so closing the workbook also releases the file.
		mWorkbook = Workbook.getWorkbook(f);
		this.cls = cls;
		// Messages from earlier readers are dropped here because errorMap is static and shared by
		// all instances.
		errorMap.clear();
	}

	/**
	 * 实例化一个读取类
	 * 
	 * @param cls
	 *            这里是你的formater类
	 * @param is
	 *            excel的文件流
	 * @throws IOException
	 * @throws BiffException
	 */
	public ExcelReader(Class<T> cls, InputStream is) throws IOException,
			BiffException {
		mWorkbook = Workbook.getWorkbook(is);
		this.cls = cls;
		errorMap.clear();
	}
	
	/**
	 * 重新初始化
	 * @param path
	 * @throws BiffException
	 * @throws IOException
	 */
	public void resetInit(String path) throws BiffException, IOException
	{
	    resetInit(new File(path));
	}
	
	/**
	 * 重新初始化
	 * @param f
	 */
	public void resetInit(File f) throws BiffException, IOException
	{
	    errorMap.clear();
	    // hadClose is reset below so that close() acts on this new workbook.
	    mWorkbook=Workbook.getWorkbook(f);
	    hadClose=false;
	}
	
	/**
	 * 重新初始化
	 * @param is
	 * @throws BiffException
	 * @throws IOException
	 */
	public void resetInit(InputStream is) throws BiffException, IOException
	{
	    errorMap.clear();
	    mWorkbook=Workbook.getWorkbook(is);
	    hadClose=false;
	}

	/**
	 * @param sheetIndex
	 *            EXCEL的的SHEET页码字
	 * @param headerIndex
	 *            Excel中读表头的位置 ,此位置是EXCL的行列坐标
	 * @return 对应的bean的实例化了的集合
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws IndexOutOfBoundsException
	 */
	public List<T> readExcel(int sheetIndex, int headerIndex)
			throws InstantiationException, IllegalAccessException,
			ClassNotFoundException, IllegalArgumentException,
			InvocationTargetException, IndexOutOfBoundsException {
		// The sheet is looked up by its zero-based position before delegating.
		return readExcel(mWorkbook.getSheet(sheetIndex), headerIndex);
	}

	/**
	 * @param sheetName
	 *            EXCEL的的SHEET页
	 * @param headerIndex
	 *            Excel中读表头的位置 ,此位置是EXCL的行列坐标
	 * @return 对应的bean的实例化了的集合
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	public List<T> readExcel(String sheetName, int headerIndex)
			throws InstantiationException, IllegalAccessException,
			ClassNotFoundException, IllegalArgumentException,
			InvocationTargetException {
		return readExcel(mWorkbook.getSheet(sheetName), headerIndex );
	}

	/**
	 * @param sheetIndex
	 *            EXCEL的的SHEET页数
	 * @return 对应的bean的实例化了的集合
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws IndexOutOfBoundsException
	 */
	public List<T> readExcel(int sheetIndex) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException,
			IllegalArgumentException, InvocationTargetException,
			IndexOutOfBoundsException {
		// Any negative header row means no header. The core method turns it into -1, so reading
		// starts at row 0 and columns come from index().
		return readExcel(mWorkbook.getSheet(sheetIndex), -1000);
	}

	/**
	 * @param sheetName
	 *            EXCEL的的SHEET页
	 * @return 对应的bean的实例化了的集合
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws IndexOutOfBoundsException
	 */
	public List<T> readExcel(String sheetName) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException,
			IllegalArgumentException, InvocationTargetException,
			IndexOutOfBoundsException {
		return readExcel(mWorkbook.getSheet(sheetName), -1000);
	}

	@SuppressWarnings("unchecked")
	public List<T> readExcel(Sheet sheet, int headerIndex) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		List<T> list = new ArrayList<T>();
		// Example: headerIndex 2 reads the header from row 2, then the loop reads rows 3, 4 and
		// onward until a row has no cells.
		if (headerIndex >= 0) {
			headerMap = new HashMap<String, ContentMessage>();
			parseHeader(headerMap, sheet, headerIndex);
		}else
		{
		    // -1 makes the first increment land on row 0.
		    headerIndex= -1;
		}
		for (;;) {
			headerIndex++;
			// Incrementing past Integer.MAX_VALUE wraps to a negative number, which ends the loop
			// instead of passing it to getRow.
			if (headerIndex < 0)
				break;
			ContentMessage[] contents = readLine(sheet, headerIndex);
			// The first empty, missing or unreadable row ends the sheet; rows after such a gap are
			// never read.
			if (contents == null || contents.length == 0) {
				break;
			}
			// Class.newInstance requires cls to have an accessible no-argument constructor.
			T obj = (T) cls.newInstance();
			readCellColum(contents, obj, headerMap,sdf);
			readCellEntity(contents, obj, headerMap,sdf);
			list.add(obj);
		}
		// Logged once at the end. Because errorMap is keyed by message, a header missing on every
		// row produces one entry.
		printErrorMSG();
		close();
		return list;
	}

	/**
	 * Key and value both hold message text, so a repeated error collapses into one entry.
	 */
	private static HashMap<String, String> errorMap = new HashMap<String, String>();

	private static void printErrorMSG() {
		for (String errorMSG : errorMap.keySet()) {
			Loger.error(errorMap.get(errorMSG));
		}

	}

	private static <T> void readCellEntity(ContentMessage[] contents, T obj,
			HashMap<String, ContentMessage> header,SimpleDateFormat sdf) throws ClassNotFoundException, InstantiationException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		Class<?> cls = obj.getClass();
		// Annotations are grouped by field name, and only the first one per field is used below.
		HashMap<String, List<Annotation>> allmethods = ClassMenager
				.getAnnotations(cls, 0, CellEntity.class.getName());
		for (String fieldName : allmethods.keySet()) {
			CellEntity cellentity = (CellEntity) allmethods.get(fieldName)
					.get(0);
			if (cellentity.excel()) {
				Field field = ClassMenager.getField(cls, fieldName);
				// The field's declared type needs a no-argument constructor. The nested object
				// reads the same row cells as its owner, not a separate row.
				Object newobj=field.getType().newInstance();
				readCellColum(contents, newobj, header,sdf);
				// The nested object is stored through the setter that ClassMenager finds, not by
				// writing the field.
				ClassMenager.getSetMethod(cls, fieldName).invoke(obj,newobj );
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> void readCellColum(ContentMessage[] contents, T obj,
			HashMap<String, ContentMessage> header,SimpleDateFormat sdf)
			throws ClassNotFoundException {
		if (contents == null || contents.length == 0) {
			return;
		}
		Class<?> cls = obj.getClass();
		HashMap<String, List<Annotation>> allmethods = ClassMenager
				.getAnnotations(cls, 0, CellColum.class.getName());
		for (String fieldName : allmethods.keySet()) {
			CellColum cellcolum = (CellColum) allmethods.get(
					fieldName).get(0);
			// Without a header map, this index() value is the column used.
			int index = cellcolum.index();
			if (header != null) {
				String headerS = cellcolum.headerName();//对应注解列名
				StringBuilder builder = null;
				// Fallback: try otherHeaderNames in order and take the first one present. The
				// default {""} never matches, because parseHeader skips blank header cells.
				if (!header.containsKey(headerS))//如果不包含此列名
				{
					//在其他列名中查找,找到则使用该列名
					builder = new StringBuilder();
					builder.append(headerS).append(",");
					for (String otherName : cellcolum.otherHeaderNames()) {
						if (header.containsKey(otherName)) {
							headerS = otherName;
							builder = null;
							break;
						}
					}
					if (builder != null) {
						// Drops the trailing comma, leaving only headerName for the message.
						builder.deleteCharAt(builder.length() - 1);
					}
				}
				// No candidate matched: record a message and skip only this field; the row's other
				// fields are still filled.
				if (!header.containsKey(headerS)) {
					//错误信息
					errorMap.put("\u8868\u5934\u201c" + headerS + "\u201d\u5728\u6b64Excel\u6587\u6863\u4e2d\u4e0d\u5b58\u5728", "\u8868\u5934\u201c"
							+ builder.toString() + "\u201d\u5728\u6b64Excel\u6587\u6863\u4e2d\u4e0d\u5b58\u5728");
					continue;
				}
				// In header mode, the column of the matched header cell replaces index().
				index=header.get(headerS).columIndex;//获取该表头列坐标.
			}
			// A column beyond the row's end ends the whole method, so this object's remaining
			// fields stay unset. Example: a row of 3 cells with index 5.
			if (index >= contents.length) {
				return;
			}
			Method method = ClassMenager.getSetMethod(cls, fieldName);
			Class[] types = method.getParameterTypes();//获取参数类型.
			// The setter's first parameter type decides the mode. List, ArrayList or LinkedList
			// receive every cell from index to the end of the row; any other type receives one
			// cell's text.
			if (types[0].equals(List.class)) {
				List<String> list = new ArrayList<String>();
				setListValues(list, contents, index, obj, method);
			} else if (types[0].equals(ArrayList.class)) {
				ArrayList<String> list = new ArrayList<String>();
				setListValues(list, contents, index, obj, method);
			} else if (types[0].equals(LinkedList.class)) {
				LinkedList<String> list = new LinkedList<String>();
				setListValues(list, contents, index, obj, method);
			} else {
				ClassMenager.setMethod(obj, method,
						contents[index].contentMessage,sdf);
			}
		}

	}
	
	/** 设置List */
	private static void setListValues(List<String> list,
	        ContentMessage[] content,int index, Object obj, Method method)
	{
	    // Example: a row of 5 cells with index 2 yields the texts of cells 2, 3 and 4.
	    for (;index <content.length; index++) {
	        list.add(content[index].contentMessage);
	    }
	    try {
	        // A setter failure is logged, and the read goes on.
	        method.invoke(obj, list);
	    } catch (Exception e) {
	        Loger.error(e);
	    }
	}
	
	/**
	 * <p>
	 * 功能：关闭流读取 这个一定要写
	 * </p>
	 * */
	public void close() {
	    // Skipped while hadClose is true; resetInit sets it back to false.
	    if(hadClose)return;
		mWorkbook.close();
	}

	private static void parseHeader(HashMap<String, ContentMessage> header,
			Sheet sheet, int hearderIndex) {
		// Cleared so that no entry from an earlier header survives.
		header.clear();
		ContentMessage[] contents = readLine(sheet, hearderIndex);
		for (ContentMessage content : contents) {
			// Blank header cells are skipped and keys are trimmed, so a cell " Name " matches
			// headerName "Name".
			if(content.contentMessage==null||"".equals(content.contentMessage.trim()))continue;
			Loger.log("header:" + content.contentMessage + ",colum index:"
					+ content.columIndex, false);
			// A repeated header text overwrites the earlier entry, so the later column with that
			// text wins.
			header.put(content.contentMessage.trim(), content);
		}
	}

	private static ContentMessage[] readLine(Sheet sheet, int index) {
		Cell[] cells = null;
		try {
			// An out-of-range row or any other failure is logged and treated like an empty row,
			// which ends readExcel's loop.
			cells = sheet.getRow(index);
		} catch (Exception e) {
			Loger.log(e, false);
		}
		if (cells == null || cells.length == 0) {
			return null;
		}
		// Each message is stored at the position of its own column index.
		ContentMessage[] result = new ContentMessage[cells.length];
		for (int i = 0; i < cells.length; i++) {
			Cell cell = cells[i];
			ContentMessage message = new ContentMessage();
			// Raw display text; date cells are reformatted below.
			message.contentMessage = cell.getContents();
			message.columIndex = cell.getColumn();
			message.type = cell.getType();
			// 日期单元格去掉单元格格式时区和本地时区的偏移后再格式化
			if (CellType.DATE.equals(message.type)) {
				try {
					DateCell dc = (DateCell) cell;
					// Example: with a format zone offset of 0 and a default zone of UTC+8
					// (28,800,000 ms), the date moves back 8 hours. excelsdf, which formats in the
					// default zone, then prints the UTC wall time.
					Date date = new Date(dc.getDate().getTime()
							- dc.getDateFormat().getTimeZone().getOffset(dc.getDate().getTime()));
					date = new Date(date.getTime()-TimeZone.getDefault().getOffset(date.getTime()));
					message.contentMessage = excelsdf.format(date);
				} catch (Exception e) {
					// If the conversion fails, the raw getContents text stays in the message.
					e.printStackTrace();
				}

			}
			result[message.columIndex] = message;
		}
		return result;
	}

	/**
	 * 内容实体
	 *
	 */
	static class ContentMessage {
		/**
		 * 列坐标
		 */
		public int columIndex;
		/**
		 * 内容
		 */
		public String contentMessage;
		/**
		 * 单元格格式类型
		 */
		public CellType type;
	}

	/**
	 * Every date cell comes out in this fixed pattern, whatever setDateParser was given.
	 */
	private static SimpleDateFormat excelsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
