package quavonix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.text.JTextComponent;

/**
 * The main window: the input form, the toolbar, the status line, the report and the result tables
 * and charts of the last run. It holds the model objects that a run is set up from.
 */
public class F_4C3L_MainPanel extends JPanel implements SystemConstants, ToolTipsLabels {

    /* model objects, as OutputDat takes them */
    private ChemDat chemical;
    private VehicleDat vehicle_non_volatile;
    private VehicleDat vehicle_volatile;
    private SysOpt sys_opt;
    private EnvOpt env_opt;
    private SkinProp skin_prop;
    private DosageDat dosage_prop;
    private OutputParameters out_par;
    private CommentDat cdat;
    private String tab_separated_output = "";

    /* preset immobile vehicle names; index 1 is water */
    private final String[] NVV_NAMES = {"Other", "Water", "Olive oil"};
    private final String[] GRAIN_CLASSES = {"Other Organic Chemical", "Alcohol", "Hydrocarbon"};
    private final Color required_color = new Color(255, 204, 128);
    private final Color optional_color = new Color(204, 236, 204);

    private JLabel STATUS_REPORT = new JLabel("Status OK");
    private JTabbedPane jtp_main = new JTabbedPane();
    private JTextPane jtp_output = new JTextPane();
    private List<Component> result_tabs = new ArrayList<Component>();
    private String field_name = "";

    /* toolbar and output buttons */
    private JButton jbt_start = new JButton("Start Simulation", icon("start.png"));
    private JButton jbt_options = new JButton("Output Options", icon("tooloptions.png"));
    private JButton jbt_multidose = new JButton("Multi-dose/Removal Setup");
    private JButton jbt_comment = new JButton("Add Comment", icon("igrc.png"));
    private JButton jbt_reset = new JButton("Reset", icon("gsr.png"));
    private JButton jbt_exit = new JButton("Exit", icon("a_exit_2.png"));
    private JButton jbt_save = new JButton("Save", icon("saveas.png"));
    private JButton jbt_export = new JButton("Export Results");

    /* chemical identity */
    private JTextField jtf_chem_name = new JTextField(20);
    private JTextField jtf_chem_id = new JTextField(10);
    private JTextField jtf_cas = new JTextField(10);
    private JTextField jtf_smiles = new JTextField(20);
    private JTextField jtf_formula = new JTextField(12);

    /* physical properties */
    private JTextField jtf_mw = new JTextField(8);
    private JTextField jtf_logkow = new JTextField(8);
    private JTextField jtf_mp = new JTextField(8);
    private JTextField jtf_bp = new JTextField(8);
    private JTextField jtf_vp = new JTextField(8);
    private JTextField jtf_density = new JTextField(6);
    private JTextField jtf_density_temp = new JTextField(5);
    private JTextField jtf_water_solubility = new JTextField(6);
    private JTextField jtf_water_solubility_temp = new JTextField(5);
    private JTextField jtf_kp = new JTextField(8);
    private JTextField jtf_pka_ha = new JTextField(5);
    private JTextField jtf_pka_bh = new JTextField(5);
    private JTextField jtf_f_non_vt = new JTextField(4);
    private JTextField jtf_f_u_vt = new JTextField(4);
    private JTextField jtf_f_non_veh = new JTextField(4);
    private JTextField jtf_double_bonds = new JTextField(3);
    private JTextField jtf_triple_bonds = new JTextField(3);
    private JTextField jtf_rings = new JTextField(3);
    private JCheckBox jcb_pharmacophore = new JCheckBox("Pharmacophore");
    private JComboBox<String> jcb_grain_class = new JComboBox<String>(GRAIN_CLASSES);

    /* vehicles and amounts applied */
    private JCheckBox jcb_nvv_present = new JCheckBox(LAB_nonv_vehicle);
    private JComboBox<String> jcb_nvv_name = new JComboBox<String>(NVV_NAMES);
    private JTextField jtf_nvv_mw = new JTextField(6);
    private JTextField jtf_nvv_density = new JTextField(6);
    private JTextField jtf_nvv_ph = new JTextField(4);
    private JTextField jtf_nvv_solubility = new JTextField(6);
    private JCheckBox jcb_vv_present = new JCheckBox("Volatile vehicle ");
    private JComboBox<String> jcb_vv_name = new JComboBox<String>(VV_NAMES);
    private JTextField jtf_permeant_amount = new JTextField(8);
    private JTextField jtf_nvv_amount = new JTextField(8);
    private JTextField jtf_vv_amount = new JTextField(8);

    /* skin */
    private JComboBox<String> jcb_hydration = new JComboBox<String>(new String[] {SKIN_PARTIALLY_HYDRATED, SKIN_FULLY_HYDRATED});
    private JRadioButton jrb_in_vivo = new JRadioButton(LAB_IN_VIVO);
    private JRadioButton jrb_in_vitro = new JRadioButton(LAB_IN_VITRO);
    private JButton jbt_skin_default = new JButton("Default skin");
    private JTextField jtf_sc_thickness = new JTextField(6);
    private JTextField jtf_ve_thickness = new JTextField(6);
    private JTextField jtf_de_thickness = new JTextField(6);
    private JTextField jtf_ve_ph = new JTextField(4);
    private JTextField jtf_de_ph = new JTextField(4);

    /* environment */
    private JTextField jtf_surf_temp = new JTextField(5);
    private JComboBox<String> jcb_wind = new JComboBox<String>(new String[] {ENV_INDOORS, ENV_OUTDOORS, ENV_CUSTOM});
    private JTextField jtf_wind = new JTextField(5);

    private JPanel jp_input = new JPanel(new BorderLayout());

    public F_4C3L_MainPanel() {
        super(new BorderLayout());

        ToolTipManager.sharedInstance().setInitialDelay(TT_delay);
        ToolTipManager.sharedInstance().setDismissDelay(TT_duration);
        ToolTipManager.sharedInstance().setReshowDelay(TT_reshow);

        /* toolbar */
        JToolBar jtb_main = new JToolBar();
        jtb_main.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jtb_main.setRollover(true);
        jtb_main.add(jbt_start);
        jtb_main.addSeparator();
        jtb_main.add(jbt_options);
        jtb_main.add(jbt_multidose);
        jtb_main.add(jbt_comment);
        jtb_main.addSeparator();
        jtb_main.add(jbt_reset);
        jtb_main.add(jbt_exit);
        jbt_start.setToolTipText(TT_start_button);
        jbt_options.setToolTipText(TT_p1_output_options);
        jbt_multidose.setToolTipText(TT_multidose_button);
        jbt_comment.setToolTipText(TT_comment_button);
        jbt_reset.setToolTipText(TT_reset_button);
        jbt_exit.setToolTipText(TT_exit_button);
        add(jtb_main, BorderLayout.NORTH);

        /* Input tab */
        Box left = Box.createVerticalBox();
        left.add(section("Chemical Identity",
                line(label(LAB_chemname, TT_chemname, jtf_chem_name), jtf_chem_name),
                line(label(LAB_chemid, TT_customID, jtf_chem_id), jtf_chem_id,
                        label(LAB_cas, TT_casnumber, jtf_cas), jtf_cas),
                line(label(LAB_smiles, TT_smiles, jtf_smiles), jtf_smiles),
                line(label(LAB_chemformula, TT_chemform, jtf_formula), jtf_formula)));
        left.add(section("Physical Properties",
                line(label(LAB_mw, TT_mw, jtf_mw), jtf_mw, new JLabel("g/mol")),
                line(label(LAB_logkow, TT_logkow, jtf_logkow), jtf_logkow, pin("logKow", TT_logkow_ref)),
                line(label(LAB_mp, TT_mp, jtf_mp), jtf_mp, new JLabel(CELSIUS), pin("MP", TT_mp_ref)),
                line(label(LAB_bp, TT_bp, jtf_bp), jtf_bp, new JLabel(CELSIUS), pin("BP", TT_bp_ref)),
                line(label(LAB_vp, TT_vp, jtf_vp), jtf_vp, new JLabel(TORR), new JLabel(VP_COMM),
                        pin("VapourPressure", TT_vapour_pressure_ref)),
                line(label(LAB_density, TT_density, jtf_density), jtf_density, new JLabel(LAB_density_unit),
                        label(LAB_density_temp, TT_density_temp, jtf_density_temp), jtf_density_temp,
                        new JLabel(CELSIUS), pin("Density", TT_density_ref)),
                line(label(LAB_water_solubility, TT_water_solubility, jtf_water_solubility), jtf_water_solubility,
                        label(LAB_water_solubility_unit, TT_water_solubility_unit),
                        label(LAB_water_solubility_temp, TT_water_solubility_temp, jtf_water_solubility_temp),
                        jtf_water_solubility_temp, new JLabel(CELSIUS), pin("WaterSolubility", TT_water_solubility_ref)),
                line(label(LAB_permeability_coefficient, TT_permeability_coefficient, jtf_kp), jtf_kp,
                        new JLabel(KP_UNIT), pin("PermeationCoefficient", TT_permeability_coefficient_ref)),
                line(label(LAB_pka_main_a, TT_pka_main), label(LAB_pka_ha, TT_pka_ha, jtf_pka_ha), jtf_pka_ha,
                        label(LAB_pka_main_b, TT_pka_main), label(LAB_pka_bh, TT_pka_bh, jtf_pka_bh), jtf_pka_bh,
                        pin("pKa", TT_pka_ref)),
                line(label(LAB_non_vt, TT_non_vt, jtf_f_non_vt), jtf_f_non_vt,
                        label(LAB_u_vt, TT_u_vt, jtf_f_u_vt), jtf_f_u_vt,
                        label(LAB_non_veh, TT_non_veh, jtf_f_non_veh), jtf_f_non_veh),
                line(label(LAB_doublebonds, TT_doublebonds, jtf_double_bonds), jtf_double_bonds,
                        label(LAB_triplebonds, TT_triplebonds, jtf_triple_bonds), jtf_triple_bonds,
                        label(LAB_numrings, TT_numrings, jtf_rings), jtf_rings),
                line(label(LAB_grain_class, LAB_grain_class, jcb_grain_class), jcb_grain_class,
                        jcb_pharmacophore)));

        Box right = Box.createVerticalBox();
        right.add(section("Vehicles",
                line(jcb_nvv_present, label("Name ", TT_nvv_preset_name, jcb_nvv_name), jcb_nvv_name),
                line(label(LAB_nonv_mw, TT_nv_vehicle_mw, jtf_nvv_mw), jtf_nvv_mw,
                        label(LAB_nonv_density, TT_nv_vehicle_density, jtf_nvv_density), jtf_nvv_density,
                        new JLabel(LAB_density_unit),
                        label(LAB_vehicle_ph, TT_vehicle_ph, jtf_nvv_ph), jtf_nvv_ph),
                line(label(LAB_nonvv_solubility, TT_nv_vehicle_solubility, jtf_nvv_solubility),
                        jtf_nvv_solubility, new JLabel(LAB_vehicle_solubility_unit),
                        pin("VehicleSolubility", TT_vehicle_solubility_ref)),
                line(jcb_vv_present, label(LAB_v_vehicle_name, TT_v_vehicle_name_choice, jcb_vv_name),
                        jcb_vv_name)));
        right.add(section("Amount Applied",
                line(label(LAB_permeant_amount_applied, TT_permeant_amount_applied, jtf_permeant_amount),
                        jtf_permeant_amount, new JLabel(MICRO_G_CM_S)),
                line(label(LAB_non_volatile_amount_applied, TT_nvv_amount_applied, jtf_nvv_amount),
                        jtf_nvv_amount, new JLabel(MILI_G_CM_S)),
                line(label(LAB_volatile_amount_applied, TT_vv_amount_applied, jtf_vv_amount),
                        jtf_vv_amount, new JLabel(MILI_G_CM_S))));
        right.add(section("Skin",
                line(label(LAB_hydration_state, TT_hydration_state, jcb_hydration), jcb_hydration,
                        jrb_in_vivo, jrb_in_vitro, jbt_skin_default),
                line(label(LAB_stratum_corneum, TT_corneum, jtf_sc_thickness), jtf_sc_thickness,
                        new JLabel(LAB_micro_m)),
                line(label(LAB_viable_epidermis, TT_epidermis, jtf_ve_thickness), jtf_ve_thickness,
                        new JLabel(LAB_micro_m), label(LAB_ph, TT_epidermis_ph, jtf_ve_ph), jtf_ve_ph),
                line(label(LAB_dermis, TT_dermis, jtf_de_thickness), jtf_de_thickness,
                        new JLabel(LAB_micro_m), label(LAB_ph, TT_dermis_ph, jtf_de_ph), jtf_de_ph)));
        right.add(section("Environment",
                line(label("Surface Temperature ", TT_surf_temp, jtf_surf_temp), jtf_surf_temp,
                        new JLabel(CELSIUS)),
                line(label(LAB_wind_velocity, TT_wind_velocity, jtf_wind), jcb_wind, jtf_wind,
                        new JLabel(LAB_wind_velocity_unit))));

        JLabel jl_required = label(" Required ", TT_requiredField);
        JLabel jl_optional = label(" Optional ", TT_optional);
        paint(required_color, jl_required, jtf_chem_name, jtf_chem_id, jtf_formula, jtf_mw, jtf_logkow, jtf_mp,
                jtf_bp, jtf_vp, jtf_permeant_amount);
        paint(optional_color, jl_optional, jtf_cas, jtf_smiles, jtf_density, jtf_density_temp,
                jtf_water_solubility, jtf_water_solubility_temp, jtf_kp, jtf_pka_ha, jtf_pka_bh, jtf_f_non_vt,
                jtf_f_u_vt, jtf_f_non_veh, jtf_double_bonds, jtf_triple_bonds, jtf_rings, jtf_nvv_mw,
                jtf_nvv_density, jtf_nvv_ph, jtf_nvv_solubility, jtf_nvv_amount, jtf_vv_amount, jtf_sc_thickness,
                jtf_ve_thickness, jtf_de_thickness, jtf_ve_ph, jtf_de_ph, jtf_surf_temp, jtf_wind);
        jcb_nvv_name.setEditable(true);
        jcb_nvv_present.setToolTipText(TT_nv_vehicle_checkbox);
        jcb_vv_present.setToolTipText(TT_v_vehicle_checkbox);
        jcb_pharmacophore.setToolTipText(TT_pharmacophore);
        jcb_wind.setToolTipText(TT_env_wind_combobox);
        jbt_skin_default.setToolTipText(TT_skin_default);
        ButtonGroup bg_vivo = new ButtonGroup();
        bg_vivo.add(jrb_in_vivo);
        bg_vivo.add(jrb_in_vitro);

        JPanel jp_columns = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jp_columns.add(left);
        jp_columns.add(right);
        jp_input.add(line(jl_required, jl_optional), BorderLayout.NORTH);
        jp_input.add(jp_columns, BorderLayout.CENTER);

        /* Output tab */
        JPanel jp_output = new JPanel(new BorderLayout());
        JToolBar jtb_output = new JToolBar();
        jtb_output.setRollover(true);
        jtb_output.add(jbt_save);
        jtb_output.add(jbt_export);
        jbt_save.setToolTipText(TT_save_results);
        jbt_export.setToolTipText(TT_save_to_tab_separated);
        jtp_output.setContentType("text/html");
        jtp_output.setEditable(false);
        jp_output.add(jtb_output, BorderLayout.NORTH);
        jp_output.add(new JScrollPane(jtp_output), BorderLayout.CENTER);

        jtp_main.addTab("Input", new JScrollPane(jp_input));
        jtp_main.addTab("Output", jp_output);
        jtp_main.addTab("Information", new AboutPanel());
        jtp_main.addTab("About", new AboutFramePanel());
        add(jtp_main, BorderLayout.CENTER);

        /* status line */
        STATUS_REPORT.setToolTipText(TT_statusField);
        STATUS_REPORT.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        add(STATUS_REPORT, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(1150, 800));

        /*---------------------------------------------------------*/

        jtf_formula.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                // The molecular weight follows from a valid formula.
                ChemFormula cf = new ChemFormula();
                if (cf.setFormula(jtf_formula.getText())) {
                    jtf_mw.setText("" + cf.getTotalMass());
                }
            }
        });

        jcb_hydration.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The hydration state sets its own stratum corneum thickness.
                skin_prop.setHydration((String) jcb_hydration.getSelectedItem());
                jtf_sc_thickness.setText("" + skin_prop.getStratumCorneumThickness());
            }
        });

        ActionListener vivo_listener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // In vivo and in vitro each set their own dermis thickness.
                skin_prop.setInVitroVivo(jrb_in_vivo.isSelected() ? _IN_VIVO_ : _IN_VITRO_);
                jtf_de_thickness.setText("" + skin_prop.getDermisThickness());
            }
        };
        jrb_in_vivo.addActionListener(vivo_listener);
        jrb_in_vitro.addActionListener(vivo_listener);

        jbt_skin_default.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                skin_prop = new SkinProp();
                showSkin();
            }
        });

        jcb_wind.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Indoors and outdoors have preset velocities; a custom one is typed.
                String env = (String) jcb_wind.getSelectedItem();
                jtf_wind.setEditable(env.equals(ENV_CUSTOM));
                if (env.equals(ENV_INDOORS)) jtf_wind.setText("" + PAR_def_wind_speed_indoor);
                if (env.equals(ENV_OUTDOORS)) jtf_wind.setText("" + PAR_def_wind_outdoor_speed);
            }
        });

        jbt_start.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                startSimulation();
            }
        });

        jbt_options.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                JDialog jdl = dialog("Output Options");
                showDialog(jdl, new OptionPanel(out_par, jdl, STATUS_REPORT, dosage_prop));
            }
        });

        jbt_multidose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The doses typed so far are the regimen's first dose.
                if (!commitFields()) return;
                JDialog jdl = dialog("Multi-dose/Removal Setup");
                showDialog(jdl, new MultiDosesPanel(F_4C3L_MainPanel.this, dosage_prop, jdl, STATUS_REPORT, out_par,
                        vehicle_non_volatile));
            }
        });

        jbt_comment.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                JDialog jdl = dialog("Add Comment");
                showDialog(jdl, new CommentPanel(cdat, jdl, STATUS_REPORT));
            }
        });

        jbt_reset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reset();
            }
        });

        jbt_exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                System.exit(0);
            }
        });

        jbt_save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveText(jtp_output.getText(), "output.html", null);
            }
        });

        jbt_export.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveText(tab_separated_output, "output.txt", new TXTFilter());
            }
        });

        reset();
    }

    /**
     * The program run on its own: the main window in a frame.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame(progname);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(new F_4C3L_MainPanel());
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    /**
     * Selects a preset immobile vehicle (an index of NVV_NAMES), ticks it present and applies the
     * given amount [mg/cm²].
     */
    public void setNonVolatileVehicle(int index, double amount) {
        jcb_nvv_name.setSelectedIndex(index);
        jcb_nvv_present.setSelected(true);
        jtf_nvv_amount.setText("" + amount);
        dosage_prop.setNonVolatileVehicleAmountApplied(amount);
    }

    /**
     * Selects a preset volatile vehicle (an index of VV_NAMES), ticks it present and applies the
     * given amount [mg/cm²].
     */
    public void setVolatileVehicle(int index, double amount) {
        jcb_vv_name.setSelectedIndex(index);
        jcb_vv_present.setSelected(true);
        jtf_vv_amount.setText("" + amount);
        dosage_prop.setVolatileVehicleAmountApplied(amount);
    }

    /**
     * New model objects, the fields at their defaults, and no output.
     */
    private void reset() {
        chemical = new ChemDat();
        vehicle_non_volatile = new VehicleDat(_NON_VOLATILE_VEHICLE_);
        vehicle_volatile = new VehicleDat(_VOLATILE_VEHICLE_);
        sys_opt = new SysOpt();
        env_opt = new EnvOpt();
        skin_prop = new SkinProp();
        dosage_prop = new DosageDat();
        // Scenario 1 is the first dose; the amount setters write into it.
        dosage_prop.addDosageScenario(new DosageScenario());
        out_par = new OutputParameters();
        cdat = new CommentDat();

        clear(jp_input);
        jcb_pharmacophore.setSelected(false);
        jcb_grain_class.setSelectedIndex(0);
        jcb_nvv_present.setSelected(false);
        jcb_nvv_name.setSelectedIndex(0);
        jtf_nvv_ph.setText("" + PAR_def_vehicle_ph);
        jcb_vv_present.setSelected(false);
        jcb_vv_name.setSelectedIndex(0);
        showSkin();
        jtf_surf_temp.setText("" + PAR_def_surface_temperature);
        jcb_wind.setSelectedIndex(0);

        clearResults();
        STATUS_REPORT.setText("Status OK");
    }

    /** Shows the skin properties held in skin_prop. */
    private void showSkin() {
        jcb_hydration.setSelectedItem(skin_prop.getHydration());
        jrb_in_vivo.setSelected(skin_prop.getInVitroVivo() == _IN_VIVO_);
        jrb_in_vitro.setSelected(skin_prop.getInVitroVivo() != _IN_VIVO_);
        jtf_sc_thickness.setText("" + skin_prop.getStratumCorneumThickness());
        jtf_ve_thickness.setText("" + skin_prop.getViableEpidermisThickness());
        jtf_de_thickness.setText("" + skin_prop.getDermisThickness());
        jtf_ve_ph.setText("" + skin_prop.getViableEpidermis_pH());
        jtf_de_ph.setText("" + skin_prop.getDermis_pH());
    }

    /** Removes the report and the result tabs of the last run. */
    private void clearResults() {
        for (Component c : result_tabs) {
            jtp_main.remove(c);
        }
        result_tabs.clear();
        jtp_output.setText("");
        tab_separated_output = "";
        jbt_save.setEnabled(false);
        jbt_export.setEnabled(false);
    }

    /**
     * Runs the simulation on the values in the fields. A refused value, or a run that cannot
     * start, is named in the status line; a completed run shows the report and the chosen tables
     * and charts.
     */
    private void startSimulation() {
        if (!commitFields()) return;
        clearResults();

        long[] startdate = new long[4];
        startdate[0] = System.nanoTime();
        OutputDat od = new OutputDat(STATUS_REPORT, this);
        od.SetupSimulation(chemical, vehicle_non_volatile, vehicle_volatile, sys_opt, env_opt, skin_prop,
                dosage_prop, out_par, cdat);
        if (!od.CheckData() || !od.StartSimulation()) return;
        startdate[1] = System.nanoTime();

        if (out_par.isFluxPlot()) {
            od.getFluxCHART().makePlot();
            addResult("Flux Table", new MakeFluxSHEETPanel(od.getFluxSHEET()));
            addResult("Flux Plot", new JScrollPane(od.getFluxCHART()));
        }
        if (out_par.isCumulativeAmountPlot()) {
            od.getCumChart().makePlot();
            addResult("Cumulative Table", new MakeCumSHEETPanel(od.getCumSHEET()));
            addResult("Cumulative Plot", new JScrollPane(od.getCumChart()));
        }
        if (out_par.isConcentrationProfiles()) {
            od.getConcCHART().makePlot(out_par.getMaxDuration(), 1);
            T_ConcCHART layer_chart = new T_ConcCHART(chemical.getChemName());
            layer_chart.prepareConcChart(od.getConcSHEET(), chemical.getChemName(), 0, out_par.getMaxDuration());
            layer_chart.makePlot(out_par.getMaxDuration(), 2);
            addResult("Concentration Table", new MakeConcSHEETPanel(od.getConcSHEET()));
            addResult("Concentration Profiles", new JScrollPane(od.getConcCHART()));
            addResult("Concentration in Time", new JScrollPane(layer_chart));
        }

        od.print_output(jtp_output, startdate);
        jtp_output.setCaretPosition(0);
        tab_separated_output = od.getTabSeparatedOutput();
        jbt_save.setEnabled(true);
        jbt_export.setEnabled(true);
        jtp_main.setSelectedIndex(1);
    }

    /** Adds a result tab before the information tab. */
    private void addResult(String title, Component c) {
        jtp_main.insertTab(title, null, c, null, jtp_main.getTabCount() - 2);
        result_tabs.add(c);
    }

    /**
     * Copies the fields into the model objects. A field left empty leaves its value unset; a
     * value a setter refuses is named in the status line and nothing more is copied.
     */
    private boolean commitFields() {
        try {
            /* identity */
            if (isEmpty(jtf_chem_name)) chemical.setChemName_flag(false);
            else chemical.setChemName(jtf_chem_name.getText().trim());
            if (isEmpty(jtf_chem_id)) chemical.setChemID_flag(false);
            else chemical.setChemID(jtf_chem_id.getText().trim());
            if (isEmpty(jtf_cas)) chemical.setCAS_flag(false);
            else if (!chemical.setCAS(jtf_cas.getText())) return refuse("CAS number");
            if (isEmpty(jtf_smiles)) chemical.setSMILES_flag(false);
            else chemical.setSmiles(jtf_smiles.getText().trim());
            if (isEmpty(jtf_formula)) chemical.setChemFormula_flag(false);
            else if (!chemical.setFormula(jtf_formula.getText())) return refuse("chemical formula");
            else jtf_mw.setText("" + chemical.getMW());

            /* physical properties */
            if (isEmpty(jtf_mw)) chemical.setMW_flag(false);
            else if (!chemical.setMW(num(jtf_mw, "molecular weight"))) return refuse(field_name);
            if (isEmpty(jtf_logkow)) chemical.setLogKow_flag(false);
            else if (!chemical.setLogKow(num(jtf_logkow, "logKow"))) return refuse(field_name);
            if (isEmpty(jtf_mp)) chemical.setMeltingPoint_flag(false);
            else if (!chemical.setMeltingPoint(num(jtf_mp, "melting point"))) return refuse(field_name);
            if (isEmpty(jtf_bp)) chemical.setBoilingPoint_flag(false);
            else if (!chemical.setBoilingPoint(num(jtf_bp, "boiling point"))) return refuse(field_name);
            if (isEmpty(jtf_vp)) chemical.setVapourPressure_flag(false);
            else if (!chemical.setVapourPressure(num(jtf_vp, "vapour pressure"), PAR_torr2pa)) return refuse(field_name);
            if (isEmpty(jtf_density)) chemical.setDensity_flag(false);
            else if (!chemical.setDensity(num(jtf_density, "density"))) return refuse(field_name);
            if (isEmpty(jtf_density_temp)) chemical.setDensityTemperature_flag(false);
            else if (!chemical.setDensityTemperature(num(jtf_density_temp, "density temperature"))) return refuse(field_name);
            if (isEmpty(jtf_water_solubility)) chemical.setWaterSolubility_flag(false);
            else if (!chemical.setWaterSolubility(num(jtf_water_solubility, "water solubility"), 1.0)) return refuse(field_name);
            if (isEmpty(jtf_water_solubility_temp)) chemical.setWaterSolubilityTemperature_flag(false);
            else if (!chemical.setWaterSolubilityTemperature(num(jtf_water_solubility_temp, "water solubility temperature"))) return refuse(field_name);
            if (isEmpty(jtf_kp)) chemical.setPermeabilityCoefficient_flag(false);
            else if (!chemical.setPermeabilityCoefficient(num(jtf_kp, "permeability coefficient"))) return refuse(field_name);
            if (isEmpty(jtf_pka_ha)) chemical.setHA_pKa_flag(false);
            else if (!chemical.setHA_pKa(num(jtf_pka_ha, "pKa (HA)"))) return refuse(field_name);
            if (isEmpty(jtf_pka_bh)) chemical.setBHplus_pKa_flag(false);
            else if (!chemical.setBHplus_pKa(num(jtf_pka_bh, "pKa (BH+)"))) return refuse(field_name);
            if (isEmpty(jtf_f_non_vt)) chemical.setFC_f_non_vt_flag(false);
            else if (!chemical.setFC_f_non_vt(num(jtf_f_non_vt, "f non/vt"))) return refuse(field_name);
            if (isEmpty(jtf_f_u_vt)) chemical.setFC_f_u_vt_flag(false);
            else if (!chemical.setFC_f_u_vt(num(jtf_f_u_vt, "f u/vt"))) return refuse(field_name);
            if (isEmpty(jtf_f_non_veh)) chemical.setFC_f_non_veh_flag(false);
            else if (!chemical.setFC_f_non_veh(num(jtf_f_non_veh, "f non/veh"))) return refuse(field_name);
            if (!chemical.setDoubleBonds(count(jtf_double_bonds, "double bonds"))) return refuse(field_name);
            if (!chemical.setTripleBonds(count(jtf_triple_bonds, "triple bonds"))) return refuse(field_name);
            if (!chemical.setNumRings(count(jtf_rings, "ring systems"))) return refuse(field_name);
            chemical.setPharmacophore(jcb_pharmacophore.isSelected());
            // The grain classes are listed in the order of their codes, from 1.
            chemical.setGrainClass(jcb_grain_class.getSelectedIndex() + PAR_grain_class_other);

            /* immobile vehicle */
            String nvv_name = jcb_nvv_name.getEditor().getItem().toString().trim();
            vehicle_non_volatile.setVehiclePresence(jcb_nvv_present.isSelected());
            vehicle_non_volatile.setName(nvv_name);
            vehicle_non_volatile.setName_flag(nvv_name.length() > 0);
            vehicle_non_volatile.setWater_flag(nvv_name.equals(NVV_NAMES[1]));
            if (isEmpty(jtf_nvv_mw)) vehicle_non_volatile.setMW_flag(false);
            else if (!vehicle_non_volatile.setMolecularWeight(num(jtf_nvv_mw, "immobile vehicle molecular weight"))) return refuse(field_name);
            if (isEmpty(jtf_nvv_density)) vehicle_non_volatile.setDensity_flag(false);
            else if (!vehicle_non_volatile.setDensity(num(jtf_nvv_density, "immobile vehicle density"))) return refuse(field_name);
            if (isEmpty(jtf_nvv_ph)) vehicle_non_volatile.setPH_flag(false);
            else if (!vehicle_non_volatile.setPH(num(jtf_nvv_ph, "immobile vehicle pH"))) return refuse(field_name);
            if (isEmpty(jtf_nvv_solubility)) chemical.setNonVolatileVehicleSolubility_flag(false);
            else if (!chemical.setNonVolatileVehicleSolubility(num(jtf_nvv_solubility, "permeant solubility in the immobile vehicle"), 1.0)) return refuse(field_name);

            /* volatile vehicle */
            vehicle_volatile.setVehiclePresence(jcb_vv_present.isSelected());
            vehicle_volatile.setName((String) jcb_vv_name.getSelectedItem());

            /* amounts applied */
            if (isEmpty(jtf_permeant_amount)) dosage_prop.setPermeantAmountApplied_flag(false);
            else if (!dosage_prop.setPermeantAmountApplied(num(jtf_permeant_amount, "permeant amount applied"))) return refuse(field_name);
            if (isEmpty(jtf_nvv_amount)) dosage_prop.setNonVolatileVehicleAmountApplied_flag(false);
            else if (!dosage_prop.setNonVolatileVehicleAmountApplied(num(jtf_nvv_amount, "immobile vehicle amount applied"))) return refuse(field_name);
            if (isEmpty(jtf_vv_amount)) dosage_prop.setVolatileVehicleAmountApplied_flag(false);
            else if (!dosage_prop.setVolatileVehicleAmountApplied(num(jtf_vv_amount, "volatile vehicle amount applied"))) return refuse(field_name);

            /* skin; hydration and in vivo / in vitro are set when they are chosen */
            if (!isEmpty(jtf_sc_thickness)) skin_prop.setStratumCorneumThickness(num(jtf_sc_thickness, "stratum corneum thickness"));
            if (!isEmpty(jtf_ve_thickness) && !skin_prop.setViableEpidermisThickness(num(jtf_ve_thickness, "viable epidermis thickness"))) return refuse(field_name);
            if (!isEmpty(jtf_de_thickness) && !skin_prop.setDermisThickness(num(jtf_de_thickness, "dermis thickness"))) return refuse(field_name);
            if (!isEmpty(jtf_ve_ph) && !skin_prop.setViableEpidermis_pH(num(jtf_ve_ph, "viable epidermis pH"))) return refuse(field_name);
            if (!isEmpty(jtf_de_ph) && !skin_prop.setDermis_pH(num(jtf_de_ph, "dermis pH"))) return refuse(field_name);

            /* environment */
            if (isEmpty(jtf_surf_temp)) env_opt.setTemperature_flag(false);
            else if (!env_opt.setTemperature(num(jtf_surf_temp, "surface temperature"))) return refuse(field_name);
            if (isEmpty(jtf_wind)) env_opt.setWindSpeed_flag(false);
            else if (!env_opt.setWindVelocity(num(jtf_wind, "wind velocity"))) return refuse(field_name);
        }
        catch (NumberFormatException exc) {
            return refuse(field_name);
        }
        return true;
    }

    private boolean isEmpty(JTextField jtf) {
        return jtf.getText().trim().length() == 0;
    }

    /** Reads a number from a field, keeping the field's name for a refusal. */
    private double num(JTextField jtf, String name) {
        field_name = name;
        return Double.parseDouble(jtf.getText().trim());
    }

    /** Reads a count from a field; an empty field counts 0. */
    private int count(JTextField jtf, String name) {
        field_name = name;
        return isEmpty(jtf) ? 0 : Integer.parseInt(jtf.getText().trim());
    }

    private boolean refuse(String name) {
        STATUS_REPORT.setText("Invalid value of " + name + ".");
        return false;
    }

    /**
     * Opens the reference comment of one property; a non-empty comment is stored for the report.
     */
    private void editReference(String property) {
        JDialog jdl = dialog("Reference or comment");
        RefCommentPanel rcp = new RefCommentPanel(jdl, comment(property, null));
        showDialog(jdl, rcp);
        if (rcp.getComment().trim().length() > 0) comment(property, rcp.getComment());
    }

    /** Returns the reference comment of a property, after storing the given text if there is one. */
    private String comment(String property, String text) {
        switch (property) {
            case "logKow":
                if (text != null) cdat.setLogKowComment(text);
                return cdat.getLogKowComment();
            case "MP":
                if (text != null) cdat.setMPComment(text);
                return cdat.getMPComment();
            case "BP":
                if (text != null) cdat.setBPComment(text);
                return cdat.getBPComment();
            case "VapourPressure":
                if (text != null) cdat.setVapourPressureComment(text);
                return cdat.getVapourPressureComment();
            case "Density":
                if (text != null) cdat.setDensityComment(text);
                return cdat.getDensityComment();
            case "WaterSolubility":
                if (text != null) cdat.setWaterSolubilityComment(text);
                return cdat.getWaterSolubilityComment();
            case "PermeationCoefficient":
                if (text != null) cdat.setPermeationCoefficientComment(text);
                return cdat.getPermeationCoefficientComment();
            case "pKa":
                if (text != null) cdat.setpKaComment(text);
                return cdat.getpKaComment();
            default:
                if (text != null) cdat.setVehicleSolubilityComment(text);
                return cdat.getVehicleSolubilityComment();
        }
    }

    /** A modal dialog over this window; the panel put in it hides it when done. */
    private JDialog dialog(String title) {
        return new JDialog(SwingUtilities.getWindowAncestor(this), title, Dialog.ModalityType.APPLICATION_MODAL);
    }

    private void showDialog(JDialog jdl, JPanel panel) {
        jdl.getContentPane().add(panel);
        jdl.pack();
        // The multi-dose descriptions would make the dialog very wide: they wrap instead.
        if (jdl.getWidth() > 1000) jdl.setSize(1000, jdl.getHeight() + 60);
        jdl.setLocationRelativeTo(this);
        jdl.setVisible(true);
        jdl.dispose();
    }

    /** Writes text (UTF-8) to a file the user picks. */
    private void saveText(String text, String file_name, TXTFilter filter) {
        JFileChooser chooser = new JFileChooser();
        if (filter != null) chooser.setFileFilter(filter);
        chooser.setSelectedFile(new File(file_name));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        try (Writer out = new OutputStreamWriter(new FileOutputStream(chooser.getSelectedFile()), StandardCharsets.UTF_8)) {
            out.write(text);
            STATUS_REPORT.setText("Saved " + chooser.getSelectedFile().getName());
        }
        catch (Exception exc) {
            STATUS_REPORT.setText("Could not save " + chooser.getSelectedFile().getName());
        }
    }

    /* ____________________ layout helpers ____________________ */

    private ImageIcon icon(String name) {
        return new ImageIcon(getClass().getResource("/quavonix/images/" + name));
    }

    /** The small pin button that opens a property's reference comment. */
    private JButton pin(String property, String tooltip) {
        JButton jb = new JButton(icon("ib.png"));
        jb.setToolTipText(tooltip);
        jb.setActionCommand(property);
        jb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editReference(evt.getActionCommand());
            }
        });
        return jb;
    }

    /** A label whose tooltip it shares with the fields it names. */
    private JLabel label(String text, String tooltip, JComponent... fields) {
        JLabel jl = new JLabel(text);
        jl.setToolTipText(tooltip);
        for (JComponent f : fields) f.setToolTipText(tooltip);
        return jl;
    }

    private JPanel line(Component... comps) {
        JPanel jp = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Component c : comps) jp.add(c);
        return jp;
    }

    private Box section(String title, Component... lines) {
        Box box = Box.createVerticalBox();
        box.setBorder(BorderFactory.createTitledBorder(title));
        for (Component c : lines) box.add(c);
        return box;
    }

    private void paint(Color color, JComponent... comps) {
        for (JComponent c : comps) {
            c.setOpaque(true);
            c.setBackground(color);
        }
    }

    /** Empties every text field below a container; the combo boxes keep their own. */
    private void clear(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextComponent) ((JTextComponent) child).setText("");
            else if (child instanceof Container && !(child instanceof JComboBox)) clear((Container) child);
        }
    }
}
