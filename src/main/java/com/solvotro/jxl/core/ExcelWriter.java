/*
 * Writes lists of annotated objects into jxl worksheets, one sheet per writeExcel call, and saves
 * them when close() is called. writeExcel reads the element class from the first item and takes
 * its CellColum fields as columns (index, header name, wrap, width). It takes CellEntity fields
 * marked excel() as nested objects whose own CellColum fields are placed at the annotation's
 * offset. Headers go in row 0 and data rows follow, then column widths and row heights are
 * applied. The date format and workbook are shared state that every later call uses.
 */
package com.solvotro.jxl.core;

import com.solvotro.jxl.anomotion.CellColum;
import com.solvotro.jxl.anomotion.CellEntity;
import com.solvotro.jxl.util.ClassMenager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.Orientation;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * excel 的写入类 通过实体类及注解 快速构建excel的编写。
 */
public class ExcelWriter {
	
	

	/**
	 * Used for every Date cell written after it is set, so setDateFormat must come before the
	 * writeExcel call it should affect.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private WritableWorkbook mWwb;
	/**
	 * Overwritten by each writeExcel call with the class of that list's first element.
	 */
	private Class<?> cls;
	
	/**
	 * Lets close() run the write and close only once per workbook, and resetInit clears it.
	 */
	private boolean hadClosed = false;
	/**
	 * Creates the file and its missing parent directories first; no sheet data reaches the file
	 * until close() writes the workbook.
	 */
	public ExcelWriter(File file) throws FileNotFoundException, IOException {
		deelFile(file);
		this.mWwb = Workbook.createWorkbook(file);
	}

	public ExcelWriter(OutputStream os) throws IOException {
		mWwb = Workbook.createWorkbook(os);
	}
	/**
	 * 设置时间输出格式
	 */
	public void setDateFormat(String format) {
		sdf = new SimpleDateFormat(format);
	}
	/**
	 * 设置时间输出格式
	 */
	public void setDateFormat(SimpleDateFormat sdf) {
		this.sdf = sdf;
	}


	public ExcelWriter(String path) throws FileNotFoundException, IOException {
		this(new File(path));
	}
	/**close the excel writer**/
	public  void close() throws WriteException, IOException{
		if(hadClosed){
			return;
		}
		mWwb.write();
		mWwb.close();
		hadClosed=true;
	}
	/**
	 * reset the init
	 */
	public void resetInit(String path)throws IOException{
		resetInit(new File(path));
	}
	/**
	 * reset the init
	 */
	public void resetInit(File file)throws IOException{
		deelFile(file);
		// The workbook is created on the file itself, so closing the workbook also releases the file.
		this.mWwb=Workbook.createWorkbook(file);
		this.hadClosed=false;
	}
	/**
	 * 重新设置初始化信息
	 */
	public void resetInit(OutputStream outputStream)throws IOException{
		this.mWwb=Workbook.createWorkbook(outputStream);
		this.hadClosed=false;
	}
	/**
	 * 初始化excel输出文件
	 * 
	 */
	private static void deelFile(File file) throws IOException {
		if (!file.exists()) {
			if (file.getParentFile() != null && !file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			file.createNewFile();

		}
	}

	/**
	 * 输出数据到excel中，代码分析实体类注解【CellColum\CellEntity】来输出对应的属性
	 * 到指定的单元格，单元格参数由注解的参数决定
	 * 
	 * <p>
	 * 其中list的参数不能够为空
	 */
	public <T> void writeExcel(List<T> list) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, RowsExceededException, WriteException, IOException {
			writeExcel(list, "sheet1");
	}

	
	/**
	 * 向指定的sheet中输出内容
	 * <p>
	 * 其中list的参数不能够为空
	 */
	public <T> void writeExcel(List<T> list, String sheetName) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, RowsExceededException, WriteException, IOException {
			writeExcel(list, sheetName,0);
	}
	/**
	 * 向指定的sheet中输出内容
	 */
	public <T> void writeExcel(List<T> list, String sheetName,int sheetIndex) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, RowsExceededException, WriteException, IOException {
		writeExcel(list, sheetName, sheetIndex, true);
	}
	/**
	 * 向指定的sheet中输出内容
	 */
	public <T> void writeExcel(List<T> list, String sheetName,int sheetIndex,boolean outputHead) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, RowsExceededException, WriteException, IOException {
		// The list must not be empty, since get(0) throws on an empty list. Every element is read
		// through the annotations of this first element's class.
		cls=list.get(0).getClass();
		// With the default index 0, each new sheet is inserted before the sheets already in the
		// workbook.
		WritableSheet sheet =  mWwb.createSheet(sheetName,sheetIndex);
		int offset=0;
		if(outputHead){
			List<Label> headsLabels=createHeaders(cls, 0);
			for(Label label:headsLabels){
				sheet.addCell(label);
			}
			// Data rows start one row lower when a header occupies row 0, so item i lands on row
			// i+1.
			offset=1;
		}
		for(int i=0;i<list.size();i++){
			List<Label> dataLabels=createLineLaels(list.get(i), i+offset, 0, sdf);
			for(Iterator<Label> it=dataLabels.iterator();it.hasNext();){
				Label label = it.next();
				sheet.addCell(label);
			}
		}
		// Runs after all cells are added because the row heights loop only covers rows that
		// already hold cells.
		this.setSheetStyle(sheet, cls);
	}
	/**
	 * 设置工作簿的样式
	 * 包括：列宽，行行高等
	 * 其中列宽由实体类中的注解决定
	 */
	private void setSheetStyle(WritableSheet sheet,Class<?> cls) throws ClassNotFoundException, RowsExceededException{
		// Only CellColum fields of the top-level class set widths, so columns coming from nested
		// CellEntity types keep the default width.
		HashMap<String, List<Annotation>> hm = ClassMenager.getAnnotations(cls,0, CellColum.class.getName());
		for(String key:hm.keySet()){
			CellColum cellColum=(CellColum) hm.get(key).get(0);
			sheet.setColumnView(cellColum.index(), cellColum.lenth());
		}
		for(int i=0;i<sheet.getRows();i++){
			sheet.setRowView(i, 360);
		}
	}

	/**
	 * 通过指定的class的参数，生成Cell列的表头注解
	 */
static	List<Label> createHeaders(Class<?> cls, int colOffset) throws ClassNotFoundException, WriteException{
	ArrayList<Label> labels = new ArrayList<Label>();
	parseCellColumHeaders(cls, labels, colOffset);
	parseCellEntityHeaders(cls, labels);
	return labels;
}
/**
 * 生成Cell列的excel的表头label标签
 * */
static Label createHeaderLabel(CellColum cellColum,int colOffset) throws WriteException{
	// Example: a field with index 2 in a nested type with offset 5 gets its header in column 7.
	int col=cellColum.index()+colOffset;
	WritableCellFormat format = new WritableCellFormat();
	format.setOrientation(Orientation.HORIZONTAL);// 横向
	format.setWrap(cellColum.wrap());
	format.setAlignment(Alignment.CENTRE);
	format.setVerticalAlignment(VerticalAlignment.CENTRE);
	format.setFont(new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD, false,
			UnderlineStyle.NO_UNDERLINE, Colour.BLACK));
	// The header always goes on row 0, whatever the data offset.
	Label headerLabel=new Label(col, 0 , cellColum.headerName(),format);
	return headerLabel;
}
/**
 * 解析CellColum列的标签，指定的列数决定生成的标签的列号{@link #createHeaderLabel(CellColum,int)}
 * */
static void parseCellColumHeaders(Class<?> cls, List<Label> labels,int colOffset) throws ClassNotFoundException, WriteException{
	HashMap<String, List<Annotation>> hm = ClassMenager.getAnnotations(cls,0,CellColum.class.getName());
	if(hm==null||hm.size()==0){
		return;
	}
	
	for(String key:hm.keySet()){
		CellColum cellColum=(CellColum) hm.get(key).get(0);
		// Fields with a negative index get no header; the check is made before any offset is
		// added.
		if(cellColum.index()<0){
			continue;
		}
		Label label =createHeaderLabel(cellColum,colOffset);
		labels.add(label);
	}

}
/**
 * 解析CellEntity列的标签，指定的列数决定生成的标签的列号{@link #createHeaderLabel(CellColum,int)}
 * */
static void parseCellEntityHeaders(Class<?> cls, List<Label> labels) throws ClassNotFoundException, WriteException{
	HashMap<String, List<Annotation>> hm = ClassMenager.getAnnotations(cls,0,CellEntity.class.getName());
	if(hm==null||hm.size()==0){
		return;
	}
	for(String key:hm.keySet()){
		CellEntity cellEntity=(CellEntity) hm.get(key).get(0);
		// Only the field's declared type is used here, so headers appear even when the field's
		// value later turns out to be null.
		if(cellEntity.excel()){
			Class<?> ecls = ClassMenager.getField(cls, key).getType();
			copyList(labels, createHeaders(ecls,cellEntity.offset()));
		}
	}
}
/** 复制list数据*/
 static void copyList(List<Label> des, List<Label> src){
	 for(Label label :src){
		 des.add(label);
	 }
}
	/**
	 * 通过实体对象，生成实体数据的表格
	 */
 	public static <T> List<Label> createLineLaels(T obj, int lineNum,int colOffset,SimpleDateFormat sd)throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, WriteException{
		ArrayList<Label> labels = new ArrayList<Label>();
		creatCellColumLabels(labels, obj, lineNum, colOffset, sd);
		creatCellEntityLabels(labels, obj, lineNum, sd);
		return labels;
	}
	
 	/**
 	 * 生成实体类的CellEntityLabel数据
 	 * */
static	<T>  void creatCellEntityLabels(List<Label> labels, T obj, int lineNum,SimpleDateFormat sd)throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, WriteException{
		Class<?> cls=obj.getClass();
		HashMap<String, List<Annotation>> hm = ClassMenager.getAnnotations(cls, 0, CellEntity.class.getName());
		if(hm==null||hm.size()==0){
			return;
		}
		for(String key:hm.keySet()){
			CellEntity cellEntity = (CellEntity) hm.get(key).get(0);
			if(cellEntity.excel()){
				
			// The getter is called by field name, and a null nested object leaves its columns
			// empty for that row.
			Object value  = ClassMenager.getGetMethod(cls, key).invoke(obj);
			
			if(value ==null)//实体属性值为空，则不输出任何表格
				continue;
				copyList(labels, createLineLaels(value, lineNum, cellEntity.offset(),sd));
			}
		}
	}
 	/**
 	 * 生成实体类的CellColumLabel数据
 	 */
static <T> void	creatCellColumLabels(List<Label> labels, T obj, int lineNum,int colOffset,SimpleDateFormat sd) throws ClassNotFoundException, WriteException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		Class<?> cls=obj.getClass();
		HashMap<String, List<Annotation>> hm = ClassMenager.getAnnotations(cls,0,CellColum.class.getName());
		if(hm==null||hm.size()==0){
			return;
		}
		for(String key:hm.keySet()){
			CellColum cellColum=(CellColum) hm.get(key).get(0);
			// The offset is added before the check, so a negative index can still be written if
			// the offset lifts it to zero or more.
			int col=cellColum.index()+colOffset;
			if(col<0)
				continue;
			Object value=null;
			// If calling the get accessor fails for any reason, the is accessor is tried, which
			// covers boolean properties.
			try {
				value = ClassMenager.getGetMethod(cls, key).invoke(obj);
			} catch (Exception e) {
				value = ClassMenager.getIsMethod(cls, key).invoke(obj);
			}
			// A List value spreads across consecutive columns: index 3 with three items fills
			// columns 3, 4 and 5 on the same row, with no header for the extra columns.
			if(value instanceof List<?>){
				@SuppressWarnings("unchecked")
				List<Object> lvalues=(List<Object>) value;
				for(int i=0;i<lvalues.size();i++){
					labels.add(createLabel(lvalues.get(i),col+i,lineNum,sd,cellColum.wrap()));
				}
			}else{
				labels.add(createLabel(value,col,lineNum,sd,cellColum.wrap()));
			}
		}
	}
	/**
	 * 通过值，列号，行号生成单元格的label
	 */
	static Label createLabel(Object value,int col,int lineNum,SimpleDateFormat sd,boolean wrap)throws WriteException{
		// Null becomes an empty cell, and any other value uses its toString text.
		Label label=new Label(col, lineNum, ""+(value==null?"":value));
		if(value instanceof Date){
			// With a null format a Date keeps its default toString text.
			if(sd!=null){
				Date date=(Date)value;
				label.setString(sd.format(date));
			}
		}
		// A fresh format is built for each cell, centred with a 9-point Arial font and wrapping
		// taken from the column annotation.
		WritableCellFormat cellstyle = new WritableCellFormat();

		cellstyle.setWrap(wrap);
		cellstyle.setAlignment(Alignment.CENTRE);
		cellstyle.setVerticalAlignment(VerticalAlignment.CENTRE);
		cellstyle.setFont(new WritableFont(WritableFont.ARIAL, 9, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
				Colour.BLACK));
		label.setCellFormat(cellstyle);

		
		
		
		
		return label;
	}

	
	
	
	}
