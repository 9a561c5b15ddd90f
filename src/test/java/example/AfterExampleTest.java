/*
 * Checks what the ExampleTest run left behind and a few framework helpers: it expects the driver's
 * session to be gone, reads the log and report files through ExampleTest.read to compare marker
 * positions, and checks how Base parses a test case name and how Excel reports a failed sheet
 * load.
 */
package example;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.annotations.Test;

import utility.Base;
import utility.Constant;
import utility.Excel;

/**
 * Runs after ExampleTest (testng.xml): what Base.tearDown left, and the
 * framework's static helpers and error paths
 */
public class AfterExampleTest {

	@Test
	public void tearDownEndedTheTestCase() throws Exception {
		// The test relies on a quit RemoteWebDriver reporting a null session id.
		assertNull(((RemoteWebDriver) Base.driver).getSessionId());
		String log = ExampleTest.read("logs/test.log");
		// Comparing last positions in the log means only the latest run counts: its end line must
		// come after its start line.
		assertTrue(log.lastIndexOf("End of test case : ExampleTest") > log.lastIndexOf("Start of test case : ExampleTest"));
		String html = ExampleTest.read(Constant.strReportPath);
		// After the last test-ended-time marker, the text must reach a closing > followed by a
		// four-digit year, so the end time was filled in.
		assertTrue(html.substring(html.lastIndexOf("test-ended-time")).matches("(?s)[^>]*>\\d{4}-.*"));
	}

	@Test
	public void testCaseName() {
		// Expected: the text after the last dot and before @, so pkg.Name@1a2b gives Name.
		assertEquals(Base.getTestCaseName("pkg.Name@1a2b"), "Name");
	}

	@Test
	public void excelErrors() {
		expectThrows(Exception.class, () -> Excel.excel("missing.xlsx", "Data"));
		assertEquals(Base.methodName, "Cannot fetch Data from ExcelSheet - Data");
		// The test expects an existing workbook to fail as well when asked for the sheet name
		// NoRun, with the same message format.
		expectThrows(Exception.class, () -> Excel.excel(Constant.strDataSheetPath, "NoRun"));
		assertEquals(Base.methodName, "Cannot fetch Data from ExcelSheet - NoRun");
	}
}
