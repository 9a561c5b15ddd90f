package utility;

import org.apache.log4j.Logger;

/**
 * Writes the framework's log through log4j, configured from config/log4j.xml
 */
public class Log {

	/**
	 * One logger serves every caller.
	 */
	private static Logger log = Logger.getLogger(Log.class.getName());

	/**
	 * This function writes the start line of a test case
	 * @param strTestCaseName
	 */
	public static void startTestCase(String strTestCaseName) {
		// ExampleTest and AfterExampleTest search logs/test.log for this exact text, so keep both
		// in step.
		log.info("****** Start of test case : " + strTestCaseName + " ******");
	}

	/**
	 * This function writes the end line of a test case
	 * @param strTestCaseName
	 */
	public static void endTestCase(String strTestCaseName) {
		log.info("****** End of test case : " + strTestCaseName + " ******");
	}

	public static void info(String message) {
		log.info(message);
	}

	public static void error(String message) {
		log.error(message);
	}
}
