/*
 * Runs a small SWT window that embeds a WMPlayer and drives it from a one-line text console.
 * createContents builds the shell with the player above and the text field pinned below it, then
 * open runs the event loop until the shell is disposed. Each edit of the text fires command, which
 * acts only once the text holds a newline. It then calls the matching WMPlayer method, and scan
 * resets the prompt to ">> " with the caret after it.
 */
package swt.WMPlayer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PlayerTest {

	protected Shell shell;
	private Text text;
	private WMPlayer player;
	
	public static void main(String[] args) {
		
		try {
			PlayerTest window = new PlayerTest();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void open() {
		Display display = Display.getDefault();
		createContents();
		
		shell.open();
		shell.layout();
		// The loop runs until the shell is disposed, including when the exit command disposes the
		// whole Display.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	protected void createContents() {
		shell = new Shell();
		shell.setSize(450, 300);
		shell.setText("Player Test");
		shell.setLayout(new FormLayout());
		
		Composite composite = new Composite(shell, SWT.NONE);
		composite.setLayout(new FillLayout(SWT.HORIZONTAL));
		FormData fd_composite = new FormData();
		fd_composite.top = new FormAttachment(0);
		fd_composite.left = new FormAttachment(0);
		// The bottom edge stops 21 pixels above the shell's bottom, leaving a strip for the text
		// field attached below.
		fd_composite.bottom = new FormAttachment(100, -21);
		fd_composite.right = new FormAttachment(100);
		composite.setLayoutData(fd_composite);
		
		player = new WMPlayer(composite, SWT.NONE, SWT.NONE);
		
		text = new Text(shell, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				command();
			}
		});
		text.setText(">> ");
		FormData fd_text = new FormData();
		fd_text.left = new FormAttachment(0);
		fd_text.right = new FormAttachment(100);
		fd_text.bottom = new FormAttachment(100);
		text.setLayoutData(fd_text);
		text.setFocus();
		// The caret goes after the three prompt characters, so typing follows ">> ".
		text.setSelection(3);
	}
	
	private void command() {
		// Acts only after Enter adds a newline; setText in scan puts in no newline, so its own
		// modify event does nothing.
		if (text.getText().contains("\n")) {
			
			try {
				String command = text.getText().substring(2).replaceAll("\\r\\n", "").trim();
				
				// Commands shorter than four characters throw IndexOutOfBoundsException here and
				// just reset the prompt. The file name must follow a second ">>", e.g. "open >>
				// a.wmv"; without it, split yields one part and index 1 fails.
				if (command.substring(0, 4).equals("open")) {
					String fileName = command.split(">>")[1].trim();
					player.setVideo(fileName);
					scan();
				} else if (command.equals("play")) {
					player.playVideo();
					scan();
				} else if (command.equals("pause")) {
					player.pauseVideo();
					scan();
				} else if (command.equals("stop")) {
					player.stopVideo();
					scan();
				} else if (command.substring(0,4).equals("goto")) {
					double point = Double.parseDouble(command.split(" ")[1].trim());
					player.goTo(point);
					scan();
				} else if (command.startsWith("forward")) {
					double step = Double.parseDouble(command.split(" ")[1].trim());
					player.forward(step);
					scan();
				} else if (command.startsWith("backward")) {
					double step = Double.parseDouble(command.split(" ")[1].trim());
					player.backward(step);
					scan();
				} else if (command.equals("exit")) {
					text.getDisplay().dispose();
				} else {
					scan();
				}
			} catch (IndexOutOfBoundsException e) {
				scan();
			} catch (NumberFormatException e) {
				scan();
			}	
		}	
	}
	
	private void scan() {
		text.setText(">> ");
		text.setFocus();
		text.setSelection(3);
	}
	
}
