/*
 * Copies every sheet, row and cell of an Excel workbook into a new workbook and writes every
 * copied value as text. The new workbook's format follows the target path's extension. writeExcel
 * takes the target extension from getSuffiex and reads the source through getWorkbook. It then
 * rebuilds sheets by name and rows and cells by index, and finally writes the result to the target
 * path. getWorkbook accepts only paths ending in xls or xlsx, and WorkbookFactory then chooses the
 * format from the file content.
 */
package com.telviro.shucai.dataexport;

import com.telviro.basemodel.util.ToolsUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * POI 读写Excel文件工具类
 */
public class PoiXmlUtil {

    /**
     * 2003- 版本的excel
     */
    public final static String OFFICE_EXCEL_XLS = "xls";
    /**
     * 2007+ 版本的excel
     */
    public final static String OFFICE_EXCEL_XLSX = "xlsx";

    /**
     * 数据复制
     * @param srcFile 待复制行列数据的Excel源文件路径
     * @param descFile 要复制至的目标excel文件路径。注意目标文件可以跟源文件类型不一致，也即后缀可以不一致
     */
    public static void writeExcel(String srcFile, String descFile) throws IOException, EncryptedDocumentException, InvalidFormatException {
        // The target format is settled before the source is opened, so an empty target extension
        // fails without either file being touched.
        String ext = getSuffiex(descFile);
        if (ToolsUtil.isEmpty(ext)) {
            throw new IllegalArgumentException("文件后缀不能为空");
        }
        Workbook descBook = null;
        // Only "xls", in any letter case, gives the older binary format; every other extension,
        // such as "xlsx" or "csv", gets an XSSFWorkbook.
        if (OFFICE_EXCEL_XLS.equals(ext.toLowerCase())) {
            descBook = new HSSFWorkbook();
        } else {
            descBook = new XSSFWorkbook();
        }
        Workbook srcBook = getWorkbook(srcFile);
        if (null != srcBook) {
            int numberOfSheets = srcBook.getNumberOfSheets();
            for (int i = 0; i < numberOfSheets; i++) {
                Sheet srcSheet = srcBook.getSheetAt(i);
                Sheet descSheet = descBook.createSheet(srcSheet.getSheetName());
                if (srcSheet != null) {
                    int lastRowNum = srcSheet.getLastRowNum();
                    // getLastRowNum is the zero-based index of the last row, hence <=. A target
                    // row is created even where the source has none, so row positions are kept: an
                    // empty source row 3 stays an empty row 3.
                    for (int k = 0; k <= lastRowNum; k++) {
                        Row srcRow = srcSheet.getRow(k);
                        Row descRow = descSheet.createRow(k);
                        if (srcRow == null) {
                            continue;
                        }
                        short lastCellNum = srcRow.getLastCellNum();
                        // getLastCellNum is one past the last cell index, hence <. A blank target
                        // cell is left wherever the source cell is missing, so columns keep their
                        // positions.
                        for (int j = 0; j < lastCellNum; j++) {
                            Cell srcCell = srcRow.getCell(j);
                            Cell descCell = descRow.createCell(j);
                            if (srcCell == null) {
                                continue;
                            }
                            // Every cell is written out as text. Numbers keep the text Excel
                            // shows (4526, not 4526.0); other cells are forced to string type.
                            String cellstrvalue = srcCell.getCellType() == CellType.NUMERIC ? new DataFormatter().formatCellValue(srcCell) : null;
                            // The numeric text must be taken before this call changes the source
                            // cell's type. The change lives only in the in-memory source workbook,
                            // which is never written back.
                            srcCell.setCellType(CellType.STRING);
                            descCell.setCellType(CellType.STRING);
                            // Cells that were not numeric, now of string type, supply their text
                            // directly.
                            if (cellstrvalue == null) cellstrvalue = srcCell.getStringCellValue();
                            descCell.setCellValue(cellstrvalue);
                        }
                    }
                }
            }
        }
        // The target file is created or overwritten only after the whole copy has been built in
        // memory.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(descFile);
            descBook.write(fos);
        } finally {
            if (null != fos) {
                fos.close();
            }
            if (null != srcBook){
                descBook.close();
                srcBook.close();
            }
        }
    }

    /**
     * 根据文件路径获取文件后缀
     * @return 文件后缀
     */
    private static String getSuffiex(String filepath){
        // Returns the text after the last dot: "data/out.v2.xlsx" gives "xlsx". An empty path, a
        // path with no dot, or a path ending in "." gives "", and callers reject that.
        if (ToolsUtil.isEmpty(filepath)) {
            return "";
        }
        int index = filepath.lastIndexOf(".");
        if (-1 == index) {
            return "";
        }
        String ext=filepath.substring(index+1, filepath.length());
        return ext;
    }

    /**
     * 判断文件后缀，排除非Excel文件后，返回Workbook对象
     */
    public static Workbook getWorkbook(String filepath) throws EncryptedDocumentException, InvalidFormatException, IOException {
        //excel文件路径不能为空
        if (ToolsUtil.isEmpty(filepath)) {
            // Each rejected path throws IllegalArgumentException before any file is opened.
            throw new IllegalArgumentException("文件路径不能为空");
        }
        String ext = getSuffiex(filepath);
        //后缀不为空
        if (ToolsUtil.isEmpty(ext)) {
            throw new IllegalArgumentException("文件后缀不能为空");
        }
        //判断文件后缀是不是excel
        if (!(OFFICE_EXCEL_XLS.equals(ext) || OFFICE_EXCEL_XLSX.equals(ext))) {
            // The comparison is case-sensitive, so "report.XLSX" is rejected here, while
            // writeExcel lower-cases its target extension first.
            throw new IllegalArgumentException("该文件非Excel文件");
        }
        Workbook book = null;
        InputStream is = null;
        try {
            is = new FileInputStream(filepath);
            // WorkbookFactory picks the format from the file's content, so the extension check
            // above only decides whether the file is read at all.
            book = WorkbookFactory.create(is);
        } finally {
            // If closing the stream fails, the workbook already built is closed and the
            // IOException is rethrown, so no open workbook is returned. If create itself throws,
            // book is still null and only the stream is closed.
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                if (null != book) {
                    book.close();
                }
                throw e;
            }
        }
        return book;
    }
}
