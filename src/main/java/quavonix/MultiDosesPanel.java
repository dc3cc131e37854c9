/*
 * Builds the dialog content where a user edits a timeline of dosage rows held in a DosageDat. The
 * rows sit in a scrolling column of DosagePanel rows, one per scenario index from 1 to the count,
 * above a maximum-duration field, a full-removal checkbox and a row of buttons. Each action that
 * changes the regimen updates ddat and appends or rebuilds rows in table_dat, so the rows shown
 * follow ddat's 1-based order. setDefault is the common reset: it empties both the rows and ddat
 * and restores the first scenario captured at construction, and each of the seven preset examples
 * calls it before adding its own rows. Accept parses the maximum duration into out_par and, when
 * at least one scenario exists, sets the multiple-doses flag and hides the dialog; the checkbox
 * writes the terminal wash flag at once.
 */
package quavonix;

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

/**
 * A panel for definition of multiple dosage scenarios
 */
public class MultiDosesPanel extends JPanel implements SystemConstants, ToolTipsLabels {

    /**
     * Number format used both by the duration field and by the Accept parser. Grouping is switched
     * off in the constructor, so text such as 1200 is parsed by the Accept handler without a
     * thousands separator.
     */
    private NumberFormat fnn_20 = NumberFormat.getNumberInstance();
    /**
     * Dialog that hosts this panel; Accept and Cancel close it by hiding it rather than disposing
     * it.
     */
    private javax.swing.JDialog jdl; // main dialog panel
    private DosageDat ddat; // Dosage data
    private OutputParameters out_par; // output parameters
    /**
     * Status label supplied by the caller; this panel only writes messages to it.
     */
    private javax.swing.JLabel STATUS_REPORT; // Status report

    /**
     * Accept, Default and the seven preset buttons are placed in the constructor; the listeners
     * below connect each one to its method.
     */
    private javax.swing.JButton jbt_accept = new JButton("Accept Regimen");
    private javax.swing.JButton jbt_default = new JButton("Default");
    private javax.swing.JButton jbt_cancel = new JButton("Cancel");

    private javax.swing.JButton jbt_add = new JButton("Add Another Scenario");
    private javax.swing.JButton jbt_ex1 = new JButton("EX_1");
    private javax.swing.JButton jbt_ex2 = new JButton("EX_2");
    private javax.swing.JButton jbt_ex3 = new JButton("EX_3");
    private javax.swing.JButton jbt_ex4 = new JButton("EX_4");
    private javax.swing.JButton jbt_ex5 = new JButton("EX_5");
    private javax.swing.JButton jbt_ex6 = new JButton("EX_6");
    private javax.swing.JButton jbt_ex7 = new JButton("EX_7");
    private JToolBar b_toolbar = new JToolBar();
    private JPanel jp_buttons = new JPanel(new FlowLayout());
    private JPanel jp_table = new JPanel();
    private Box table_dat = Box.createVerticalBox();
    private JPanel main_panel = new JPanel(new BorderLayout());
    private JPanel dose_panel = new JPanel(new BorderLayout());
    private JPanel other_panel = new JPanel(new BorderLayout());
    private Dimension b_sp = new Dimension(0, 4);
    private Dimension b_sp20 = new Dimension(20, 0);
    private Dimension b_sp10 = new Dimension(10, 0);
    private JLabel col0_h = new JLabel(" ");
    private JLabel col1_h = new JLabel("<html><body><p align=\"center\">Permeant Dose [\u00b5g/cm\u00b2]</p></body></html>");
    private JLabel col2_h = new JLabel("<html><body><p align=\"center\">Immobile Vehicle Dose [mg/cm\u00b2]</p></body></html>");
    private JLabel col3_h = new JLabel("<html><body><p align=\"center\">Timeline [hours]</p></body></html>");
    private JLabel col4_h = new JLabel("<html><body><p align=\"center\">Removal <break>Scenario<br>ID Code</p></body></html>");
    private JLabel col5_h = new JLabel("Selection");
    private JLabel scenario_description_01 = new JLabel();
    private JLabel scenario_description_02 = new JLabel();
    private JScrollPane jsp = new javax.swing.JScrollPane();
    private JCheckBox full_removal_cbox = new JCheckBox("Full Removal");
    private JFormattedTextField jtf_max_duration = new javax.swing.JFormattedTextField(fnn_20);
    private javax.swing.JLabel jl_max_duration = new JLabel("Max duration of simulation : ");
    private javax.swing.JLabel jl_max_duration_unit = new JLabel(" hours");
    /**
     * First scenario of ddat as it stood at construction. setDefault re-adds this same object, so
     * the default row carries whatever values the object holds at reset time rather than a fresh
     * copy.
     */
    private DosageScenario fdat;
    private VehicleDat vdat;
    /**
     * True when scenario 1 has a nonzero non-volatile vehicle dose. It is computed in the
     * constructor and in setDefault and passed to every DosagePanel created afterwards, so rows
     * built before a recompute keep the value they were given.
     */
    private boolean isVehiclePresent = false;
    private boolean is_llna = false;
    /**
     * Main panel; only example7 uses it, to push vehicle settings back to the main window.
     */
    private F_4C3L_MainPanel root_panel;

    /**
     * Multiple doses panel construction
     */
    public MultiDosesPanel(F_4C3L_MainPanel _root_panel, DosageDat _ddat, JDialog _jdl, JLabel _status, OutputParameters _out_par, VehicleDat _vdat) {
        root_panel = _root_panel;
        out_par = _out_par;
        ddat = _ddat;
        // Requires ddat to already hold a scenario at index 1; that object becomes the reset
        // target for setDefault.
        fdat = ddat.getDosageScenario(1);
        vdat = _vdat;
        jdl = _jdl;
        STATUS_REPORT = _status;
        setLayout(new BorderLayout());

        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        full_removal_cbox.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
        // The checkbox starts from ddat's stored terminal wash flag, so reopening the dialog shows
        // the current state.
        full_removal_cbox.setSelected(ddat.isTerminalWashFlag());
        fnn_20.setGroupingUsed(false);
        // A zero non-volatile vehicle dose in the first row marks the regimen as having no
        // vehicle; for example, 0.0 gives false and 25.0 gives true.
        if (ddat.getDosageScenario(1).getNonVolatileVehicleDose() != 0.0) {
            isVehiclePresent = true;
        } else {
            isVehiclePresent = false;
        }

        // Describes removal codes 0 to 3 and what the two dose columns mean under each. The
        // presets below choose their IDs with these meanings: 0 and 1 take reapplication amounts,
        // 2 takes removed amounts and 3 takes remaining amounts.
        String sc_de_01 = "<html><body><dl><dt>Scenario 0 :"
                + "<dd> Neither any of the permeant nor the vehicle are removed from the surface. "
                + "Enter reapplication amounts in the 1st and 2nd column. "
                + "<dt>Scenario 1 :<dd> All of the permeant and the vehicle are removed from the surface. "
                + "Enter reapplication amounts in the 1st and 2nd column. </dl></body></html>";

        String sc_de_02 = "<html><body><dl><dt>Scenario 2 :<dd> Some of the permeant and the vehicle are removed from the surface, "
                + "but none is reapplied. Enter the removed amounts in the 1st and 2nd column. "
                + "<dt>Scenario 3 :<dd> Some of the permeant and the vehicle are removed from the surface, "
                + "but none is reapplied. Enter the remaining amounts in the 1st and 2nd column.</dl></body></html>";

        scenario_description_01.setText(sc_de_01);
        scenario_description_02.setText(sc_de_02);

        // Builds the column headers and one row per existing scenario before the scroll pane wraps
        // jp_table.
        setJPTable();
        Dimension jsd = new Dimension(400, 200);
        // The scroll pane wraps jp_table, so rows added later to table_dat appear in the scroll
        // area once the containers are validated.
        jsp = new javax.swing.JScrollPane(jp_table);
        jsp.setPreferredSize(jsd);
        dose_panel.add(jsp, BorderLayout.CENTER);
        main_panel.add(dose_panel, BorderLayout.CENTER);

        Box control_box = Box.createVerticalBox();

        b_toolbar.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        // The toolbar holding the seven preset buttons sits in the same flow row as Accept and
        // Default.
        jp_buttons.add(b_toolbar);
        jp_buttons.add(jbt_accept);
        jp_buttons.add(jbt_default);

        b_toolbar.addSeparator();

        b_toolbar.add(jbt_ex1);
        b_toolbar.add(jbt_ex2);
        b_toolbar.add(jbt_ex3);
        b_toolbar.add(jbt_ex4);
        b_toolbar.add(jbt_ex5);
        b_toolbar.add(jbt_ex6);
        b_toolbar.add(jbt_ex7);
        b_toolbar.addSeparator();

        jbt_ex1.setToolTipText("<html>Complete wash 15 min<br> after initial application. </html>");
        jbt_ex2.setToolTipText("<html>Half of the permeant and vehicle is washed after 1 hour. <br>Then complete wash 5 hours later. </html>");
        jbt_ex3.setToolTipText("<html>One hour after first application <br>a wash is applied that leaves only 25% of material. <br>Then complete wash 12 hours later. </html>");
        jbt_ex4.setToolTipText("<html>The same amount is applied daily for 5 days.<br>There is not any wash. </html>");
        jbt_ex5.setToolTipText("<html>For 8 hours a repeated permeant application <br>is happening every 30 min and subsequently washed 5 minutes after application.<br>Only 95% permeant is removed during wash process.</html>");
        jbt_ex6.setToolTipText("<html>Twelve hours after initial dose, all material was removed from the skin surface. <br>Imediately the same dose as initial was reapplied. After another twelve hours 25% was removed, <br>then twelve hours later most of the material was removed leaving only 5% of initial dose.<br>After another twelve hours all material wa removed.</html>");
        jbt_ex7.setToolTipText("<html>A scenario that reproduces settings of the LLNA experiment. </html>");
        jbt_accept.setToolTipText("<html><p color=\"red\"> Press to proceed with the built scenario regimen.</p></html>");
        jbt_add.setToolTipText("<html><p color=\"red\"> Press to add scenario.</p></html>");
        jbt_default.setToolTipText("<html><p color=\"red\"> Press to reset scenario regimen.</p></html>");
        jtf_max_duration.setToolTipText("<html><p color=\"red\"> Maximum duration of simulation in hours.</p></html>");
        jl_max_duration.setToolTipText("<html><p color=\"red\"> Maximum duration of simulation in hours.</p></html>");

        JPanel jp_max_duration = new JPanel(new FlowLayout());

        jtf_max_duration.setColumns(8);
        // The field starts from out_par's current value, so pressing Accept without editing writes
        // the same duration back.
        jtf_max_duration.setValue((out_par.getMaxDuration()));
        jp_max_duration.add(jl_max_duration);
        jp_max_duration.add(jtf_max_duration);
        jp_max_duration.add(jl_max_duration_unit);
        jp_max_duration.add(full_removal_cbox);
        jp_max_duration.add(jbt_add);

        control_box.add(jp_max_duration);
        control_box.add(jp_buttons);
        other_panel.add(control_box, BorderLayout.CENTER);

        Box scenario_box = Box.createHorizontalBox();
        Border rdf = BorderFactory.createEtchedBorder();
        scenario_box.setBorder(rdf);
        scenario_box.add(scenario_description_01);
        scenario_box.add(scenario_description_02);
        other_panel.add(scenario_box, BorderLayout.SOUTH);

        main_panel.add(other_panel, BorderLayout.SOUTH);

        add(main_panel);
        full_removal_cbox.setToolTipText("<html><p color=\"red\">Full removal at the end of simulation.</p></html>");
        // Each preset button calls an example method that replaces the whole regimen, not just
        // adds to it.
        jbt_ex1.addActionListener(new ActionListener() {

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


        // Default discards every row and restores only the construction-time first scenario.
        jbt_default.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setDefault();
            }
        });

        jbt_cancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Only hides the dialog. Changes already written to ddat, such as added rows or
                // the terminal wash flag, remain in place.
                jdl.setVisible(false);
            }
        });

        jbt_accept.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // The handler below reads the raw trimmed text rather than the committed value, so
                // the number used is whatever is typed, provided the formatter accepts the edit.
                jtf_max_duration.setFocusLostBehavior(JFormattedTextField.COMMIT);
                if (jtf_max_duration.isEditValid()) {
                    try {
                        // For example, typing 48 gives 48.0. That value is handed to out_par,
                        // which returns false to reject it.
                        double dd = fnn_20.parse(jtf_max_duration.getText().trim()).doubleValue();
                        if (!out_par.setMaxDuration(dd)) {
                            // The four duration messages differ only in their trailing dots, which
                            // tells which path failed. One dot means out_par rejected the value,
                            // two a NumberFormatException, three an invalid edit and four a
                            // ParseException.
                            STATUS_REPORT.setText("Invalid value of maximum duration of simulation.");
                        } else {
                            STATUS_REPORT.setText("Status OK");
                        }
                    } catch (java.lang.NumberFormatException exc) {
                        STATUS_REPORT.setText("Invalid value of maximum duration of simulation..");
                    } catch (ParseException pe) {
                        STATUS_REPORT.setText("Invalid value of maximum duration of simulation....");
                    }

                } else {
                    STATUS_REPORT.setText("Invalid value of maximum duration of simulation...");
                }
                // This check runs whatever the duration outcome was. With one scenario the
                // multiple-doses flag is cleared; with two or more it is set. The dialog hides in
                // both cases and stays open only when the count is zero.
                if (ddat.getDosageScenarioCount() > 0) {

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

        // The flag is written to ddat the moment the box is clicked, not on Accept, so closing the
        // dialog another way keeps the change.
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

    private void setJPTable() {
        int dim_h = 75;

        // Each header label gets the same Dimension for size, minimum, preferred and maximum, so
        // the horizontal Box can neither stretch nor shrink it; all share a height of 75 pixels.
        Dimension lab_dim1 = new Dimension(100, dim_h);
        col1_h.setSize(lab_dim1);
        col1_h.setMaximumSize(lab_dim1);
        col1_h.setPreferredSize(lab_dim1);
        col1_h.setMinimumSize(lab_dim1);

        Dimension lab_dim2 = new Dimension(120, dim_h);
        col2_h.setSize(lab_dim2);
        col2_h.setMaximumSize(lab_dim2);
        col2_h.setPreferredSize(lab_dim2);
        col2_h.setMinimumSize(lab_dim2);

        Dimension lab_dim3 = new Dimension(80, dim_h);
        col3_h.setSize(lab_dim3);
        col3_h.setMaximumSize(lab_dim3);
        col3_h.setPreferredSize(lab_dim3);
        col3_h.setMinimumSize(lab_dim3);

        // The blank first header reuses the 80-pixel width of the timeline header; it sits above
        // the leading part of each row.
        col0_h.setSize(lab_dim3);
        col0_h.setMaximumSize(lab_dim3);
        col0_h.setPreferredSize(lab_dim3);
        col0_h.setMinimumSize(lab_dim3);

        Dimension lab_dim4 = new Dimension(65, dim_h);
        col4_h.setSize(lab_dim4);
        col4_h.setMaximumSize(lab_dim4);
        col4_h.setPreferredSize(lab_dim4);
        col4_h.setMinimumSize(lab_dim4);

        // Header widths with the rigid gaps add up to 80+20+100+20+120+10+80+10+65+120 = 625
        // pixels. Changing any width moves the headers relative to the fields in the DosagePanel
        // rows below.
        Box headers = Box.createHorizontalBox();
        headers.add(col0_h);
        headers.add(Box.createRigidArea(b_sp20));
        headers.add(col1_h);
        headers.add(Box.createRigidArea(b_sp20));
        headers.add(col2_h);
        headers.add(Box.createRigidArea(b_sp10));
        headers.add(col3_h);
        headers.add(Box.createRigidArea(b_sp10));
        headers.add(col4_h);
        headers.add(Box.createRigidArea(new Dimension(120, 0)));
        // Headers go to dose_panel's NORTH area, outside the scroll pane, so they stay visible
        // while the rows scroll.
        dose_panel.add(headers, BorderLayout.NORTH);

        // Scenario indices run from 1 to the count inclusive, and each row receives its index, its
        // scenario and the shared containers and model. With zero scenarios no rows are added.
        for (int i = 1; i <= ddat.getDosageScenarioCount(); i++) {
            table_dat.add(new DosagePanel(i, ddat.getDosageScenario(i), table_dat, ddat, jp_table, jsp, isVehiclePresent));
        }

        jp_table.add(table_dat);
    }

    private void removeScenario(int sc) {
        ddat.removeDosageScenario(sc);
        setJPTable();
        validate();
    }

    /**
     * Requires at least one scenario, because the last index is read directly. The new row copies
     * the last row's amounts and removal ID and is placed 24 hours later; for example, a last row
     * at 6.0 h with ID 1 yields a new row at 30.0 h with ID 1.
     */
    private void addScenario() {
        int c_idx = ddat.getDosageScenarioCount();
        double pdose = ddat.getDosageScenario(c_idx).getPermeantDose() + 0.0;
        double pvdose = ddat.getDosageScenario(c_idx).getNonVolatileVehicleDose() + 0.0;
        double ptime = ddat.getDosageScenario(c_idx).getTime() + 24.0;
        int pscenario = ddat.getDosageScenario(c_idx).getScenarioID();

        DosageScenario fds = new DosageScenario(pdose, pvdose, ptime, pscenario);
        ddat.addDosageScenario(fds);

        // The new row is numbered with the updated count, the same 1-based numbering setJPTable
        // uses.
        int fds_id = ddat.getDosageScenarioCount();

        table_dat.add(new DosagePanel(fds_id, fds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        // Validation runs from the box outward so the panel and then the scroll pane recompute
        // their extent for the added row.
        table_dat.validate();
        jp_table.validate();
        jsp.validate();
    }

    private void setDefault() {
        // Clearing the LLNA flag here means every preset except example7, which sets it again
        // after this reset, leaves it off.
        ddat.setLLNA(false);
        // Removes from the last component to the first so each index stays valid as the box
        // shrinks; with 3 rows it removes positions 2, 1 and 0.
        for (int i = table_dat.getComponentCount(); i >= 1; i--) {
            table_dat.remove(i - 1);
        }
        // Scenarios are also removed from the highest index down, each one removed by object after
        // being looked up by its index.
        for (int i = ddat.getDosageScenarioCount(); i >= 1; i--) {

            DosageScenario dst = ddat.getDosageScenario(i);
            ddat.removeDosageScenario(dst);
        }
        // Re-adds the construction-time scenario, leaving ddat with exactly that one row once the
        // loop above has emptied it.
        ddat.addDosageScenario(fdat);

        // Recomputed here because the first scenario's vehicle dose may have changed since
        // construction; example7 changes it just before calling this method.
        if (ddat.getDosageScenario(1).getNonVolatileVehicleDose() != 0.0) {
            isVehiclePresent = true;
        } else {
            isVehiclePresent = false;
        }
        // Only the single default row is rebuilt; the header row built in setJPTable is untouched.
        table_dat.add(new DosagePanel(1, ddat.getDosageScenario(1), table_dat, ddat, jp_table, jsp, isVehiclePresent));

        table_dat.validate();
        jp_table.validate();
        jsp.validate();
    }

    /**
     * Reports ddat's LLNA flag; within this panel only example7 sets it to true.
     */
    public boolean isLLNASet() {
        return ddat.isLLNASet();
    }

    /**
     * Regimen: the initial row, then one row at 0.25 h (15 min) with ID 1 and zero amounts,
     * meaning everything is removed and nothing is reapplied.
     */
    private void example1() {
        setDefault();
        double pdose = ddat.getDosageScenario(1).getPermeantDose() + 0.0;
        double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose() + 0.0;

        DosageScenario fds = new DosageScenario(0.0, 0.0, 0.25, 1);
        ddat.addDosageScenario(fds);

        int fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, fds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();
    }

    private void example2() {
        setDefault();
        double pdose = ddat.getDosageScenario(1).getPermeantDose();
        double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose();

        // Under ID 2 these are removed amounts. An initial permeant dose of 10 gives 5 removed at
        // 1 h, leaving 5.
        double hpdose = pdose * 0.5;
        double hvdose = vdose * 0.5;
        DosageScenario fds = new DosageScenario(hpdose, hvdose, 1.0, 2);
        ddat.addDosageScenario(fds);

        int fds_id = ddat.getDosageScenarioCount();

        table_dat.add(new DosagePanel(fds_id, fds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        // Timeline values are absolute hours from the first application, so 6.0 is 5 hours after
        // the partial wash at 1.0; ID 1 with zero amounts removes everything.
        DosageScenario gds = new DosageScenario(0.0, 0.0, 6.0, 1);
        ddat.addDosageScenario(gds);

        fds_id = ddat.getDosageScenarioCount();

        table_dat.add(new DosagePanel(fds_id, gds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

    }

    private void example3() {
        setDefault();

        // Under ID 3 these are remaining amounts. An initial dose of 10 leaves 2.5 on the surface
        // after the wash at 1 h.
        double pdose = ddat.getDosageScenario(1).getPermeantDose() * 0.25;
        double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose() * 0.25;

        DosageScenario fds = new DosageScenario(pdose, vdose, 1.0, 3);
        ddat.addDosageScenario(fds);

        int fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, fds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        // Full removal at 13 h, which is 12 hours after the partial wash.
        DosageScenario gds = new DosageScenario(0.0, 0.0, 13, 1);
        ddat.addDosageScenario(gds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, gds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();
    }

    private void example4() {
        setDefault();
        double pdose = ddat.getDosageScenario(1).getPermeantDose();
        double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose();
        // ID 0 removes nothing, so each of the four rows at 24, 48, 72 and 96 h adds the initial
        // amounts on top of what is present; with row 1 this makes five applications.
        DosageScenario fds = new DosageScenario(pdose, vdose, 24.0, 0);
        ddat.addDosageScenario(fds);

        int fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, fds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        DosageScenario gds_3 = new DosageScenario(pdose, vdose, 48.0, 0);
        ddat.addDosageScenario(gds_3);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, gds_3, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        DosageScenario gds_4 = new DosageScenario(pdose, vdose, 72.0, 0);
        ddat.addDosageScenario(gds_4);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, gds_4, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        DosageScenario gds_5 = new DosageScenario(pdose, vdose, 96.0, 0);
        ddat.addDosageScenario(gds_5);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, gds_5, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

    }

    private void example5() {
        setDefault();
        double pdose = ddat.getDosageScenario(1).getPermeantDose();
        double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose();
        // Under ID 3 these 5% amounts are what remains after each wash; an initial 10 leaves 0.5.
        double h_pdose = pdose * 0.05;
        double h_vdose = vdose * 0.05;
        // Step lengths in hours: 5/60 ≈ 0.0833 and 30/60 = 0.5.
        double t5_time = 5.0 / 60.0;
        double t30_time = 30.0 / 60.0;
        double tt_time = 0.0;

        // tt_time accumulates absolute times. A wash falls at 0.0833 h, a reapplication at 0.5833
        // h, the next wash at 0.6667 h and the next reapplication at 1.1667 h, so each
        // wash–reapply pair advances 35 minutes.
        tt_time += t5_time;
        DosageScenario fds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(fds);

        int fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, fds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        // ID 0 reapplies the full initial amounts on top of the 5% left by the preceding wash.
        DosageScenario f2ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f2ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f2ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f3ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f3ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f3ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f4ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f4ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f4ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f5ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f5ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f5ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f6ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f6ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f6ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f7ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f7ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f7ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f8ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f8ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f8ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f9ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f9ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f9ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f10ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f10ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f10ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f11ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f11ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f11ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f12ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f12ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f12ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f13ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f13ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f13ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f14ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f14ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f14ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f15ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f15ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f15ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f16ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f16ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f16ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f17ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f17ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f17ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f18ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f18ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f18ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f19ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f19ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f19ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f20ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f20ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f20ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f21ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f21ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f21ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f22ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f22ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f22ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f23ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f23ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f23ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f24ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f24ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f24ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        DosageScenario f25ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f25ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f25ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t30_time;
        DosageScenario f26ds = new DosageScenario(pdose, vdose, tt_time, 0);
        ddat.addDosageScenario(f26ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f26ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        tt_time += t5_time;
        // The last row is the 14th wash, at 14 × 0.0833 + 13 × 0.5 ≈ 7.667 h. Extending the series
        // means adding a reapply and wash pair and keeping the tt_time increments in that same
        // order.
        DosageScenario f27ds = new DosageScenario(h_pdose, h_vdose, tt_time, 3);
        ddat.addDosageScenario(f27ds);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, f27ds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();


    }

    /**
     * Sixth example, with rows every 12 h: a full removal plus reapplication at 12 h, 25% removed
     * at 24 h, 5% remaining at 36 h, and a full removal with zero amounts at 48 h. The maximum
     * duration is set to 128 h.
     */
    private void example6() {
        // setDefault below clears the LLNA flag as well.
        ddat.setLLNA(false);
        setDefault();
        double pdose = ddat.getDosageScenario(1).getPermeantDose();
        double vdose = ddat.getDosageScenario(1).getNonVolatileVehicleDose();
        double p25dose = pdose * 0.25;
        double v25dose = vdose * 0.25;
        double p05dose = pdose * 0.05;
        double v05dose = vdose * 0.05;
        double ttime = 0.0;
        double dtime = 12.0;
        // This sets only the field text; out_par receives 128 only when Accept parses it.
        jtf_max_duration.setValue(128.0);

        // ttime steps by 12 h, giving rows at 12, 24, 36 and 48 h.
        ttime = ttime + dtime;
        // Under ID 1 the initial amounts entered here are reapplied after everything has been
        // removed.
        DosageScenario fds_1 = new DosageScenario(pdose, vdose, ttime, 1);
        ddat.addDosageScenario(fds_1);

        int fds_id = ddat.getDosageScenarioCount();

        table_dat.add(new DosagePanel(fds_id, fds_1, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        ttime = ttime + dtime;
        DosageScenario fds_2 = new DosageScenario(p25dose, v25dose, ttime, 2);
        ddat.addDosageScenario(fds_2);

        fds_id = ddat.getDosageScenarioCount();

        table_dat.add(new DosagePanel(fds_id, fds_2, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        ttime = ttime + dtime;
        DosageScenario fds_3 = new DosageScenario(p05dose, v05dose, ttime, 3);
        ddat.addDosageScenario(fds_3);

        fds_id = ddat.getDosageScenarioCount();

        table_dat.add(new DosagePanel(fds_id, fds_3, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        ttime = ttime + dtime;
        DosageScenario fds_4 = new DosageScenario(0.0, 0.0, ttime, 1);
        ddat.addDosageScenario(fds_4);

        fds_id = ddat.getDosageScenarioCount();

        table_dat.add(new DosagePanel(fds_id, fds_4, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();
    }
    
    private void example7() {
        // The vehicle dose is fixed at 25 rather than taken from the current regimen.
        double vdose = 25.0;
        // Fills the field only; out_par receives 125 when Accept parses it.
        jtf_max_duration.setValue(125.0);
        isVehiclePresent = true;
        // The permeant dose is read from the current first scenario before the reset, so a dose
        // edited in row 1 carries into the preset rows.
        double pdose = ddat.getDosageScenario(1).getPermeantDose();
        // Writes the vehicle dose into the current first scenario before setDefault. When that
        // object is the construction-time fdat, the restored row 1 holds 25.0 and setDefault
        // recomputes isVehiclePresent as true.
        ddat.getDosageScenario(1).setNonVolatileVehicleDose(vdose);
        setDefault();
        // Must follow setDefault, because setDefault clears this flag.
        ddat.setLLNA(true);
        // Also updates vehicle settings on the main panel through root_panel, so this preset
        // affects state outside this dialog.
        root_panel.setNonVolatileVehicle(2, vdose);
        root_panel.setVolatileVehicle(3, 8.0);

        // Rows at 24 and 48 h with ID 1 remove everything and reapply the initial permeant dose
        // with 25 of vehicle; the row at 72 h uses zero amounts, leaving the surface empty.
        DosageScenario fds = new DosageScenario(pdose, vdose, 24.0, 1);
        ddat.addDosageScenario(fds);

        int fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, fds, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        DosageScenario gds_3 = new DosageScenario(pdose, vdose, 48.0, 1);
        ddat.addDosageScenario(gds_3);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, gds_3, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();

        DosageScenario gds_4 = new DosageScenario(0.0, 0.0, 72.0, 1);
        ddat.addDosageScenario(gds_4);

        fds_id = ddat.getDosageScenarioCount();
        table_dat.add(new DosagePanel(fds_id, gds_4, table_dat, ddat, jp_table, jsp, isVehiclePresent));
        table_dat.validate();
        jp_table.validate();
        jsp.validate();
    }
   

}
