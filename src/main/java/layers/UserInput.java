/*
 * Builds an SWT window that collects an analysis period, time and distance thresholds, an input
 * folder and output choices, then runs an Identifier over them. Widget listeners keep the public
 * threshold and flag fields in step with the inputs, and the Calculate button reads the widgets
 * into an Identifier, passes it the progress bar and gets back a list of comma-separated rows.
 * Those rows go to a text file, to the table, or to both. After the window is built, everything
 * printed to standard output appears in the console box under the table. The widgets must exist
 * before standard output is redirected and before clearTable runs, so open always calls
 * createContents first.
 */
package layers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

import util.fileProcessor.FileProcessor;

public class UserInput {

	protected Shell shlSecondaryCrashIdentifier;
	/**
	 * Applies the forms look to each widget it adapts, and is bound to the same default Display
	 * that open drives.
	 */
	private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());
	private Composite comp_output;
	private Label dateFromLbl;
	private Label dateToLbl;
	private Text tthrhldTxt;
	private Text dthrhldTxt;
	private Text outputPathTxt;
	private Text inputPathTxt;
	private DateTime dateFrom;
	private DateTime timeFrom;
	private DateTime dateTo;
	private DateTime timeTo;
	private Button checkOutput;
	private Button checkDisplayTable;
	private ProgressBar progressBar;
	private Table table;
	/**
	 * Kept at zero or above: the key listener sets it back to 60 when the text is negative or does
	 * not parse. The label beside the field shows minutes.
	 */
	public int timeThreshold = 60;
	/**
	 * Falls back to 1000 under the same rules as timeThreshold. The label beside the field shows
	 * feet.
	 */
	public int distanceThreshold = 1000;
	/**
	 * Mirrors the checkboxes, but calculate reads the checkbox selections directly rather than
	 * these two flags.
	 */
	public boolean outputToFile = false;
	public boolean outputToTable = true;
	/**
	 * Receives every character written to System.out once open has redirected it.
	 */
	private Text console;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			UserInput window = new UserInput();
			window.open();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 */
	public void open() {
		Display display = Display.getDefault();
		// Must come before the redirect below, because its write method appends to console, which
		// is null until createContents has built it.
		createContents();
		
		// Redirect standard output into the console text box
		OutputStream out = new OutputStream() {
	        @Override
	        public void write(int b) throws IOException {
	            // Appends each byte as one character. Because it touches an SWT widget, anything
	            // printed from a thread other than the UI thread would cause an SWT thread-access
	            // error.
	            console.append(Character.toString((char) b));
	        }
	    };
	    System.setOut(new PrintStream(out));
		
	    shlSecondaryCrashIdentifier.open();
		shlSecondaryCrashIdentifier.layout();
		// Standard SWT event loop: it dispatches pending events and sleeps when there are none,
		// and returns once the user closes the shell.
		while (!shlSecondaryCrashIdentifier.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		shlSecondaryCrashIdentifier = new Shell();
		shlSecondaryCrashIdentifier.setSize(758, 646);
		shlSecondaryCrashIdentifier.setText("Secondary Crash Identifier");
		shlSecondaryCrashIdentifier.setLayout(new FillLayout(SWT.HORIZONTAL));
		
		SashForm sashForm = new SashForm(shlSecondaryCrashIdentifier, SWT.VERTICAL);
		formToolkit.adapt(sashForm);
		formToolkit.paintBordersFor(sashForm);
		
		SashForm sashForm_1 = new SashForm(sashForm, SWT.NONE);
		formToolkit.adapt(sashForm_1);
		formToolkit.paintBordersFor(sashForm_1);
		
		Composite period_comp = new Composite(sashForm_1, SWT.NONE);
		formToolkit.adapt(period_comp);
		formToolkit.paintBordersFor(period_comp);
		period_comp.setLayout(new FormLayout());
		
		Label lbl = new Label(period_comp, SWT.NONE);
		lbl.setAlignment(SWT.CENTER);
		FormData fd_lbl = new FormData();
		// Each FormAttachment with a single number is a percentage of the parent, so 0, 50 and 100
		// split the period panel into two equal columns.
		fd_lbl.top = new FormAttachment(0);
		fd_lbl.left = new FormAttachment(0);
		fd_lbl.right = new FormAttachment(100);
		formToolkit.adapt(lbl, true, true);
		lbl.setLayoutData(fd_lbl);
		lbl.setText("Analysis Period");
		
		dateFromLbl = new Label(period_comp, SWT.NONE);
		dateFromLbl.setAlignment(SWT.CENTER);
		dateFromLbl.setText("From Date");
		FormData fd_dateFromLbl = new FormData();
		fd_dateFromLbl.top = new FormAttachment(lbl, 0, SWT.BOTTOM);
		fd_dateFromLbl.left = new FormAttachment(0);
		fd_dateFromLbl.right = new FormAttachment(50);
		formToolkit.adapt(dateFromLbl, true, true);
		dateFromLbl.setLayoutData(fd_dateFromLbl);
		
		dateToLbl = new Label(period_comp, SWT.NONE);
		dateToLbl.setAlignment(SWT.CENTER);
		dateToLbl.setText("To Date");
		FormData fd_dateToLbl = new FormData();
		fd_dateToLbl.top = new FormAttachment(lbl, 0, SWT.BOTTOM);
		fd_dateToLbl.left = new FormAttachment(50);
		fd_dateToLbl.right = new FormAttachment(100);
		formToolkit.adapt(dateToLbl, true, true);
		dateToLbl.setLayoutData(fd_dateToLbl);
		
		timeFrom = new DateTime(period_comp, SWT.TIME);
		FormData fd_timeFrom = new FormData();
		fd_timeFrom.top = new FormAttachment(dateFromLbl, 0, SWT.BOTTOM);
		fd_timeFrom.left = new FormAttachment(0);
		fd_timeFrom.right = new FormAttachment(50);
		timeFrom.setLayoutData(fd_timeFrom);
		
		timeTo = new DateTime(period_comp, SWT.TIME);
		FormData fd_timeTo = new FormData();
		fd_timeTo.top = new FormAttachment(dateToLbl, 0, SWT.BOTTOM);
		fd_timeTo.left = new FormAttachment(50);
		fd_timeTo.right = new FormAttachment(100);
		timeTo.setLayoutData(fd_timeTo);
		
		Label fromLbl = new Label(period_comp, SWT.NONE);
		fromLbl.setAlignment(SWT.CENTER);
		fromLbl.setText("From");
		FormData fd_fromLbl = new FormData();
		fd_fromLbl.top = new FormAttachment(timeFrom, 0, SWT.BOTTOM);
		fd_fromLbl.left = new FormAttachment(0);
		fd_fromLbl.right = new FormAttachment(50);
		formToolkit.adapt(fromLbl, true, true);
		fromLbl.setLayoutData(fd_fromLbl);
		
		Label toLbl = new Label(period_comp, SWT.NONE);
		toLbl.setAlignment(SWT.CENTER);
		toLbl.setText("To");
		FormData fd_toLbl = new FormData();
		fd_toLbl.top = new FormAttachment(timeTo, 0, SWT.BOTTOM);
		fd_toLbl.left = new FormAttachment(50);
		fd_toLbl.right = new FormAttachment(100);
		formToolkit.adapt(toLbl, true, true);
		toLbl.setLayoutData(fd_toLbl);
		
		dateFrom = new DateTime(period_comp, SWT.CALENDAR);
		FormData fd_dateFrom = new FormData();
		// The calendar stretches from under its caption to the bottom of the panel, taking up the
		// rest of the height.
		fd_dateFrom.top = new FormAttachment(fromLbl, 0, SWT.BOTTOM);
		fd_dateFrom.bottom = new FormAttachment(100);
		fd_dateFrom.left = new FormAttachment(0);
		fd_dateFrom.right = new FormAttachment(50);
		dateFrom.setLayoutData(fd_dateFrom);
		dateFrom.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				dateFromLbl.setText(getDateInString(dateFrom));
			}
		});
		dateFromLbl.setText(getDateInString(dateFrom));
		
		dateTo = new DateTime(period_comp, SWT.CALENDAR);
		FormData fd_dateTo = new FormData();
		fd_dateTo.top = new FormAttachment(toLbl, 0, SWT.BOTTOM);
		fd_dateTo.bottom = new FormAttachment(100);
		fd_dateTo.left = new FormAttachment(50);
		fd_dateTo.right = new FormAttachment(100);
		dateTo.setLayoutData(fd_dateTo);
		dateTo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				dateToLbl.setText(getDateInString(dateTo));
			}
		});
		dateToLbl.setText(getDateInString(dateTo));
				
		Composite control_comp = new Composite(sashForm_1, SWT.NONE);
		formToolkit.adapt(control_comp);
		formToolkit.paintBordersFor(control_comp);
		
		// control_comp has no layout, so every widget placed on it uses fixed pixel bounds from
		// setBounds.
		Label lblTimeThresholdBetween = new Label(control_comp, SWT.NONE);
		lblTimeThresholdBetween.setBounds(10, 54, 170, 15);
		formToolkit.adapt(lblTimeThresholdBetween, true, true);
		lblTimeThresholdBetween.setText("Time threshold between crashes");
		
		Label lblDistanceThresholdBetween = new Label(control_comp, SWT.NONE);
		lblDistanceThresholdBetween.setText("Distance threshold between crashes");
		lblDistanceThresholdBetween.setBounds(10, 96, 188, 15);
		formToolkit.adapt(lblDistanceThresholdBetween, true, true);
		
		tthrhldTxt = new Text(control_comp, SWT.BORDER | SWT.RIGHT);
		tthrhldTxt.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				try {
					timeThreshold = Integer.parseInt(tthrhldTxt.getText());
					if (timeThreshold < 0) {
						timeThreshold = 60;
						tthrhldTxt.setText("60");
					}
				}catch (NumberFormatException exp) {
					timeThreshold = 60;
					tthrhldTxt.setText("60");
				}
			}
		});
		// The initial text matches the field's default, so the two agree before any key is
		// pressed.
		tthrhldTxt.setText("60");
		tthrhldTxt.setBounds(10, 75, 109, 21);
		formToolkit.adapt(tthrhldTxt, true, true);
		
		Label lblMinutes = new Label(control_comp, SWT.NONE);
		lblMinutes.setBounds(125, 75, 55, 15);
		formToolkit.adapt(lblMinutes, true, true);
		lblMinutes.setText("minutes");
		
		dthrhldTxt = new Text(control_comp, SWT.BORDER | SWT.RIGHT);
		dthrhldTxt.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				try {
					distanceThreshold = Integer.parseInt(dthrhldTxt.getText());
					if (distanceThreshold < 0) {
						distanceThreshold = 1000;
						dthrhldTxt.setText("1000");
					}
				}catch (NumberFormatException exp) {
					distanceThreshold = 1000;
					dthrhldTxt.setText("1000");
				}
			}
		});
		dthrhldTxt.setText("1000");
		dthrhldTxt.setBounds(10, 114, 109, 18);
		formToolkit.adapt(dthrhldTxt, true, true);
		
		Label lblFeet = new Label(control_comp, SWT.NONE);
		lblFeet.setText("feet");
		lblFeet.setBounds(125, 117, 55, 15);
		formToolkit.adapt(lblFeet, true, true);
		
		outputPathTxt = new Text(control_comp, SWT.BORDER);
		// Stays disabled until checkOutput is ticked, which also enables the Browse button.
		outputPathTxt.setEnabled(false);
		outputPathTxt.setBounds(28, 169, 134, 21);
		formToolkit.adapt(outputPathTxt, true, true);
		
		Label lblResultOutputTo = new Label(control_comp, SWT.NONE);
		lblResultOutputTo.setBounds(10, 146, 88, 15);
		formToolkit.adapt(lblResultOutputTo, true, true);
		lblResultOutputTo.setText("Result output to:");
		
		Button btnBrowse = new Button(control_comp, SWT.NONE);
		btnBrowse.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				// open returns null when the dialog is cancelled, and the path field is then
				// blanked rather than left as it was.
				FileDialog fd = new FileDialog(shlSecondaryCrashIdentifier, SWT.NONE);
				String path = fd.open();
				if (path != null) {
					outputPathTxt.setText(path);
				} else {
					outputPathTxt.setText("");
				}
				
			}
		});
		btnBrowse.setEnabled(false);
		btnBrowse.setBounds(168, 167, 75, 25);
		formToolkit.adapt(btnBrowse, true, true);
		btnBrowse.setText("Browse");
		
		checkOutput = new Button(control_comp, SWT.CHECK);
		checkOutput.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Enables or disables the path field and Browse together, and sets outputToFile to
				// match.
				if (checkOutput.getSelection()) {
					outputPathTxt.setEnabled(true);
					btnBrowse.setEnabled(true);
					outputToFile = true;
				} else {
					outputPathTxt.setEnabled(false);
					btnBrowse.setEnabled(false);
					outputToFile = false;
				}
			}
		});
		checkOutput.setBounds(10, 171, 18, 16);
		formToolkit.adapt(checkOutput, true, true);
		
		checkDisplayTable = new Button(control_comp, SWT.CHECK);
		checkDisplayTable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (checkDisplayTable.getSelection()) {
					outputToTable = true;
				} else {
					outputToTable = false;
				}
			}
		});
		// setSelection does not fire the listener, so this initial tick matches outputToTable's
		// initial value of true.
		checkDisplayTable.setSelection(true);
		checkDisplayTable.setBounds(10, 193, 134, 16);
		formToolkit.adapt(checkDisplayTable, true, true);
		checkDisplayTable.setText("Display Table (below)");
		
		Button btnCalculate = new Button(control_comp, SWT.NONE);
		btnCalculate.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				calculate();
			}
		});
		btnCalculate.setBounds(87, 219, 75, 25);
		formToolkit.adapt(btnCalculate, true, true);
		btnCalculate.setText("Calculate");
		
		Button btnClear = new Button(control_comp, SWT.NONE);
		btnClear.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				clearTable();
			}
		});
		btnClear.setBounds(168, 219, 75, 25);
		formToolkit.adapt(btnClear, true, true);
		btnClear.setText("Clear Table");
		
		Label lblInputDirectory = new Label(control_comp, SWT.NONE);
		lblInputDirectory.setBounds(10, 10, 81, 15);
		formToolkit.adapt(lblInputDirectory, true, true);
		lblInputDirectory.setText("Input directory:");
		
		inputPathTxt = new Text(control_comp, SWT.BORDER);
		// An empty path made absolute gives the process's working directory, which is the default
		// input folder.
		String curDir = new File("").getAbsolutePath();
		inputPathTxt.setText(curDir);
		inputPathTxt.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				File testFile = new File(inputPathTxt.getText());
				if (!testFile.isDirectory()) {
					String curDir = new File("").getAbsolutePath();
					inputPathTxt.setText(curDir);
				}
			}
		});
		inputPathTxt.setBounds(10, 27, 152, 21);
		formToolkit.adapt(inputPathTxt, true, true);
				
		Button inputPathBrowseBtn = new Button(control_comp, SWT.NONE);
		inputPathBrowseBtn.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				DirectoryDialog dd = new DirectoryDialog(shlSecondaryCrashIdentifier, SWT.NONE);
				dd.setFilterPath(inputPathTxt.getText());
				dd.setMessage("Please select your input folder containing the two files: crashes.csv (crash data) and DT_RDWY_LINK.csv (link data)");
				dd.open();
				String path = dd.getFilterPath();
				if (new File(path).isDirectory()) {
					inputPathTxt.setText(path);
				} else {
					inputPathTxt.setText(new File("").getAbsolutePath());
				}
			}
		});
		inputPathBrowseBtn.setBounds(168, 25, 75, 25);
		formToolkit.adapt(inputPathBrowseBtn, true, true);
		inputPathBrowseBtn.setText("Browse");
		sashForm_1.setWeights(new int[] {492, 247});
		
		comp_output = new Composite(sashForm, SWT.NONE);
		formToolkit.adapt(comp_output);
		formToolkit.paintBordersFor(comp_output);
		comp_output.setLayout(new FormLayout());
		
		progressBar = new ProgressBar(comp_output, SWT.NONE);
		FormData fd_progressBar = new FormData();
		fd_progressBar.top = new FormAttachment(0);
		fd_progressBar.left = new FormAttachment(0);
		fd_progressBar.right = new FormAttachment(100);
		progressBar.setLayoutData(fd_progressBar);
		formToolkit.adapt(progressBar, true, true);
		
		// The table starts with no columns; calculate creates them from the header row of each
		// result.
		table = new Table(comp_output, SWT.BORDER | SWT.FULL_SELECTION);
		FormData fd_table = new FormData();
		fd_table.top = new FormAttachment(progressBar, 0, SWT.NONE);
		fd_table.left = new FormAttachment(0);
		fd_table.right = new FormAttachment(100);
		// The table ends at 70% of the output area's height, and the console fills the rest below
		// it.
		fd_table.bottom = new FormAttachment(70);
		table.setLayoutData(fd_table);
		formToolkit.adapt(table);
		formToolkit.paintBordersFor(table);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		console = new Text(comp_output, SWT.V_SCROLL);
		FormData fd_console = new FormData();
		fd_console.top = new FormAttachment(table, 0, SWT.NONE);
		fd_console.left = new FormAttachment(0);
		fd_console.right = new FormAttachment(100);
		fd_console.bottom = new FormAttachment(100);
		console.setLayoutData(fd_console);
		formToolkit.adapt(console, true, true);
		sashForm.setWeights(new int[] {254, 351});
		// Runs last because clearTable uses both table and console.
		clearTable();
	}
	
	/**
	 * getMonth counts from zero, hence the +1. Month and day are padded to two digits, so month
	 * index 2 and day 5 give "03/05/" followed by the year.
	 */
	private String getDateInString(DateTime date) {
		String result = "";
		
		int mm = date.getMonth() + 1;
		int dd = date.getDay();
		int yy = date.getYear();
		
		if (mm < 10) result += "0";
		result += mm + "/";
		
		if (dd < 10) result += "0";
		result += dd + "/";
		
		result += yy;
		
		return result;
	}
	
	private void calculate() {
		// Empties the console and table first, so each run shows only its own messages and rows.
		console.setText("");
		clearTable();
		
		Identifier id = new Identifier();
		
		// Each end of the period combines a calendar picker for the date with a time picker for
		// the clock time.
		id.setStart(convertToCalendar(dateFrom, timeFrom));
		
		id.setEnd(convertToCalendar(dateTo, timeTo));
		
		id.setDfilter(distanceThreshold);
		
		id.setTfilter(timeThreshold);
		
		id.setInputFolder(inputPathTxt.getText());
		
		// Runs on the UI thread and passes the progress bar to the Identifier.
		ArrayList<String> result = id.calculate(progressBar);
		
		System.out.println("Outputing result");
		
		// A false return from writeTxt is reported through System.out, so it appears in the
		// console.
		if (checkOutput.getSelection()) {
			FileProcessor fp = new FileProcessor();
			if (!fp.writeTxt(outputPathTxt.getText(), result)) {
				System.out.println("Result not written to " + outputPathTxt.getText());
			}
		}
		
		if (checkDisplayTable.getSelection()) {
			// Expects at least one row in the list. The first row is the header, and each
			// comma-separated field becomes one packed column.
			String[] tmp = result.get(0).split(",");
			
			for (int i=0; i<tmp.length; i++) {
				TableColumn tc = new TableColumn(table, SWT.NONE);
				tc.setText(tmp[i]);
				tc.pack();
			}
			
			// Data rows start at index 1. Each field goes into the cell of the same index, so a
			// row with fields "a,b" fills columns 0 and 1.
			for (int i=1; i<result.size(); i++) {
				tmp = result.get(i).split(",");
				
				TableItem ti = new TableItem(table, SWT.NONE);
				for (int j=0; j<tmp.length; j++) {
					ti.setText(j, tmp[j]);
				}
			}			
		}
		
		System.out.println("Completed!!");
	}
	
	/**
	 * Starts from the current moment, then overwrites date, time and milliseconds. The month is
	 * zero-based in both DateTime and Calendar, so unlike getDateInString no +1 is needed.
	 */
	private Calendar convertToCalendar(DateTime date, DateTime time) {
		Calendar result = new GregorianCalendar();
		
		result.set(Calendar.YEAR, date.getYear());
		result.set(Calendar.MONTH, date.getMonth());
		result.set(Calendar.DATE, date.getDay());
		
		result.set(Calendar.HOUR_OF_DAY, time.getHours());
		result.set(Calendar.MINUTE, time.getMinutes());
		result.set(Calendar.SECOND, time.getSeconds());
		result.set(Calendar.MILLISECOND, 0);
		
		// The return value is discarded; the call only forces the calendar to recompute its time
		// and fields before the object is returned.
		result.getTimeInMillis();
		return result;
	}
	
	public void clearTable() {
		// Turns off redraw while rows and columns are removed, so the table is not repainted in
		// between.
		table.setRedraw(false);
		table.removeAll();
		
		int numCol = table.getColumnCount();
		// Disposing column 0 shifts the rest down one index, so taking index 0 once per original
		// column removes them all.
		for (;numCol > 0; numCol--) {
			table.getColumn(0).pack();
			table.getColumn(0).dispose();
		}
		
		table.setRedraw(true);
		table.redraw();
		// Also empties the console, so the Clear Table button clears the printed messages too.
		console.setText("");
	}
}
