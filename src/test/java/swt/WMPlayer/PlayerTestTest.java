/*
 * Tests that command lines written into the player window's text box move the player's video time.
 * Each command is set as ">> ", the command and a newline. After the command "go" the box holds
 * just the prompt and the time is unchanged.
 */
package swt.WMPlayer;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlayerTestTest {
	private PlayerTest window;
	private Text text;
	private WMPlayer player;

	@Before
	public void build() throws Exception {
		window = new PlayerTest();
		window.createContents();
		text = (Text) field("text");
		player = (WMPlayer) field("player");
	}

	@After
	public void close() {
		window.shell.dispose();
	}

	private Object field(String name) throws Exception {
		Field f = PlayerTest.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(window);
	}

	private void type(String command) {
		// Text.setText fires a Modify event, so the window sees the whole line, newline included.
		text.setText(">> " + command + "\n");
	}

	@Test
	public void typedCommandsDriveThePlayer() {
		type("open >> some.wmv");
		type("goto 12.5");
		type("forward 5");
		// goto sets 12.5 s and forward 5 gives 17.5. Below, backward 2 gives 15.5.
		assertEquals(17.5, player.getVideoTime(), 1e-9);
		type("backward 2");
		assertEquals(15.5, player.getVideoTime(), 1e-9);
		type("go");
		assertEquals(">> ", text.getText());
		assertEquals(15.5, player.getVideoTime(), 1e-9);
	}
}
