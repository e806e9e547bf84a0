/*
 * Starts the application and checks that its window is showing, with six menus in a fixed order
 * and a single Welcome tab, then that choosing File then New adds a tab containing a Start Proof
 * button.
 */
package Raptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void startsWithMenusAndWelcomeTabAndNewOpensAProofTab() {
		View v = Gui.start();
		assertTrue(v.isShowing());
		String[] menus = { "File", "Edit", "View", "Options", "Method", "Help" };
		for (int i = 0; i < menus.length; i++)
			assertEquals(menus[i], Gui.menuBar(v).getMenu(i).getText());
		assertEquals(1, v.theTabs.getTabCount());
		assertTrue(v.theTabs.getTitleAt(0).contains("Welcome"));
		Gui.menuClick(v, "File", "New");
		// The new tab makes two, so the Welcome tab stays open alongside it.
		assertEquals(2, v.theTabs.getTabCount());
		assertNotNull(Gui.button(Gui.current(v), "Start Proof"));
	}
}
