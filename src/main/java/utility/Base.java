/*
 * Holds the run's shared static state (the driver, the last located element or list, the Extent
 * report and its test node, the test-case name, methodName and the current data row) together with
 * the TestNG hooks around it. Element lookups retry an XPath search once per second for a given
 * number of attempts. configureReporterLog opens the log, report and browser that lookups and
 * reporting rely on, and finalizeReporterLog ends the test node, writes the report and quits the
 * browser.
 */
package utility;

import com.relevantcodes.extentreports.DisplayOrder;
import com.relevantcodes.extentreports.ExtentReports;
import com.relevantcodes.extentreports.ExtentTest;
import com.relevantcodes.extentreports.LogStatus;
import com.relevantcodes.extentreports.NetworkMode;

import envFiles.EnvironmentSetUp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.xml.DOMConfigurator;
import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.UnhandledAlertException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.testng.ITestResult;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;

public class Base {

	public static WebDriver driver = null;
	public static WebElement element = null;
	public static List<WebElement> childElements = null;
	public static ExtentReports report;
	public static ExtentTest logger;
	public static String strTCName;
	public static String methodName = null;
	public static HashMap<String, String> data = null;

	public static WebElement getElement(WebDriver driver, String xpath,
			int timeout) {
		// Tries up to timeout times, pausing one second after each failure and rethrowing the last
		// one; an interrupted pause is ignored. A timeout of zero or less skips the loop and
		// returns the earlier value of the static element.
		for (int i = 0; i < timeout; i++) {
			try {
				// Each attempt can also sit in the driver's five-second implicit wait, so a
				// timeout of 3 can take about (5 + 1) × 3 = 18 seconds before failing.
				element = driver.findElement(By.xpath(xpath));
				break;
			} catch (Exception e) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {

				}
				if (i == (timeout - 1)) {

					throw (e);
				}
			}
		}
		return element;
	}

	public static List<WebElement> getChildElements(WebDriver driver,
			String xpath, int timeout) {
		for (int i = 0; i < timeout; i++) {
			try {
				// findElements returns an empty list rather than throwing when nothing matches, so
				// an empty result ends the loop at once; retries follow only exceptions from the
				// call itself.
				childElements = driver.findElements(By.xpath(xpath));
				break;
			} catch (Exception e) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {

				}
				if (i == (timeout - 1)) {
					throw (e);
				}
			}
		}
		return childElements;
	}

	public static WebElement getLastIndexElement(WebDriver driver, String xpath,
			int timeout) {
		childElements = getChildElements(driver, xpath, timeout);
		// An empty match list makes the index -1, and get throws IndexOutOfBoundsException.
		element = childElements.get(childElements.size() - 1);
		return element;
	}

	public static WebElement getFirstIndexElement(WebDriver driver,
			String xpath, int timeout) {
		// Any failure, including an empty list at index 0, waits one more second before being
		// rethrown.
		try {
			childElements = getChildElements(driver, xpath, timeout);
			element = childElements.get(0);
		} catch (Exception e) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {

			}
			throw (e);
		}
		return element;
	}

	/**
	 * Initialize driver with configured browser argument
	 * 
	 * @param strBrowser
	 * @return Driver
	 * @throws Exception
	 */
	public static WebDriver initializeBrowser(String strBrowser)
			throws Exception {
		// Names match ignoring case; any other name leaves driver as it was, so the calls below
		// use the previous driver, null on a first call.
		if (strBrowser.equalsIgnoreCase("chrome")) {
			// Folder and file name are joined directly, so strChromeDriverPath must end with a
			// path separator.
			System.setProperty("webdriver.chrome.driver",
					Constant.strChromeDriverPath + "chromedriver.exe");
			driver = new ChromeDriver();
		} else if (strBrowser.equalsIgnoreCase("firefox")) {
			driver = new FirefoxDriver();
		} else if (strBrowser.equalsIgnoreCase("internetexplorer")) {
			System.setProperty("webdriver.ie.driver", Constant.strIEDriverPath
					+ "IEDriverServer.exe");
			driver = new InternetExplorerDriver();
		}
		
		driver.manage().window().maximize();
		driver.get(Constant.strAppURL);
		Thread.sleep(3000);
		try {
			// Every later findElement polls up to five seconds; an alert raised at this point is
			// ignored.
			driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);
		} catch (UnhandledAlertException f) {
		}
		return driver;
	}

	/**
	 * Configure Report and Log file
	 * @throws Exception
	 */
	public static void configureReporterLog() throws Exception {
		// log4j is configured before Log.startTestCase so that call goes through it, and strTCName
		// must already hold the test name.
		DOMConfigurator.configure("config/log4j.xml");
		Log.startTestCase(strTCName);
		report = initializeReport(report);
		logger = getLogger(report, strTCName);
		driver = initializeBrowser(Constant.strBrowser);
	}
	
	/**
	 * Generate report and close browser
	 */
	public static void finalizeReporterLog() {
		generateReport();
		if (driver != null) {
			driver.quit();
			Log.info("Terminating browser.");
		}
		Log.endTestCase(strTCName);
	}

	/**
	 * Initialize report
	 * @param report
	 * @return report
	 */
	public static ExtentReports initializeReport(ExtentReports report) {
		// The report argument is replaced here, so the value passed in is never read.
		report = new ExtentReports(Constant.strReportPath, false,
				DisplayOrder.OLDEST_FIRST, NetworkMode.ONLINE);
		report.loadConfig(new File("config/config.xml"));
		report.addSystemInfo("Host Name", "Demo_Host")
				.addSystemInfo("Environment", Constant.strEnvironment);
		return report;
	}

	/**
	 * This function gets the logger 
	 * @param strTestCaseName
	 * @return logger
	 */
	public static ExtentTest getLogger(ExtentReports report,
			String strTestCaseName) {
		logger = report.startTest(strTestCaseName);
		return logger;
	}

	/** 
	 * This function generates html report for the test case executed
	 */
	public static void generateReport() {

		report.endTest(logger);
		report.flush();
	}

	/**
	 * This function captures screenshot and return file path
	 * 
	 * @param driver
	 * @param screenshotName
	 * @return dest(path)
	 */
	public static String captureScreenShot(WebDriver driver, String screenshotName) {
		try {
			TakesScreenshot ts = (TakesScreenshot) driver;
			File source = ts.getScreenshotAs(OutputType.FILE);
			// For a name of Login the path is strScreenshotPath followed by "Login " and the
			// formatted time plus ".png", so the folder must end with a separator.
			String dest = Constant.strScreenshotPath + screenshotName + " " + getCurrentTime()
					+ ".png";
			File destination = new File(dest);
			FileUtils.copyFile(source, destination);

			return dest;
		} catch (Exception e) {
			System.out
					.println("Exception while taking screenshot - " + e.getMessage());
			// On failure the exception message is returned in place of a path, and
			// reportingStepWithScreenshot passes it to addScreenCapture unchanged.
			return e.getMessage();
		}
	}

	/**
	 * Get current time in string format
	 * 
	 * @return String (currentTime)
	 */
	public static String getCurrentTime() {
		Date date = new Date();
		// Twelve-hour time with an AM/PM marker; dots stand in for colons, which Windows file
		// names cannot contain.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh.mm.ss a");
		String time = sdf.format(date);
		return time;
	}

	/**
	 * This function works for extentReport Generation It takes an input as Test
	 * Case name with package. Returns only name of test case
	 * 
	 * @param testCaseName
	 * @return
	 */
	public static String getTestCaseName(String testCaseName) {
		// For tests.LoginTest@1a2b, cutting at @ gives tests.LoginTest and dropping everything
		// through the first dot gives LoginTest; a.b.C@x yields b.C, and input without @ makes
		// substring(0, -1) throw.
		int pos = testCaseName.indexOf("@");
		testCaseName = testCaseName.substring(0, pos);
		pos = testCaseName.indexOf(".");
		testCaseName = testCaseName.substring(pos + 1);
		return testCaseName;
	}

	
	/**
	 * This function reports step in log file
	 * @param status
	 * @param stepName
	 * @param stepDetails
	 */
	public static void reportingStep(String status, String stepName, String stepDetails) {
		// Status is matched ignoring case; any word other than pass, fail or info logs nothing.
		switch(status.toLowerCase())
		{
		case "pass" : 
			logger.log(LogStatus.PASS, stepName, stepDetails);
			break;
		case "fail" : 
			logger.log(LogStatus.FAIL, stepName, stepDetails);
			break;
		case "info" : 
			logger.log(LogStatus.INFO, stepName, stepDetails);
			break;
		}
	}

	/**
	 * This function reports step in log file 
	 * along with screenshot.
	 * @param status
	 * @param stepName
	 * @param stepDetails
	 */
	public static void reportingStepWithScreenshot(String status, String stepName, String stepDetails) {
		// The screenshot is named after strTCName, and the image markup from addScreenCapture is
		// appended to the details text.
		String ss = Base.captureScreenShot(driver, strTCName);
		String image = logger.addScreenCapture(ss);
		switch(status.toLowerCase())
		{
		case "pass" : 
			logger.log(LogStatus.PASS, stepName, stepDetails + image);
			break;
		case "fail" : 
			logger.log(LogStatus.FAIL, stepName, stepDetails + image);
			break;
		case "info" : 
			logger.log(LogStatus.INFO, stepName, stepDetails + image);
			break;
		}		
	}
	
	/**
	 * This function fetches the Data from HashRow using excel Column Name
	 * @param excelColumnName
	 * @return ColumnValue
	 */
	public static String xValue(String excelColumnName) {
		// Returns null for a column name that is not in the current row; data must first be filled
		// by Excel.excel.
		return data.get(excelColumnName);
	}	
	
    @BeforeClass
	public void setUp() {
		EnvironmentSetUp.environmentSetUp();
	}
    
    @AfterMethod
    public void screenshotOnFailure(ITestResult result) {
    	// Runs after each test method, and only a failed result adds a screenshot step to the
    	// report.
    	if (result.getStatus() == ITestResult.FAILURE) {
    		reportingStepWithScreenshot("fail", "Failed Screenshot before terminating current test", "");
    	}
    	System.out.println("after method1");
    }
    
	@AfterClass
	public static void tearDown() throws Throwable {
		System.out.println("AfterClass1");
		finalizeReporterLog();
	}
}
