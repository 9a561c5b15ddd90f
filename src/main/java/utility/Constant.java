/*
 * Static settings shared by the framework: the browser name defaults to firefox, and every path,
 * URL and environment value starts null until assigned.
 */
package utility;

public class Constant {

	public static String strBrowser = "firefox";
	public static String strChromeDriverPath = null;
	public static String strIEDriverPath = null;
	public static String strAppURL = null;
	public static String strReportPath = null;
	public static String strScreenshotPath = null;
	public static String strDataSheetPath = null;
	public static String strEnvironment = null;
}
