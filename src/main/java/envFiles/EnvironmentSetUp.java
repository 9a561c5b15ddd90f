/*
 * Loads config/environment.properties and copies its browser, driver path, app URL, report,
 * screenshot, data-sheet and environment keys into the static Constant fields, which stay null for
 * any absent key; it must run before anything reads those fields.
 */
package envFiles;

import java.io.FileInputStream;
import java.util.Properties;

import utility.Constant;
import utility.Log;

public class EnvironmentSetUp {

	/**
	 * This function fills utility.Constant from config/environment.properties
	 */
	public static void environmentSetUp() {
		try {
			Properties prop = new Properties();
			FileInputStream inputStream = new FileInputStream("config/environment.properties");
			prop.load(inputStream);
			inputStream.close();
			Constant.strBrowser = prop.getProperty("browser");
			Constant.strChromeDriverPath = prop.getProperty("chromeDriverPath");
			Constant.strIEDriverPath = prop.getProperty("ieDriverPath");
			Constant.strAppURL = prop.getProperty("appURL");
			Constant.strReportPath = prop.getProperty("reportPath");
			Constant.strScreenshotPath = prop.getProperty("screenshotPath");
			Constant.strDataSheetPath = prop.getProperty("dataSheetPath");
			Constant.strEnvironment = prop.getProperty("environment");
		} catch (Exception e) {
			Log.error("Cannot read config/environment.properties");
			// Rethrowing unchecked stops the run at once, rather than letting later steps start
			// with unset paths.
			throw new RuntimeException(e);
		}
	}
}
