/*
 * Drives a local HTML page through Base's lookups and Action's helpers and checks what the page
 * writes into its output paragraph. It also checks the values read from the Excel data sheet and
 * the report, screenshot and log output that Base produces. The start method sets the test case
 * name and the page URI before configureReporterLog, then loads the Data sheet that xValue reads.
 * Tests set methodName before acting on an element. reportAndLog flushes the report and reads it
 * back from disk.
 */
package example;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.testng.ITestResult;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import utility.Action;
import utility.Base;
import utility.Constant;
import utility.Excel;

/**
 * A test class that uses the framework, against src/test/resources/page.html
 */
public class ExampleTest extends Base {

	@BeforeClass
	public void start() throws Throwable {
		strTCName = getTestCaseName(this.toString());
		// browserOpensAppURL expects the driver to be on exactly this URI, so it is set before
		// configureReporterLog runs.
		Constant.strAppURL = Paths.get("src/test/resources/page.html").toUri().toString();
		configureReporterLog();
		Excel.excel(Constant.strDataSheetPath, "Data");
	}

	/**
	 * This function asserts that the page wrote the event that reached it
	 */
	private static void assertWrote(String event) {
		String output = getElement(driver, "//p[@id='out']", 5).getText();
		// The trailing semicolon stops a prefix such as name:Bo from matching name:Bobby, and the
		// full output becomes the failure message.
		assertTrue(output.contains(event + ";"), output);
	}

	/**
	 * This function returns the text of a file that the run wrote
	 */
	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}

	@Test
	public void browserOpensAppURL() {
		assertEquals(driver.getCurrentUrl(), Constant.strAppURL);
	}

	@Test
	public void lookUps() {
		assertEquals(getChildElements(driver, "//li", 5).size(), 5);
		assertEquals(getFirstIndexElement(driver, "//li", 5).getText(), "a");
		assertEquals(getLastIndexElement(driver, "//li", 5).getText(), "e");
	}

	@Test
	public void enterAndSelect() throws Exception {
		// methodName is set before each element so that it names the one acted on next.
		methodName = "Name field";
		WebElement name = getElement(driver, "//input[@id='name']", 5);
		Action.enter(name, xValue("Name"));
		Action.sendKeys(name, Keys.ENTER);
		assertWrote("name:Bob");
		methodName = "Country list";
		WebElement country = getElement(driver, "//select[@id='country']", 5);
		Action.selectbyValue(country, xValue("Country"));
		assertWrote("country:France");
		Action.selectbyIndex(country, 2);
		assertWrote("country:Japan");
	}

	@Test
	public void numberAndBlankCells() {
		assertEquals(xValue("Age"), "30");
		// A numeric cell is expected back as 30 with no decimal part, and a blank cell as an empty
		// string rather than null.
		assertEquals(xValue("Nickname"), "");
	}

	@Test
	public void mouseActions() throws Exception {
		methodName = "List item";
		Action.click(getFirstIndexElement(driver, "//li", 5));
		assertWrote("a:click");
		Action.mouseClick(getLastIndexElement(driver, "//li", 5));
		assertWrote("e:click");
		Action.doubleClick(getElement(driver, "//li[@id='b']", 5));
		assertWrote("b:dblclick");
		Action.rightClick(getElement(driver, "//li[@id='c']", 5));
		assertWrote("c:contextmenu");
		Action.mouseHover(getElement(driver, "//li[@id='d']", 5));
		assertWrote("d:mouseover");
	}

	@Test
	public void lookUpAndSelectErrors() {
		assertThrows(NoSuchElementException.class, () -> getElement(driver, "//missing", 1));
		WebElement country = getElement(driver, "//select[@id='country']", 5);
		assertThrows(NoSuchElementException.class, () -> Action.selectbyValue(country, "Mars"));
	}

	@Test
	public void reportAndLog() throws Exception {
		// Taking a second off gives slack for the lastModified check below, and the value tags
		// every step so that rows from earlier runs in the report don't match.
		long started = System.currentTimeMillis() - 1000;
		String run = String.valueOf(started);
		reportingStep("pass", "Pass step", "pass " + run);
		reportingStep("fail", "Fail step", "fail " + run);
		reportingStep("info", "Info step", "info " + run);
		reportingStepWithScreenshot("info", "Screenshot step", "shot " + run);
		// Every method of this proxy returns FAILURE, so getStatus reports a failed test to
		// screenshotOnFailure.
		ITestResult failed = (ITestResult) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ITestResult.class }, (proxy, method, args) -> ITestResult.FAILURE);
		screenshotOnFailure(failed);
		// Flushing writes the steps to the report file before it is read.
		report.flush();
		String html = read(Constant.strReportPath);
		List<String> steps = new ArrayList<String>();
		// Each match gives status, step name and details text, plus in group 5 the link target up
		// to the space before a digit; group 5 is null when the row has no screenshot link.
		Matcher row = Pattern.compile("<td class='status (\\w+)'.*?step-name'>(.*?)</td>\\s*"
				+ "<td class='step-details'>(.*?)(<a href='(.*?) \\d.*?)?</td>", Pattern.DOTALL).matcher(html);
		while (row.find()) {
			steps.add(row.group(1) + " | " + row.group(2) + " | " + row.group(3) + " | " + row.group(5));
		}
		// Screenshot links are expected to begin with the screenshot folder plus the test case
		// name.
		String image = Constant.strScreenshotPath + strTCName;
		// Finding this run's first tagged step lets the next five rows be checked in order,
		// whatever older rows precede them.
		int first = steps.indexOf("pass | Pass step | pass " + run + " | null");
		assertEquals(steps.subList(first, first + 5), Arrays.asList("pass | Pass step | pass " + run + " | null",
				"fail | Fail step | fail " + run + " | null", "info | Info step | info " + run + " | null",
				"info | Screenshot step | shot " + run + " | " + image,
				"fail | Failed Screenshot before terminating current test |  | " + image));
		assertTrue(html.contains("Test Automation Report") && html.contains(Constant.strEnvironment));
		File[] shots = new File(Constant.strScreenshotPath)
				.listFiles((dir, file) -> file.startsWith(strTCName + " ") && new File(dir, file).lastModified() >= started);
		assertTrue(shots.length > 0);
		String log = read("logs/test.log");
		// The class is still running, so its latest start line must come after any earlier end
		// line.
		assertTrue(log.lastIndexOf("Start of test case : ExampleTest") > log.lastIndexOf("End of test case : ExampleTest"));
	}
}
