/*
 * Reads one data row from an .xlsx sheet into Base's shared data map, keyed by the header texts in
 * row 0. The row used is the first one holding a string cell that reads Y.
 */
package utility;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * It is important to note that POI library is used to extract data from Excel
 * sheets
 */

public class Excel extends Base {

	public static String excelPath;
	public static String SheetName;
	
	public static void excel(String excelPath, String sheetName) throws Throwable {	
		try {
			File file = new File(excelPath);
			FileInputStream inputStream = new FileInputStream(file);
			// The map is replaced before reading, so a load that fails partway leaves data empty
			// or partial.
			data = new HashMap<String, String>();
			Workbook WB = new XSSFWorkbook(inputStream);
			Sheet SH = WB.getSheet(sheetName);
			// Stays -1 when no string cell reads Y, ignoring case and surrounding spaces; the
			// search scans rows and then their cells in order and stops at the first hit.
			int rowNum = -1;
			// Use the first row that has a cell marked "Y"
			rowSearch:
			for (Row row : SH) {
				for (Cell cell : row) {
					if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
						String strCellValue = cell.getRichStringCellValue().getString();
																			
						if (strCellValue.trim().equalsIgnoreCase("Y")) {
							
							rowNum = row.getRowNum();
							break rowSearch;
						}
					}
				}
			}

			Row R1 = SH.getRow(0);
			Row R2 = SH.getRow(rowNum);
		
			Iterator<Cell> cn = R1.cellIterator();
			DataFormatter formatter = new DataFormatter();
			FormulaEvaluator evaluator = WB.getCreationHelper().createFormulaEvaluator();
			
			while (cn.hasNext()) {
				Cell cell1 = cn.next();
				Cell cell2 = R2.getCell(cell1.getColumnIndex());
				// Header cells must hold text; values come back as displayed, with formulas
				// evaluated, and a missing cell in the data row gives an empty string.
				data.put(cell1.getStringCellValue(), formatter.formatCellValue(cell2, evaluator));
			}
			inputStream.close();
			WB = null;
			Log.info("Successfully fetched Data from ExcelSheet - " + sheetName);
		} catch (Exception e) {
			Log.error("Cannot fetch Data from Excel : " + excelPath);
			Log.error("Cannot fetch Data from ExcelSheet - " + sheetName);
			// Storing the failure text in methodName makes later Action log lines carry it.
			methodName = "Cannot fetch Data from ExcelSheet - " + sheetName;
			throw(e);
		}
	}
}
