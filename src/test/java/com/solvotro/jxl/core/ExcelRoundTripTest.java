/*
 * Writes PointRow objects to an .xls sheet with ExcelWriter and reads the sheet back into
 * PipePointEntity with ExcelReader. It checks that values are converted to the entity's types by
 * column header, and that a cell that fails to convert affects only its own field.
 */
package com.solvotro.jxl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvotro.jxl.anomotion.CellColum;
import com.telviro.basedaomoudle.entity.PipePointEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Export rows are written with their own column class and read back as PipePointEntity by header
 * name, as the data export and import do.
 */
public class ExcelRoundTripTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An export row: public fields, getters named like the export classes (getpNumber). */
    public static class PointRow {
        /**
         * headerName is the column title the reader matches against the entity; index fixes the
         * column position, 0 to 4 here.
         */
        @CellColum(headerName = "物探点号", index = 0)
        public String pNumber;
        @CellColum(headerName = "经度", index = 1)
        public String x;
        @CellColum(headerName = "类型", index = 2)
        public String pipeType;
        @CellColum(headerName = "是否删除", index = 3)
        public boolean deleteSign;
        /**
         * A null date is written for the second row and must read back as null.
         */
        @CellColum(headerName = "建设日期", index = 4)
        public java.util.Date buildingDate;

        public PointRow() {
        }

        PointRow(String pNumber, String x, String pipeType, boolean deleteSign, java.util.Date buildingDate) {
            this.pNumber = pNumber;
            this.x = x;
            this.pipeType = pipeType;
            this.deleteSign = deleteSign;
            this.buildingDate = buildingDate;
        }

        public String getpNumber() {
            return pNumber;
        }

        public String getX() {
            return x;
        }

        public String getPipeType() {
            return pipeType;
        }

        public boolean isDeleteSign() {
            return deleteSign;
        }

        public java.util.Date getBuildingDate() {
            return buildingDate;
        }
    }

    private File write(List<PointRow> rows) throws Exception {
        // The excel folder does not exist yet in the fresh temporary root, so the write depends on
        // ExcelWriter creating it.
        File file = new File(tmp.getRoot(), "excel/points.xls");
        ExcelWriter writer = new ExcelWriter(file);
        writer.writeExcel(rows, "管点");
        // Closed before the file is returned so the reader opens a finished workbook.
        writer.close();
        return file;
    }

    @Test
    public void writtenRowsAreReadBackByHeaderIntoTheEntity() throws Exception {
        java.util.Date date = new SimpleDateFormat("yyyy-MM-dd").parse("2020-05-06");
        File file = write(Arrays.asList(
                new PointRow("WS1", "113.25", "WS", true, date),
                new PointRow("WS2", "113.5", "WS", false, null)));

        // Reads the sheet by the same name it was written under.
        List<PipePointEntity> points = new ExcelReader<>(PipePointEntity.class, file).readExcel("管点", 0);

        assertEquals(2, points.size());
        PipePointEntity first = points.get(0);
        assertEquals("WS1", first.getPNumber());
        // The text cell 113.25 is converted to the entity's numeric x.
        assertEquals(113.25, first.getX(), 1e-9);
        assertEquals("WS", first.getPipeType());
        // The boolean field survives the round trip; row two checks the false case.
        assertTrue(first.getDeleteSign());
        assertEquals(date, first.getBuildingDate());
        PipePointEntity second = points.get(1);
        assertEquals("WS2", second.getPNumber());
        assertFalse(second.getDeleteSign());
        assertNull(second.getBuildingDate());
    }

    @Test
    public void aCellThatDoesNotFitItsFieldLeavesOnlyThatFieldUnset() throws Exception {
        // abc cannot be parsed as a number, so x stays at its default 0 while pNumber and pipeType
        // are still filled.
        File file = write(Arrays.asList(new PointRow("WS3", "abc", "WS", false, null)));

        List<PipePointEntity> points = new ExcelReader<>(PipePointEntity.class, file).readExcel("管点", 0);

        assertEquals(1, points.size());
        assertEquals("WS3", points.get(0).getPNumber());
        assertEquals(0, points.get(0).getX(), 0);
        assertEquals("WS", points.get(0).getPipeType());
    }
}
