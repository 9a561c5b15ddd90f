/*
 * Wraps Selenium element interactions (clicking, typing, dropdown selection and pointer gestures)
 * so each one logs success through Log.info, or logs an error through Log.error and rethrows the
 * same exception to the caller. Pointer gestures build an Actions chain on the static driver
 * inherited from Base, so initializeBrowser must have run first. Log messages name the target by
 * the shared static methodName, which these methods only read, so each message shows whatever
 * value was last assigned to it.
 */
package utility;

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.Select;

public class Action extends Base {

	public static void click(WebElement webElement) {
		try {
			webElement.click();
			Log.info("Clicked on object : " + methodName);
		} catch (Exception e) {
			Log.error("Cannot Click Object : " + methodName);
			throw(e);
		}
	}

	public static void sendKeys(WebElement webElement, Keys keyName) throws Exception {
		try {
			webElement.sendKeys(keyName);
			Log.info("Entered required key");
		} catch (Exception e) {
			Log.error("Cannot Enter the required key");
			throw (e);
		}
	}

	public static void enter(WebElement webElement, String strData) throws Exception {
		try {
			// Clearing first makes strData replace any existing text instead of being appended to
			// it, and the fixed two-second pause adds to every call.
			webElement.clear();
			Thread.sleep(2000);
			webElement.sendKeys(strData);
			
			Log.info("Entered " + strData + " in " + methodName);
		} catch (Exception e) {
			Log.error("Could not Enter " + strData + " in " + methodName);
			throw (e);
		}
	}

	public static void selectbyValue(WebElement webElement, String strData)
			throws Exception {
		try {
			// Picks the option whose visible text, not its value attribute, equals strData; an
			// option that is not present makes Select throw, and the exception is logged and
			// rethrown.
			Select select = new Select(webElement);
			select.selectByVisibleText(strData);
			Log.info("Selected " + strData + " in " + methodName);
		} catch (Exception e) {
			Log.error("Could not select " + strData + " in " + methodName);
			throw (e);
		}
	}

	public static void selectbyIndex(WebElement webElement, int index)
			throws Exception {
		try {
			Select select = new Select(webElement);
			// The index is the option's zero-based position in the list.
			select.selectByIndex(index);
			Log.info("Selected value cooresponing to index " + index + " in "
					+ methodName);
		} catch (Exception e) {
			Log.error("Could not Select value cooresponing to Index" + index
					+ " in " + methodName);
			throw (e);
		}
	}

	public static void mouseClick(WebElement webElement) throws Exception {
		try {
			Actions action = new Actions(driver);
			action.moveToElement(webElement).click().build().perform();
			Log.info("Mouse Clicked on " + methodName);
		} catch (Exception e) {
			Log.error("Could not mouseClick Object : " + methodName);
			throw (e);
		}
	}

	public static void rightClick(WebElement webElement) throws Exception {
		try {
			Actions action = new Actions(driver);
			// Opens the context menu on the element and then presses the down arrow, all sent as
			// one built action chain.
			action.moveToElement(webElement).contextClick()
					.sendKeys(Keys.DOWN).build().perform();
			Log.info("Right Clicked on " + methodName);
		} catch (Exception e) {
			Log.error("Could not Right Click on Object : " + methodName);
			throw (e);
		}
	}

	public static void mouseHover(WebElement webElement) throws Exception {
		try {
			Actions action = new Actions(driver);
			action.moveToElement(webElement).build().perform();
			Log.info("Mouse hovered on " + methodName);
		} catch (Exception e) {
			Log.error("Could not Moue Hover on Object : " + methodName);
			throw (e);
		}
	}

	public static void doubleClick(WebElement webElement) throws Exception {
		try {
			Actions action = new Actions(driver);
			action.moveToElement(webElement).doubleClick().build().perform();
			Log.info("Double Clicked on " + methodName);
		} catch (Exception e) {
			Log.error("Could not double click on Object : " + methodName);
			throw (e);
		}
	}
}
