/*
 * Builds a Swing panel for editing a multi-dose regimen. The regimen is a table of timed dosage
 * events: each is a DosageScenario held in a shared DosageDat and shown as one DosagePanel row in
 * a vertical box inside a scroll pane. Buttons add a row copied from the last one, reset to the
 * single initial scenario, or replace the list with one of seven preset regimens, each built by a
 * reset followed by appended scenarios. Scenario and flag changes go into DosageDat as they are
 * made, while the maximum simulation time in the text field reaches OutputParameters only when
 * Accept parses it. Accept also sets the multiple-doses flag from the scenario count and hides the
 * owning dialog, reporting through a status label supplied by the caller.
 */
package torvaDor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class MultiDosesPanel
    extends JPanel
    implements SystemConstants,
               ToolTipsLabels {
	/**
	 * Shared by the max-duration field and the Accept handler's parse, so both use the same
	 * default-locale number format; grouping is switched off in the constructor.
	 */
	private NumberFormat fnn_20 = NumberFormat.getNumberInstance();

	/**
	 * The owning dialog; this panel only hides it, on Accept when at least one scenario exists.
	 */
	private JDialog jdl;
	/**
	 * Holds the ordered scenario list, addressed 1..getDosageScenarioCount(), plus the LLNA,
	 * terminal-wash and multiple-doses flags; every button here edits it directly.
	 */
	private DosageDat ddat;
	private OutputParameters out_par; // for max duration of simulation.

	// STATUS LABEL
	private JLabel STATUS_REPORT;

	// BUTTONS
	private JButton jbt_accept = new JButton("Accept Regimen");
	private JButton jbt_default = new JButton("Default");
	private JButton jbt_cancel = new JButton("Cancel");
	private JButton jbt_add = new JButton("Add Another Scenario");

	// COLLECTIONS FOR EXAMPLE REGIMENS
	private JButton jbt_ex1 = new JButton("EX_1");
	private JButton jbt_ex2 = new JButton("EX_2");
	private JButton jbt_ex3 = new JButton("EX_3");
	private JButton jbt_ex4 = new JButton("EX_4");
	private JButton jbt_ex5 = new JButton("EX_5");
	private JButton jbt_ex6 = new JButton("EX_6");
	private JButton jbt_ex7 = new JButton("EX_7");
	private JToolBar b_toolbar = new JToolBar();

	// PANEL CONTAINTERS
	// for buttons
	private JPanel jp_buttons = new JPanel(new FlowLayout());

	// for table
	private JPanel jp_table = new JPanel();
	/**
	 * Vertical box whose children are the DosagePanel rows, one per scenario in DosageDat order;
	 * it must stay in step with DosageDat, which is why each add to ddat is paired with a row add
	 * here and setDefault clears both.
	 */
	private Box table_dat = Box.createVerticalBox();

	/**
	 * Outer layout: dose_panel (headers above the scrolling table) in the centre and other_panel
	 * (controls and scenario legend) along the bottom.
	 */
	private JPanel main_panel = new JPanel(new BorderLayout());
	private JPanel dose_panel = new JPanel(new BorderLayout());
	private JPanel other_panel = new JPanel(new BorderLayout());

	// SEPARATORS
	private Dimension b_sp = new Dimension(0, 4);
	/**
	 * Rigid gaps between header labels: 20 px after the blank and permeant columns, 10 px on each
	 * side of the timeline column.
	 */
	private Dimension b_sp20 = new Dimension(20, 0);
	private Dimension b_sp10 = new Dimension(10, 0);

	// TABLE HEADER TITLES
	private JLabel col0_h = new JLabel(" ");
	/**
	 * HTML lets the header text wrap and centre inside the fixed width that setJPTable gives each
	 * label.
	 */
	private JLabel col1_h = new JLabel(
			"<html><body><p align="
				+ "\"center\">Permeant Dose [\u00b5g/cm\u00b2]</p></body></html>");
	private JLabel col2_h = new JLabel(
			"<html><body><p align="
				+ "\"center\">Immobile Vehicle Dose [mg/cm\u00b2]</p></body></html>");
	private JLabel col3_h = new JLabel(
			"<html><body><p align="
				+ "\"center\">Timeline [hours]</p></body></html>");
	private JLabel col4_h = new JLabel(
			"<html><body><p align="
				+ "\"center\">Removal <break>Scenario<br>ID Code</p></body></html>");
	private JLabel col5_h = new JLabel("Selection");

	// NOTE: HEADER FOR 5th COLUMN IS NOT SHOWN.

	// TABLE ROWS WILL BE ADDED DYNAMICALLY.

	// SCENARIO DESCRIPTION

	private JLabel scenario_description_01 = new JLabel();
	private JLabel scenario_description_02 = new JLabel();

	// SCROLL PANE FOR THE TABLE
	private JScrollPane jsp = new JScrollPane();

	// CHECK BOX - FULL REMOVAL
	private JCheckBox full_removal_cbox = new JCheckBox("Full Removal");

	// TIME DURATION
	private JFormattedTextField jtf_max_duration
			= new JFormattedTextField(fnn_20); // maximum duration
	private JLabel jl_max_duration = new JLabel("Max duration of simulation : ");
	private JLabel jl_max_duration_unit = new JLabel(" hours");

	/**
	 * Captured as scenario 1 at construction; setDefault puts this same object back as the only
	 * scenario, so any change made to the object while it is in the list is still there after a
	 * reset.
	 */
	private DosageScenario fdat; // default scenario object
	private VehicleDat vdat;
	/**
	 * True when scenario 1 has a nonzero immobile-vehicle dose; recomputed in the constructor and
	 * in setDefault and handed to each DosagePanel when that row is built, so rows made earlier
	 * keep the value they were given.
	 */
	private boolean isVehiclePresent=false; // the substance is given in immobile vehicle
	private boolean is_llna = false;

	/**
	 * Main panel; only example7 calls back into it, to update vehicle settings there.
	 */
	private F_4C3L_MainPanel root_panel;

	/**
	 * The caller supplies the shared model objects, the dialog to hide and the status label; the
	 * constructor builds the table from the current DosageDat contents, lays out the controls and
	 * attaches listeners. DosageDat must already hold scenario 1, since it is read straight away.
	 */
	public MultiDosesPanel(F_4C3L_MainPanel _root_panel,
	                       DosageDat _ddat,
	                       JDialog _jdl,
	                       JLabel _status,
	                       OutputParameters _out_par,
	                       VehicleDat _vdat)
	{
     super();
     root_panel=_root_panel;
     out_par = _out_par;
     ddat = _ddat;
     // Read before any edit, so fdat is whatever scenario 1 is when the panel is created.
     fdat = ddat.getDosageScenario(1);
     vdat = _vdat;
     jdl = _jdl;
     STATUS_REPORT = _status;
     setLayout(new BorderLayout());
     setBorder(BorderFactory.createEmptyBorder(4,4,4,4 ));

     full_removal_cbox.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY,2));
     // The check box starts from the flag in DosageDat; its listener writes the flag back on every
     // click, not on Accept.
     full_removal_cbox.setSelected(ddat.isTerminalWashFlag());

     // With grouping off, 1000 is formatted as 1000 rather than with a locale thousands separator.
     fnn_20.setGroupingUsed(false); // no commas.

		// Any nonzero value, negative included, counts as a vehicle being present; only exactly 0
		// does not.
		if (ddat.getDosageScenario(1).getNonVolatileVehicleDose() != 0) { // non-volatile vehicle
     	isVehiclePresent = true;
		} else {
			isVehiclePresent = false;
		}

		// SET DESCRIPTION FOR SCENARIO TYPES
		String sc_de_01 =
					"<html><body>"
				+	"<dl><dt>Scenario 0 :<dd> Neither any of the permeant nor the vehicle are removed from the surface. "
				+ "Enter reapplication amounts in the 1st and 2nd column. "
				+ "<dt>Scenario 1 :<dd> All of the permeant and the vehicle are removed from the surface. "
				+ "Enter reapplication amounts in the 1st and 2nd column. "
				+ "</dl></body></html>";
		String sc_de_02 =
					"<html><body>"
				+	"<dl><dt>Scenario 2 :<dd> Some of the permeant and the vehicle are removed from the surface, "
				+ "but none is reapplied. Enter the removed amounts in the 1st and 2nd column. "
				+ "<dt>Scenario 3 :<dd> Some of the permeant and the vehicle are removed from the surface, "
				+ "but none is reapplied. Enter the remaining amounts in the 1st and 2nd column."
				+ "</dl></body></html>";

		scenario_description_01.setText(sc_de_01);
		scenario_description_02.setText(sc_de_02);

     // Adds the header row to the top of dose_panel and one DosagePanel per existing scenario to
     // table_dat inside jp_table.
     setJPTable();

     Dimension d1 = new Dimension(400,200);

     // The scroll pane wraps jp_table, so the whole table scrolls as the row count grows.
     jsp = new JScrollPane(jp_table);

		dose_panel.add(jsp,BorderLayout.CENTER);
     main_panel.add(dose_panel,BorderLayout.CENTER);

     Box control_box = Box.createVerticalBox();

    	// The toolbar is added into jp_buttons rather than docked, so it sits in the same flow
    	// row, before Accept and Default.
    	b_toolbar.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

    	jp_buttons.add(b_toolbar);

		jp_buttons.add(jbt_accept);
		jp_buttons.add(jbt_default);

		b_toolbar.addSeparator();

		// Each example button rebuilds the regimen through one of example1..example7, with
		// separators on both sides of the group.
		b_toolbar.add(jbt_ex1);
		b_toolbar.add(jbt_ex2);
		b_toolbar.add(jbt_ex3);
		b_toolbar.add(jbt_ex4);
		b_toolbar.add(jbt_ex5);
		b_toolbar.add(jbt_ex6);
		b_toolbar.add(jbt_ex7);
		b_toolbar.addSeparator();

		// ToolTips for example buttons
		jbt_ex1.setToolTipText(
				"<html>Complete wash 15 min<br> "
			+ "after initial application. </html>");

		jbt_ex2.setToolTipText(
				"<html>Half of the permeant and vehicle is "
			+ "washed after 1 hour. <br>"
			+ "Then complete wash 5 hours later. </html>");

		jbt_ex3.setToolTipText(
				"<html>One hour after first application <br>"
			+ "a wash is applied that leaves only 25% of material. <br>"
			+ "Then complete wash 12 hours later. </html>");

		jbt_ex4.setToolTipText(
				"<html>The same amount is applied daily for 5 days.<br>"
			+ "There is not any wash. </html>");

		jbt_ex5.setToolTipText(
				"<html>For 8 hours a repeated permeant application <br>"
			+ "is happening every 30 min and subsequently washed 5 minutes after application.<br>"
			+ "Only 95% permeant is removed during wash process.</html>");

		jbt_ex6.setToolTipText(
				"<html>Twelve hours after initial dose, all material was removed from the skin surface. <br>"
			+ "Imediately the same dose as initial was reapplied. After another twelve hours 25% was removed, <br>"
			+ "then twelve hours later most of the material was removed leaving only 5% of initial dose.<br>"
			+ "After another twelve hours all material wa removed.</html>");

		jbt_ex7.setToolTipText(
				"<html>A scenario that reproduces settings of the LLNA experiment. </html>");

		jbt_accept.setToolTipText("<html><p color=\"red\">"
		+ " Press to proceed with the built scenario regimen.</p></html>");
		jbt_add.setToolTipText("<html><p color=\"red\">"
		+ " Press to add scenario.</p></html>");
		jbt_default.setToolTipText("<html><p color=\"red\">"
		+ " Press to reset scenario regimen.</p></html>");

		jtf_max_duration.setToolTipText("<html><p color=\"red\">"
		+ " Maximum duration of simulation in hours.</p></html>");
		jl_max_duration.setToolTipText("<html><p color=\"red\">"
		+ " Maximum duration of simulation in hours.</p></html>");

    	JPanel jp_max_duration = new JPanel(new FlowLayout());

    	jtf_max_duration.setColumns(8);
    	// Shows the duration currently held in OutputParameters; edits in the field reach
    	// OutputParameters only when Accept parses them.
    	jtf_max_duration.setValue(out_par.getMaxDuration());

		jp_max_duration.add(jl_max_duration);
		jp_max_duration.add(jtf_max_duration);
		jp_max_duration.add(jl_max_duration_unit);
		// The max-duration row also carries the full-removal check box and the add-scenario
		// button.
		jp_max_duration.add(full_removal_cbox);
		jp_max_duration.add(jbt_add);
    	control_box.add(jp_max_duration);
    	control_box.add(jp_buttons);

    	other_panel.add(control_box, BorderLayout.CENTER);

    	// The two legend labels sit side by side: scenarios 0 and 1 on the left, 2 and 3 on the
    	// right, matching the removal-scenario ID column.
    	Box scenario_box = Box.createHorizontalBox();

    	Border rdf = BorderFactory.createEtchedBorder();
    	scenario_box.setBorder(rdf);

    	scenario_box.add(scenario_description_01);
    	scenario_box.add(scenario_description_02);

    	other_panel.add(scenario_box, BorderLayout.SOUTH);

     main_panel.add(other_panel,BorderLayout.SOUTH);

     add(main_panel);

// - - - - LISTENERS - - - - - -

		full_removal_cbox.setToolTipText(
					"<html><p color=\"red\">"
				+ "Full removal at the end of simulation.</p></html>");

		// EXAMPLE REGIMENS - BUTTONS

		jbt_ex1.addActionListener(new ActionListener() {
			// Every example handler calls setDefault first, so a preset replaces any rows the user
			// entered instead of merging with them.
			public void actionPerformed(ActionEvent evt) {
				example1();
			}
		});

		jbt_ex2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				example2();
			}
		});

		jbt_ex3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				example3();
			}
		});

		jbt_ex4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				example4();
			}
		});

		jbt_ex5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				example5();
			}
		});

		jbt_ex6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				example6();
			}
		});

		jbt_ex7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				example7();
			}
		});

		// Default throws away all rows and scenarios and restores the initial one.
		jbt_default.addActionListener(new ActionListener() {
 			public void actionPerformed(ActionEvent evt) {
				setDefault();
			}
		});

		jbt_cancel.addActionListener(new ActionListener() {
 			public void actionPerformed(ActionEvent evt) {
				jdl.setVisible(false);
			}
		});

		// Accept handler: validates and stores the maximum duration, then checks separately
		// whether the regimen can be accepted.
		jbt_accept.addActionListener(new ActionListener() {
 			public void actionPerformed(ActionEvent evt) {
				// check if max duration is correct.
				jtf_max_duration.setFocusLostBehavior(JFormattedTextField.COMMIT );
				// isEditValid is false when the text currently typed cannot be parsed by the
				// field's formatter; that path gives the three-dot message.
				if (jtf_max_duration.isEditValid()) {
					try {
						// Parses the raw text again with the shared format instead of reading
						// getValue, so the number used is exactly what is typed; e.g. " 72 " trims
						// to "72" and gives 72.0.
						double dd = (fnn_20.parse(jtf_max_duration.getText().trim())).
						            doubleValue();
						// OutputParameters decides which durations it accepts and reports a
						// rejection by returning false.
						if( ! out_par.setMaxDuration(dd)) {
							STATUS_REPORT.
											setText("Invalid value of maximum duration of simulation.");
						} else {
							STATUS_REPORT.setText("Status OK");
						}
					} catch (java.lang.NumberFormatException exc) { // invalid number
						STATUS_REPORT.
										setText("Invalid value of maximum duration of simulation..");
					} catch (ParseException pe) {
						STATUS_REPORT.
										setText("Invalid value of maximum duration of simulation....");
					}

				} else {
					STATUS_REPORT.
									setText("Invalid value of maximum duration of simulation...");
				}
				// Runs after the duration check whatever its outcome; with one or more scenarios
				// the dialog is hidden and the status text set above stays on the label.
				if (ddat.getDosageScenarioCount() > 0) {
					// One scenario means a single dose; two or more switch the multiple-doses flag
					// on. E.g. the default plus example1's wash gives a count of 2 and sets it
					// true.
					if (ddat.getDosageScenarioCount() > 1) {
						ddat.setMultipleDosesFlag(true);
					} else {
						ddat.setMultipleDosesFlag(false);
					}
					jdl.setVisible(false);
				} else {
					STATUS_REPORT.setText("Number of dosage scenarios is zero.");
				}
			}
		});

		jbt_add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addScenario();
			}
		});

		// Writes the flag straight into DosageDat on each toggle.
		full_removal_cbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (full_removal_cbox.isSelected()) {
					ddat.setTerminalWashFlag(true);
				} else {
					ddat.setTerminalWashFlag(false);
				}
			}
		});
	}

	/**
	 * Builds the header row into dose_panel's north, appends one DosagePanel per scenario to
	 * table_dat, then places table_dat in jp_table; each row gets its loop index as its ID.
	 */
	private void setJPTable() {

		// Common header height in pixels; the columns differ only in width.
		int dim_h = 75;

		// PERMEANT DOSE HEADER
		Dimension lab_dim1 = new Dimension(100,dim_h);

    	// BoxLayout honours minimum, preferred and maximum sizes, so setting all of them pins the
    	// label at 100 x 75 instead of letting the box stretch or shrink it.
    	col1_h.setSize(lab_dim1);
    	col1_h.setMaximumSize(lab_dim1);
    	col1_h.setPreferredSize(lab_dim1);
    	col1_h.setMinimumSize(lab_dim1);

    	// VEHICLE DOSE HEADER
    	Dimension lab_dim2 = new Dimension(120,dim_h);

    	col2_h.setSize(lab_dim2);
    	col2_h.setMaximumSize(lab_dim2);
    	col2_h.setPreferredSize(lab_dim2);
    	col2_h.setMinimumSize(lab_dim2);
    	// TIMELINE HEADER
    	Dimension lab_dim3 = new Dimension(80,dim_h);

    	col3_h.setSize(lab_dim3);
    	col3_h.setMaximumSize(lab_dim3);
    	col3_h.setPreferredSize(lab_dim3);
    	col3_h.setMinimumSize(lab_dim3);

    	// The blank first header reuses the 80 px timeline size.
    	col0_h.setSize(lab_dim3);
    	col0_h.setMaximumSize(lab_dim3);
    	col0_h.setPreferredSize(lab_dim3);
    	col0_h.setMinimumSize(lab_dim3);

    	// REMOVAL SCENARIO HEADER
    	Dimension lab_dim4 = new Dimension(65,dim_h);

    	col4_h.setSize(lab_dim4);
    	col4_h.setMaximumSize(lab_dim4);
    	col4_h.setPreferredSize(lab_dim4);
    	col4_h.setMinimumSize(lab_dim4);

    	// Header widths plus gaps add up to 80+20+100+20+120+10+80+10+65+120 = 625 px, the last
    	// 120 being the trailing strut.
    	Box headers = Box.createHorizontalBox();

    	headers.add(col0_h);
    	headers.add(Box.createRigidArea(b_sp20));
    	headers.add(col1_h);
    	headers.add(Box.createRigidArea(b_sp20));
    	headers.add(col2_h);

    	headers.add(Box.createRigidArea(b_sp10));
    	headers.add(col3_h);
    	headers.add(Box.createRigidArea(b_sp10));

    	// workaround for overlapping header for col4.
    	headers.add(col4_h);
    	headers.add(Box.createRigidArea(new Dimension(120,0)));

    	dose_panel.add(headers,BorderLayout.NORTH);

    	// DOSE VALUES TABLE

    	for(int i=1; i <= ddat.getDosageScenarioCount(); i++) {
 			// Row numbers start at 1 to match DosageDat's 1-based getDosageScenario index; each
 			// row is handed its own scenario plus the box, model, table panel and scroll pane.
 			table_dat.add(new DosagePanel(i,
 			                              ddat.getDosageScenario(i),
 			                              table_dat,
 			                              ddat,
 			                              jp_table,
 			                              jsp,
 			                              isVehiclePresent));
    	}
 		// jp_table keeps JPanel's default FlowLayout, so table_dat is shown at its preferred size
 		// rather than stretched.
 		jp_table.add(table_dat);
	}

	private void removeScenario(int sc) {
		ddat.removeDosageScenario(sc);
		setJPTable(); // this way all the scenario IDs will be reset accordingly.

		validate();
	}

	/**
	 * Appends a row that copies the last scenario's doses and removal ID, with its time moved 24
	 * hours later; e.g. a last entry at 24.0 h with ID 1 gives a new entry at 48.0 h with ID 1 and
	 * the same doses.
	 */
	private void addScenario() {

		// Needs at least one scenario, since the count doubles as the index of the last one.
		int c_idx = ddat.getDosageScenarioCount();

		double pdose = ddat.getDosageScenario(c_idx).getPermeantDose() + 0.0;
		double pvdose = ddat.getDosageScenario(c_idx).getNonVolatileVehicleDose() + 0.0;
		double ptime = ddat.getDosageScenario(c_idx).getTime() + 24.0;
		int pscenario = ddat.getDosageScenario(c_idx).getScenarioID();

		DosageScenario fds = new DosageScenario(pdose,pvdose,ptime,pscenario);

		ddat.addDosageScenario(fds);

		// The new row's ID is the count after adding, which is the new scenario's position when
		// addDosageScenario appends at the end.
		int fds_id = ddat.getDosageScenarioCount();

 		table_dat.add(new DosagePanel(fds_id,
 		                              fds,
 		                              table_dat,
 		                              ddat,
 		                              jp_table,
 		                              jsp,
 		                              isVehiclePresent));

		// Revalidating from the inner box out to the scroll pane lays out the new row and lets the
		// scroll range grow.
		table_dat.validate();
		jp_table.validate();
		jsp.validate();
	}

	/**
	 * Resets to a one-scenario regimen: clears LLNA, empties both the row box and DosageDat, then
	 * re-adds fdat with one row for it. All example methods rely on this as their starting point,
	 * with fdat as scenario 1 afterwards.
	 */
	private void setDefault() {
		ddat.setLLNA(false);

		// Removes from the last component back to the first so each index stays valid while the
		// box shrinks; e.g. with 3 rows it removes indices 2, 1, 0.
		for (int i=table_dat.getComponentCount();i>=1;i--) {

			table_dat.remove(i-1);

		}

		// Same back-to-front order for the model: each scenario is fetched by index, then removed
		// by object, from count down to 1.
		for (int i=ddat.getDosageScenarioCount();i>=1;i--) {
			DosageScenario dst = ddat.getDosageScenario(i);

			ddat.removeDosageScenario(dst);

		}

    	// Only fdat is restored, with whatever values it holds now; the vehicle flag is then
    	// recomputed from it.
    	ddat.addDosageScenario(fdat);

    	if (ddat.getDosageScenario(1).getNonVolatileVehicleDose() != 0) { // non-volatile vehicle
     		isVehiclePresent = true;
		} else {
			isVehiclePresent = false;
		}
    	// Only one row is recreated; the headers stay in place because they live in dose_panel,
    	// not table_dat.
    	table_dat.
    			add(new DosagePanel(1,
    			                    ddat.getDosageScenario(1),
    			                    table_dat,
    			                    ddat,
    			                    jp_table,
    			                    jsp,
    			                    isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();
	}

	// REPORTS IF LLNA WAS SET.
	public boolean isLLNASet() {
		// Delegates to DosageDat; example7 sets the flag and setDefault clears it.
		return ddat.isLLNASet();
	}

	/**
	 * Default, plus a full wash 15 min (0.25 h) after the first application, with nothing
	 * reapplied.
	 */
	private void example1() {
		// start from the default scenario.
		setDefault();
		// *************
		double pdose = ddat.getDosageScenario(1).getPermeantDose() + 0.0;
		double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose() + 0.0;

		// ID 1 removes everything and reapplies the given amounts, here 0 and 0.
		DosageScenario fds = new DosageScenario(0.0,0.0,0.25,1);
		ddat.addDosageScenario(fds);
		int fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(
				fds_id,
				fds,
				table_dat,
		    ddat,
		    jp_table,
		    jsp,
		    isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

	}

	/**
	 * Default, then at 1 h removal of half of each dose, then full removal at 6 h (1 + 5).
	 */
	private void example2() {
		// start from the default scenario.
		setDefault();
		// *************
		double pdose = ddat.getDosageScenario(1).getPermeantDose()*0.5;
		double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose()*0.5;

		// ID 2 takes the removed amounts, so pdose and vdose here are the halves that come off;
		// e.g. an initial 10 µg/cm² gives 5.
		DosageScenario fds = new DosageScenario(pdose,vdose,1.0,2);
		ddat.addDosageScenario(fds);
		int fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(
				fds_id,
				fds,
				table_dat,
				ddat,
				jp_table,
				jsp,
				isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// "empty" scenario
		DosageScenario gds = new DosageScenario(0.0,0.0,6.0,1);// wash after six hours

		// The zero-amount ID 1 entry at 6 h removes whatever remains.
		ddat.addDosageScenario(gds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,
				gds,
				table_dat,
				ddat,
				jp_table,
		    jsp,
		    isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();
	}

	/**
	 * Default, then at 1 h a wash leaving 25 %, then full removal at 13 h (1 + 12).
	 */
	private void example3() {
		// start from the default scenario.
		setDefault();
		// *************
		double pdose = ddat.getDosageScenario(1).getPermeantDose()*0.25;
		double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose()*0.25;

		// ID 3 takes the remaining amounts, so 0.25 of each initial dose is what stays; e.g. 10
		// becomes 2.5.
		DosageScenario fds = new DosageScenario(pdose,vdose,1.0,3);
		ddat.addDosageScenario(fds);
		int fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,fds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// "empty" scenario
		DosageScenario gds = new DosageScenario(0.0,0.0,13.0,1);// wash after thirteen hours
		ddat.addDosageScenario(gds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,gds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();
	}

	/**
	 * Default dose at 0 h plus four identical reapplications at 24, 48, 72 and 96 h: five
	 * applications over five days with no removal.
	 */
	private void example4() {
	// start from the default scenario.
		setDefault();
		// *************
		double pdose = ddat.getDosageScenario(1).getPermeantDose();
		double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose();



		// ID 0 removes nothing and adds these amounts on top of what is already on the surface.
		DosageScenario fds = new DosageScenario(pdose,vdose,24.0,0); // reapply no wash
		ddat.addDosageScenario(fds);
		int fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,fds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		DosageScenario gds = new DosageScenario(pdose,vdose,48.0,0); // reapply no wash
		ddat.addDosageScenario(gds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,gds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		DosageScenario gds_3 = new DosageScenario(pdose,vdose,72.0,0); // reapply no wash
		ddat.addDosageScenario(gds_3);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,gds_3,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		DosageScenario gds_4 = new DosageScenario(pdose,vdose,96.0,0); // reapply no wash
		ddat.addDosageScenario(gds_4);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,gds_4,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();
	}

	/**
	 * Default, then alternating partial washes and reapplications: 14 ID 3 washes leaving 5 % and
	 * 13 ID 0 reapplications of the full initial dose.
	 */
	private void example5() {
	// start from the default scenario.
		setDefault();
		// *************
		double h_pdose;
		double h_vdose;
		double pdose = ddat.getDosageScenario(1).getPermeantDose();
		double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose();
		// ID 3 takes remaining amounts, so 0.05 of each dose stays and 95 % is removed; e.g. 10
		// leaves 0.5.
		h_pdose = pdose*0.05;
		h_vdose = vdose*0.05;

		double t5_time = 5.0/60.0; // 5 min in hours
		double t30_time = 30.0/60.0; // 30 min in hours
		// Running clock in hours; each step adds 5 or 30 min, so entries fall at 5, 35, 40, 70, 75
		// min and so on, ending with the last wash at 14*5 + 13*30 = 460 min, about 7.67 h.
		// Repeated addition of 5/60 and 30/60 leaves small floating-point rounding in these times.
		double tt_time = 0.0;

		// Scenario 3 - partial wash:  after 5 min


		// add new scenario to DosageDat
		tt_time += t5_time;
		// Each wash is added after a 5-min step and each reapplication after a 30-min step; this
		// pair repeats down to the last entry.
		DosageScenario fds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(fds);
		int fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,fds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f2ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f2ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f2ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f3ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f3ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f3ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f4ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f4ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f4ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f5ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f5ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f5ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f6ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f6ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f6ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f7ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f7ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f7ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f8ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f8ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f8ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f9ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f9ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f9ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f10ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f10ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f10ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f11ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f11ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f11ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f12ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f12ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f12ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f13ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f13ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f13ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f14ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f14ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f14ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f15ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f15ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f15ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f16ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f16ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f16ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f17ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f17ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f17ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f18ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f18ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f18ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f19ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f19ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f19ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f20ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f20ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f20ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f21ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f21ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f21ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f22ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f22ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f22ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f23ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f23ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f23ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f24ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f24ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f24ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		DosageScenario f25ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f25ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f25ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 0 - reapply:  after 30 min
		tt_time += t30_time;
		DosageScenario f26ds = new DosageScenario(pdose,vdose,tt_time,0);

		ddat.addDosageScenario(f26ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f26ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// Scenario 3 - partial wash:  after 5 min
		tt_time += t5_time;
		// Last of the 27 appended entries: a wash at 460 min, with no reapplication after it.
		DosageScenario f27ds = new DosageScenario(h_pdose,h_vdose,tt_time,3);

		ddat.addDosageScenario(f27ds);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,f27ds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();
	}

	/**
	 * Default, then four 12-hour steps: full removal with full reapplication at 12 h, a quarter
	 * removed at 24 h, 5 % left at 36 h, and full removal at 48 h.
	 */
	private void example6() {
		ddat.setLLNA(false); // remove LLNA flag.
		setDefault();
		// *************

		double pdose = ddat.getDosageScenario(1).getPermeantDose();
		double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose();

		double p25dose = pdose*0.25;
		double v25dose = vdose*0.25;

		double p05dose = pdose*0.05;
		double v05dose = vdose*0.05;

		double ttime = 0;
		double dtime = 12;

		// Only the field changes here; OutputParameters takes 128 h when Accept parses it.
		jtf_max_duration.setValue(128.); // set up maximal duration.

		ttime += dtime; // 12 hours
		// ID 1 with the full initial amounts: everything is wiped and the same dose put back.
		DosageScenario fds_1 = new DosageScenario(pdose,vdose,ttime,1);

		ddat.addDosageScenario(fds_1);
		int fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,fds_1,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		ttime += dtime; // 24 hours
		// ID 2, removed amounts: a quarter of the initial dose comes off; e.g. 10 removes 2.5.
		DosageScenario fds_2 = new DosageScenario(p25dose,v25dose,ttime,2);

		ddat.addDosageScenario(fds_2);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,fds_2,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		ttime += dtime; // 36 hours
		// ID 3, remaining amounts: 5 % of the initial dose stays; e.g. 10 leaves 0.5.
		DosageScenario fds_3 = new DosageScenario(p05dose,v05dose,ttime,3);

		ddat.addDosageScenario(fds_3);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,fds_3,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		ttime += dtime; // 48 hours
		// At 48 h all material is removed and zero is reapplied. The 128 h maximum duration
		// extends beyond it.
		DosageScenario fds_4 = new DosageScenario(0.0,0.0,ttime,1);

		ddat.addDosageScenario(fds_4);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,fds_4,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

	}

	/**
	 * LLNA preset: sets a 25 mg/cm² vehicle dose and a 125 h duration field, updates the main
	 * panel's vehicles, then adds full reapplications at 24 and 48 h and a full removal at 72 h.
	 */
	private void example7() {
	// Recreate settings of the LLNA experiment

		double vdose=25.0;

		// As in example6, only the field changes; Accept stores the value.
		jtf_max_duration.setValue(125.0); // set up maximal duration.
		isVehiclePresent=true;
		// define permeant and vehicle doses
		double pdose = ddat.getDosageScenario(1).getPermeantDose(); // taken from the default scenario

		// Written to scenario 1 before the reset because setDefault recomputes isVehiclePresent
		// from scenario 1; when scenario 1 is fdat, the 25 survives the reset and the flag comes
		// out true.
		ddat.getDosageScenario(1).setNonVolatileVehicleDose(vdose);

		// Scenario 1 - reapply:  after 24 hours

		setDefault(); // clean up the table. includes scenario 1.
		// Must follow setDefault, which clears the LLNA flag.
		ddat.setLLNA(true); // set up LLNA flag here.
		// Passes the same 25 vehicle dose on to the main panel; the next call passes 8.0 for the
		// volatile vehicle.
		root_panel.setNonVolatileVehicle(2,vdose); // update the main panel.
		root_panel.setVolatileVehicle(3,8.0); // second vehicle
		// set up the scenarios
		DosageScenario fds = new DosageScenario(pdose,vdose,24.0,1);

		// ID 1 entries at 24 h and 48 h wipe the surface and reapply pdose with the 25 vehicle
		// dose.
		ddat.addDosageScenario(fds);
		int fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,fds,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		DosageScenario gds_3 = new DosageScenario(pdose,vdose,48.0,1);

		ddat.addDosageScenario(gds_3);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,gds_3,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();

		// The final zero-amount ID 1 entry at 72 h leaves nothing on the surface; with 125 h set,
		// the simulation runs on past it.
		DosageScenario gds_4 = new DosageScenario(0.0,0.0,72.0,1);

		ddat.addDosageScenario(gds_4);
		fds_id = ddat.getDosageScenarioCount();
		table_dat.add(new DosagePanel(fds_id,gds_4,table_dat,ddat,jp_table,jsp,isVehiclePresent));
		table_dat.validate();
		jp_table.validate();
		jsp.validate();
	}
}
