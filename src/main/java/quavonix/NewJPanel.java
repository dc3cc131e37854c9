/*
 * Builds a Swing form for describing one chemical: a toolbar across the top, an ID Info panel for
 * names and identifiers, a small Properties panel beside it, and a Physical Properties panel of
 * value fields, unit labels, two combo boxes and small info buttons. The constructor's single call
 * to initComponents creates every component, sets its text, icon and size, and registers anonymous
 * ActionListeners that forward events to the private handler methods further down. It then fixes
 * every position with nested GroupLayout groups, one layout per sub-panel and one for this panel.
 * The component fields are the only state; they are written once during construction and then read
 * by the layouts. Among the handlers, the Exit button's ends the whole JVM.
 */
package quavonix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

/**
 * A JPanel rather than a window, so a caller must add it to a frame or dialog before it is seen;
 * its preferred size comes from the outer GroupLayout built at the end of initComponents.
 */
public class NewJPanel extends JPanel {

    /**
     * Swing components are meant to be created and used only on the event dispatch thread, so this
     * constructor should be called there; all building work happens in the one initComponents
     * call.
     */
    public NewJPanel() {
        initComponents();
    }

    /**
     * The warning being suppressed comes from jComboBox1 and jComboBox2 being raw JComboBox types
     * that are given raw DefaultComboBoxModel instances built from String arrays.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        Chem_name_label5 = new JLabel();
        ChemNameInput6 = new JFormattedTextField();
        Chem_name_label6 = new JLabel();
        ChemNameInput7 = new JFormattedTextField();
        jButton7 = new JButton();
        jButton8 = new JButton();
        ChemNameInput8 = new JFormattedTextField();
        Chem_name_label7 = new JLabel();
        Chem_name_label8 = new JLabel();
        ChemNameInput9 = new JFormattedTextField();
        jButton9 = new JButton();
        ChemNameInput10 = new JFormattedTextField();
        Chem_name_label9 = new JLabel();
        jComboBox1 = new JComboBox();
        Chem_name_label10 = new JLabel();
        ChemNameInput11 = new JFormattedTextField();
        Chem_name_label11 = new JLabel();
        ChemNameInput12 = new JFormattedTextField();
        Chem_name_label12 = new JLabel();
        Chem_name_label13 = new JLabel();
        jButton13 = new JButton();
        jButton10 = new JButton();
        Chem_name_label15 = new JLabel();
        jComboBox2 = new JComboBox();
        ChemNameInput13 = new JFormattedTextField();
        Chem_name_label16 = new JLabel();
        ChemNameInput14 = new JFormattedTextField();
        Chem_name_label14 = new JLabel();
        jButton14 = new JButton();
        Chem_name_label17 = new JLabel();
        ChemNameInput15 = new JFormattedTextField();
        Chem_name_label18 = new JLabel();
        jButton15 = new JButton();
        Chem_name_label19 = new JLabel();
        ChemNameInput16 = new JFormattedTextField();
        ChemNameInput17 = new JFormattedTextField();
        jButton16 = new JButton();
        Chem_name_label20 = new JLabel();
        ChemNameInput18 = new JFormattedTextField();
        Chem_name_label21 = new JLabel();
        Chem_name_label22 = new JLabel();
        ChemNameInput19 = new JFormattedTextField();
        Chem_name_label23 = new JLabel();
        ChemNameInput20 = new JFormattedTextField();
        Chem_name_label24 = new JLabel();
        jToolBar1 = new JToolBar();
        Start_Button = new JButton();
        OutputOptions = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        Button_Exit = new JButton();
        jButton1 = new JButton();
        jButton6 = new JButton();
        jButton11 = new JButton();
        jButton12 = new JButton();
        jPanel2 = new JPanel();
        Chem_name_label2 = new JLabel();
        ChemNameInput4 = new JFormattedTextField();
        Chem_name_label4 = new JLabel();
        ChemNameInput2 = new JFormattedTextField();
        ChemNameInput1 = new JFormattedTextField();
        Chem_name_label1 = new JLabel();
        ChemNameInput3 = new JFormattedTextField();
        Chem_name_label3 = new JLabel();
        ChemNameInput = new JFormattedTextField();
        Chem_name_label = new JLabel();
        jPanel3 = new JPanel();
        jRadioButton1 = new JRadioButton();

        setBorder(new MatteBorder(null));

        // Passing null as the inner border makes the titled border fall back to the look and
        // feel's default outline; font style 0 is Font.PLAIN at 11 points, and the RGB colour
        // applies only to the title text.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Physical Properties", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(45, 75, 16))); // NOI18N
        // The outer layout adds jPanel1 with an explicit preferred size of 541 by 347 and
        // PREFERRED_SIZE as both its minimum and maximum, so inside this panel those numbers, not
        // the 600 by 369 set here, decide the sub-panel's size.
        jPanel1.setMaximumSize(new Dimension(600, 369));
        jPanel1.setPreferredSize(new Dimension(600, 369));

        // Shares a baseline row with ChemNameInput6; unlike the other value rows in the first
        // block, this row has no info button.
        Chem_name_label5.setText("MW");

        // A JFormattedTextField fires an ActionEvent when the user presses Enter in it; the
        // anonymous listener only forwards the event to the matching private handler, and the same
        // pattern repeats for every input field below.
        ChemNameInput6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput6ActionPerformed(evt);
            }
        });

        // Labels ChemNameInput7; the same row ends with info button jButton7.
        Chem_name_label6.setText("logKow");

        ChemNameInput7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput7ActionPerformed(evt);
            }
        });

        // getResource returns null when the image is not on the classpath, and the ImageIcon built
        // from it will then fail, so this constructor depends on every icon path under
        // /quavonix/images existing.
        jButton7.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/ib.png"))); // NOI18N
        // Equal minimum, preferred and maximum sizes of 20 by 20 pin the button to a square. The
        // layout adds it with PREFERRED_SIZE bounds and DEFAULT_SIZE as preferred, which reads
        // this 20-pixel preferred size back, so the button cannot stretch with its row.
        jButton7.setMaximumSize(new Dimension(20, 20));
        jButton7.setMinimumSize(new Dimension(20, 20));
        jButton7.setPreferredSize(new Dimension(20, 20));
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        // Info button on the Boiling Point row, placed after ChemNameInput8; like each info button
        // it builds its own ImageIcon from the same ib.png resource.
        jButton8.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/ib.png"))); // NOI18N
        jButton8.setMaximumSize(new Dimension(20, 20));
        jButton8.setMinimumSize(new Dimension(20, 20));
        jButton8.setPreferredSize(new Dimension(20, 20));
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        // Boiling Point value field, placed between Chem_name_label7 and jButton8 at a fixed
        // 86-pixel width.
        ChemNameInput8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput8ActionPerformed(evt);
            }
        });

        // Paired with ChemNameInput8 and jButton8; the Boiling Point row sits under the Melting
        // Point row in the right-hand column of the first block.
        Chem_name_label7.setText("Boiling Point");

        // Paired with ChemNameInput9 and jButton9; this row occupies the top of the right-hand
        // column, level with the MW row.
        Chem_name_label8.setText("Melting Point");

        // Melting Point value field; its width is fixed at 86 pixels, like the MW, logKow and
        // Boiling Point fields.
        ChemNameInput9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput9ActionPerformed(evt);
            }
        });

        // Info button for the Melting Point row.
        jButton9.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/ib.png"))); // NOI18N
        jButton9.setMaximumSize(new Dimension(20, 20));
        jButton9.setMinimumSize(new Dimension(20, 20));
        jButton9.setPreferredSize(new Dimension(20, 20));
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        // Vapour Pressure value field, given a fixed 142-pixel width in the horizontal layout,
        // wider than the 86 pixels of the fields above it.
        ChemNameInput10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput10ActionPerformed(evt);
            }
        });

        Chem_name_label9.setText("Vapour Pressure");

        // jComboBox1 sits 3 pixels after ChemNameInput10 on the Vapour Pressure row and is added
        // at its own preferred width; no listener is registered on it here.
        jComboBox1.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Follows jComboBox1 on the Vapour Pressure row; the vertical layout gives this label a
        // fixed 26-pixel height within the row's baseline group.
        Chem_name_label10.setText("at 25 C");

        ChemNameInput11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput11ActionPerformed(evt);
            }
        });

        // Starts the Density row: this label is fixed at 70 pixels wide, followed by the 85-pixel
        // ChemNameInput11, the unit label, the 35-pixel temperature field ChemNameInput12 and a C
        // label.
        Chem_name_label11.setText("Density");

        // Temperature field on the Density row, fixed at 35 pixels wide.
        ChemNameInput12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput12ActionPerformed(evt);
            }
        });

        // Separates the density value field from its temperature field on the same row.
        Chem_name_label12.setText("g/cm3 measured at");

        // Follows ChemNameInput12; like Chem_name_label10 it is forced to 26 pixels high in the
        // vertical layout.
        Chem_name_label13.setText("C");

        // Info button for the Density row; the vertical layout top-aligns it with that row rather
        // than placing it on the row's baseline.
        jButton13.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/ib.png"))); // NOI18N
        jButton13.setMaximumSize(new Dimension(20, 20));
        jButton13.setMinimumSize(new Dimension(20, 20));
        jButton13.setPreferredSize(new Dimension(20, 20));
        jButton13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton13ActionPerformed(evt);
            }
        });

        // Info button for the Vapour Pressure row; the vertical group places it differently from
        // the other info buttons, as described at the vertical layout.
        jButton10.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/ib.png"))); // NOI18N
        jButton10.setMaximumSize(new Dimension(20, 20));
        jButton10.setMinimumSize(new Dimension(20, 20));
        jButton10.setPreferredSize(new Dimension(20, 20));
        jButton10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        // Water Solubility label, fixed at 148 pixels wide; ChemNameInput13 shares its column,
        // offset 143 pixels from the same leading edge.
        Chem_name_label15.setText("Water Solubility");

        // Follows the Water Solubility label-and-field column after a related gap, and is then
        // followed by an 18-pixel gap before the at label.
        jComboBox2.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Water Solubility value field, fixed at 80 pixels wide.
        ChemNameInput13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput13ActionPerformed(evt);
            }
        });

        Chem_name_label16.setText("at");

        // Temperature field for the Water Solubility row, fixed at 35 pixels and followed by a
        // 12-pixel gap before the C label.
        ChemNameInput14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput14ActionPerformed(evt);
            }
        });

        // This C label sits in the second horizontal column of its block, the same column that
        // holds ChemNameInput16 on the pKa row.
        Chem_name_label14.setText("C");

        // Info button for the Water Solubility row, placed after the C label; vertically it joins
        // a LEADING group with this row and the permeability row.
        jButton14.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/ib.png"))); // NOI18N
        jButton14.setMaximumSize(new Dimension(20, 20));
        jButton14.setMinimumSize(new Dimension(20, 20));
        jButton14.setPreferredSize(new Dimension(20, 20));
        jButton14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton14ActionPerformed(evt);
            }
        });

        // Permeability coefficient label at a fixed 208 pixels, followed 1 pixel later by the
        // 85-pixel ChemNameInput15 and the cm/h unit label.
        Chem_name_label17.setText("Permeability coefficient");

        ChemNameInput15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput15ActionPerformed(evt);
            }
        });

        Chem_name_label18.setText("cm/h");

        // Info button for the Permeability coefficient row.
        jButton15.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/ib.png"))); // NOI18N
        jButton15.setMaximumSize(new Dimension(20, 20));
        jButton15.setMinimumSize(new Dimension(20, 20));
        jButton15.setPreferredSize(new Dimension(20, 20));
        jButton15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton15ActionPerformed(evt);
            }
        });

        // Shares one baseline row with ChemNameInput17, the and/or base BH+ label, ChemNameInput16
        // and jButton16.
        Chem_name_label19.setText("pKa of the strongets acid HA");

        // This field sits after the and/or base BH+ label, in the second column of its block,
        // fixed at 35 pixels wide.
        ChemNameInput16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput16ActionPerformed(evt);
            }
        });

        // This field is fixed at 30 pixels and comes before the and/or base BH+ label, followed by
        // a 10-pixel gap.
        ChemNameInput17.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput17ActionPerformed(evt);
            }
        });

        // Info button at the end of the pKa row, after ChemNameInput16.
        jButton16.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/ib.png"))); // NOI18N
        jButton16.setMaximumSize(new Dimension(20, 20));
        jButton16.setMinimumSize(new Dimension(20, 20));
        jButton16.setPreferredSize(new Dimension(20, 20));
        jButton16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton16ActionPerformed(evt);
            }
        });

        Chem_name_label20.setText("and/or base BH+");

        // This 39-pixel field follows the f_u/vt label on the last row.
        ChemNameInput18.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput18ActionPerformed(evt);
            }
        });

        // Last row: f_non/vt with ChemNameInput19 at 37 pixels, f_u/vt with ChemNameInput18 at 39,
        // and f_non/veh with ChemNameInput20 at 39, all on one baseline.
        Chem_name_label21.setText("f_u/vt");

        Chem_name_label22.setText("f_non/vt");

        ChemNameInput19.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput19ActionPerformed(evt);
            }
        });

        // Heading placed on its own vertical step directly above the row of three fraction fields.
        Chem_name_label23.setText("Non-ionic and unbound fractions:");

        ChemNameInput20.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput20ActionPerformed(evt);
            }
        });

        Chem_name_label24.setText("f_non/veh");

        // In the addComponent(component, min, pref, max) calls below, -1 is
        // GroupLayout.DEFAULT_SIZE and -2 is GroupLayout.PREFERRED_SIZE. For example,
        // (ChemNameInput6, -2, 86, -2) sets minimum and maximum to the preferred 86 pixels, so the
        // field stays exactly 86 pixels wide. GroupLayout requires every component it lays out to
        // appear in both the horizontal and the vertical group, so any component added to one axis
        // must also be added to the other.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // A leading parallel group stacks one sequential group per row. The first row holds two
        // columns, each built with createParallelGroup(LEADING, false); a non-resizable group
        // keeps its preferred width, and each child sequence is stretched to it. In the MW and
        // Melting Point sequences the related gap with a Short.MAX_VALUE maximum takes that
        // stretch, so the Melting Point field and button line up with the Boiling Point ones. The
        // MW row instead ends in a fixed 26-pixel gap in place of the logKow row's related gap and
        // 20-pixel button.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(Chem_name_label5)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                                .addComponent(ChemNameInput6, -2, 86, -2)
                                .addGap(26, 26, 26))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(Chem_name_label6)
                                .addGap(29, 29, 29)
                                .addComponent(ChemNameInput7, -2, 86, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton7, -2, -1, -2)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(Chem_name_label8)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                                .addComponent(ChemNameInput9, -2, 86, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton9, -2, -1, -2))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(Chem_name_label7)
                                .addGap(29, 29, 29)
                                .addComponent(ChemNameInput8, -2, 86, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton8, -2, -1, -2))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(Chem_name_label9)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ChemNameInput10, -2, 142, -2)
                        .addGap(3, 3, 3)
                        .addComponent(jComboBox1, -2, -1, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Chem_name_label10)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton10, -2, -1, -2))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(Chem_name_label11, -2, 70, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ChemNameInput11, -2, 85, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Chem_name_label12)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ChemNameInput12, -2, 35, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Chem_name_label13)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton13, -2, -1, -2))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(Chem_name_label17, -2, 208, -2)
                        .addGap(1, 1, 1)
                        .addComponent(ChemNameInput15, -2, 85, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Chem_name_label18)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton15, -2, -1, -2))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(143, 143, 143)
                                        .addComponent(ChemNameInput13, -2, 80, -2))
                                    .addComponent(Chem_name_label15, -2, 148, -2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jComboBox2, -2, -1, -2)
                                .addGap(18, 18, 18)
                                .addComponent(Chem_name_label16)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ChemNameInput14, -2, 35, -2)
                                .addGap(12, 12, 12))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(ChemNameInput17, -2, 30, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Chem_name_label20)
                                .addGap(10, 10, 10)))
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ChemNameInput16, -2, 35, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton16, -2, -1, -2))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(Chem_name_label14)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton14, -2, -1, -2))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(Chem_name_label19, -1, -1, Short.MAX_VALUE)
                        .addGap(630, 630, 630))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(Chem_name_label23)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(Chem_name_label22)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ChemNameInput19, -2, 37, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Chem_name_label21)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ChemNameInput18, -2, 39, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Chem_name_label24)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ChemNameInput20, -2, 39, -2)))
                        .addContainerGap(139, Short.MAX_VALUE))))
        );
        // Rows stack top to bottom in one sequential group. jButton10 is not in the vapour
        // pressure baseline group; it sits in a TRAILING parallel group beside the whole first
        // block, so its bottom edge meets that block's bottom, which is the Vapour Pressure row.
        // Likewise jButton14 joins a LEADING group with the solubility and permeability rows, so
        // its top aligns with the solubility row. The final container gap with a Short.MAX_VALUE
        // maximum takes any extra height below the last row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jButton10, -2, -1, -2)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(Chem_name_label5)
                                    .addComponent(ChemNameInput6, -2, -1, -2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(ChemNameInput7, -2, -1, -2)
                                        .addComponent(Chem_name_label6))
                                    .addComponent(jButton7, -2, -1, -2)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(Chem_name_label8)
                                        .addComponent(ChemNameInput9, -2, -1, -2))
                                    .addComponent(jButton9, -2, -1, -2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(ChemNameInput8, -2, -1, -2)
                                        .addComponent(Chem_name_label7))
                                    .addComponent(jButton8, -2, -1, -2))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(ChemNameInput10, -2, -1, -2)
                            .addComponent(Chem_name_label9)
                            .addComponent(jComboBox1, -2, -1, -2)
                            .addComponent(Chem_name_label10, -2, 26, -2))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(Chem_name_label11)
                        .addComponent(ChemNameInput11, -2, -1, -2)
                        .addComponent(Chem_name_label12)
                        .addComponent(ChemNameInput12, -2, -1, -2)
                        .addComponent(Chem_name_label13, -2, 26, -2))
                    .addComponent(jButton13, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(Chem_name_label15)
                                .addComponent(ChemNameInput13, -2, -1, -2)
                                .addComponent(Chem_name_label16, -2, 26, -2)
                                .addComponent(jComboBox2, -2, -1, -2))
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(ChemNameInput14, -2, -1, -2)
                                .addComponent(Chem_name_label14, -2, 26, -2)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(Chem_name_label17)
                                .addComponent(ChemNameInput15, -2, -1, -2)
                                .addComponent(Chem_name_label18))
                            .addComponent(jButton15, -2, -1, -2)))
                    .addComponent(jButton14, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(Chem_name_label19)
                        .addComponent(Chem_name_label20)
                        .addComponent(ChemNameInput16, -2, -1, -2)
                        .addComponent(ChemNameInput17, -2, -1, -2))
                    .addComponent(jButton16, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Chem_name_label23)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Chem_name_label22)
                    .addComponent(ChemNameInput19, -2, -1, -2)
                    .addComponent(Chem_name_label21)
                    .addComponent(ChemNameInput18, -2, -1, -2)
                    .addComponent(Chem_name_label24)
                    .addComponent(ChemNameInput20, -2, -1, -2))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // The raised bevel sets the toolbar apart from the sub-panels; the outer layout fixes the
        // toolbar at 25 pixels high.
        jToolBar1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        // With rollover on, toolbar buttons draw their borders only while the pointer is over
        // them.
        jToolBar1.setRollover(true);

        // The only toolbar button with both an icon and a registered listener apart from Exit; its
        // handler is Start_ButtonActionPerformed.
        Start_Button.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/start.png"))); // NOI18N
        Start_Button.setText("Start Simulation");
        Start_Button.setToolTipText("Start Simulation");
        Start_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Start_ButtonActionPerformed(evt);
            }
        });
        // JToolBar places buttons left to right in the order they are added, so these add calls
        // fix the toolbar's button order.
        jToolBar1.add(Start_Button);

        OutputOptions.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/tooloptions.png"))); // NOI18N
        OutputOptions.setText("Output Options");
        jToolBar1.add(OutputOptions);

        // Disabled from the start, so it draws greyed and fires no action events until something
        // enables it.
        jButton2.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/saveas.png"))); // NOI18N
        jButton2.setText("Save");
        jButton2.setEnabled(false);
        jToolBar1.add(jButton2);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/gsr.png"))); // NOI18N
        jButton3.setText("Reset");
        jToolBar1.add(jButton3);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/igrc.png"))); // NOI18N
        jButton4.setText("Comment");
        jToolBar1.add(jButton4);

        // Clicking this button reaches Button_ExitActionPerformed, which ends the JVM.
        Button_Exit.setIcon(new ImageIcon(getClass().getResource("/quavonix/images/a_exit_2.png"))); // NOI18N
        Button_Exit.setText("Exit");
        Button_Exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_ExitActionPerformed(evt);
            }
        });
        jToolBar1.add(Button_Exit);

        // The four text-only buttons use the same setup: setFocusable(false) keeps keyboard focus
        // in the form fields when they are clicked, and the text is centred horizontally,
        // positioned below where an icon would sit.
        jButton1.setText("E1");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton1);

        jButton6.setText("E2");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton6);

        jButton11.setText("E3");
        jButton11.setFocusable(false);
        jButton11.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton11.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton11);

        jButton12.setText("E4");
        jButton12.setFocusable(false);
        jButton12.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton12.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Of the four text-only buttons, this is the one with a registered listener; it forwards
        // to jButton12ActionPerformed.
        jButton12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton12);

        // Same title font as Physical Properties but a slightly different RGB title colour, and no
        // size constraints of its own; its size comes from its contents and the outer layout.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "ID Info", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(50, 76, 24))); // NOI18N

        // Labels ChemNameInput2, the third row of the ID Info panel.
        Chem_name_label2.setText("SMILES");

        // The Custom ID field on the CAS row; its listener forwards to
        // ChemNameInput4ActionPerformed.
        ChemNameInput4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput4ActionPerformed(evt);
            }
        });

        // Sits between ChemNameInput3 and ChemNameInput4 on the same baseline row.
        Chem_name_label4.setText("Custom ID");

        // The SMILES field; its listener forwards to ChemNameInput2ActionPerformed.
        ChemNameInput2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput2ActionPerformed(evt);
            }
        });

        // The Chemical Formula field; its listener forwards to ChemNameInput1ActionPerformed.
        ChemNameInput1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput1ActionPerformed(evt);
            }
        });

        Chem_name_label1.setText("Chemical Formula");
        // The only label in the form given its own border; the etched border's highlight and
        // shadow colours are the two RGB values, and its insets add to the label's size.
        Chem_name_label1.setBorder(BorderFactory.createEtchedBorder(new Color(34, 46, 127), new Color(6, 2, 147)));

        // The CAS field, fixed at 104 pixels wide in the horizontal layout.
        ChemNameInput3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInput3ActionPerformed(evt);
            }
        });

        Chem_name_label3.setText("CAS");

        // The Chemical Name field, the first row of the ID Info panel.
        ChemNameInput.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChemNameInputActionPerformed(evt);
            }
        });

        Chem_name_label.setText("Chemical Name");

        // Three labels share one leading column, and the Chemical Name, Formula and SMILES fields
        // share a second, each with DEFAULT_SIZE minimum, a preferred width of 381 and an
        // unbounded maximum, so they widen with the panel. The CAS row is its own sequence: a
        // fixed 104-pixel CAS field, the Custom ID label, then a Custom ID field preferring 287
        // pixels that also stretches.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(Chem_name_label3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ChemNameInput3, -2, 104, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Chem_name_label4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ChemNameInput4, -1, 287, Short.MAX_VALUE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(Chem_name_label1)
                            .addComponent(Chem_name_label)
                            .addComponent(Chem_name_label2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(ChemNameInput2, -1, 381, Short.MAX_VALUE)
                            .addComponent(ChemNameInput, -1, 381, Short.MAX_VALUE)
                            .addComponent(ChemNameInput1, -1, 381, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // The first two rows use TRAILING alignment, so label and field share a bottom edge rather
        // than a text baseline; the SMILES and CAS rows use BASELINE alignment.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(Chem_name_label)
                    .addComponent(ChemNameInput, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(Chem_name_label1)
                    .addComponent(ChemNameInput1, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Chem_name_label2)
                    .addComponent(ChemNameInput2, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Chem_name_label3)
                    .addComponent(ChemNameInput3, -2, -1, -2)
                    .addComponent(Chem_name_label4)
                    .addComponent(ChemNameInput4, -2, -1, -2))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Unlike the other two sub-panels, this titled border takes the look and feel's default
        // title font and colour.
        jPanel3.setBorder(BorderFactory.createTitledBorder("Properties"));

        jRadioButton1.setText("jRadioButton1");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The leading container gap prefers 95 pixels and can grow without limit, so any extra
        // width goes to the left of the radio button, keeping it against the right edge.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(95, Short.MAX_VALUE)
                .addComponent(jRadioButton1)
                .addContainerGap())
        );
        // The 114-pixel bottom gap, which can also grow, holds the radio button near the top of
        // the panel.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jRadioButton1)
                .addContainerGap(114, Short.MAX_VALUE))
        );

        // This panel's own layout stacks the toolbar, the ID Info and Properties row, and Physical
        // Properties.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // jPanel2 and jPanel3 sit side by side at their preferred widths, and jPanel1 is fixed at
        // 541 pixels. The trailing container gap can grow, so extra width stays empty on the right
        // instead of stretching any component.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jToolBar1, -2, -1, -2)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, -2, -1, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel3, -2, -1, -2))
                    .addComponent(jPanel1, -2, 541, -2))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        // The non-resizable parallel group gives jPanel2 and jPanel3 DEFAULT_SIZE minimum and
        // preferred heights with a Short.MAX_VALUE maximum, so both take the group's height, the
        // larger of their preferred heights. Below them jPanel1 is fixed at 347 pixels, followed
        // by a bottom gap of at least 42 that can grow.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jToolBar1, -2, 25, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel3, -1, -1, Short.MAX_VALUE)
                    .addComponent(jPanel2, -1, -1, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, -2, 347, -2)
                .addContainerGap(42, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs on the event dispatch thread when Enter is pressed in the Chemical Name field, through
     * the listener registered in initComponents.
     */
    private void ChemNameInputActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInputActionPerformed
    }//GEN-LAST:event_ChemNameInputActionPerformed

    /**
     * Reached from the Start Simulation toolbar button's listener.
     */
    private void Start_ButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Start_ButtonActionPerformed
    }//GEN-LAST:event_Start_ButtonActionPerformed

    /**
     * Reached when Enter is pressed in the Chemical Formula field.
     */
    private void ChemNameInput1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput1ActionPerformed
    }//GEN-LAST:event_ChemNameInput1ActionPerformed

    /**
     * Reached when Enter is pressed in the SMILES field.
     */
    private void ChemNameInput2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput2ActionPerformed
    }//GEN-LAST:event_ChemNameInput2ActionPerformed

    /**
     * Reached when Enter is pressed in the CAS field.
     */
    private void ChemNameInput3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput3ActionPerformed
    }//GEN-LAST:event_ChemNameInput3ActionPerformed

    /**
     * Reached when Enter is pressed in the Custom ID field.
     */
    private void ChemNameInput4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput4ActionPerformed
    }//GEN-LAST:event_ChemNameInput4ActionPerformed

    /**
     * Reached when Enter is pressed in the MW field.
     */
    private void ChemNameInput6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput6ActionPerformed
    }//GEN-LAST:event_ChemNameInput6ActionPerformed

    /**
     * Reached when Enter is pressed in the logKow field.
     */
    private void ChemNameInput7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput7ActionPerformed
    }//GEN-LAST:event_ChemNameInput7ActionPerformed

    /**
     * Reached when the info button on the logKow row is clicked.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * Reached when the info button on the Boiling Point row is clicked.
     */
    private void jButton8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
    }//GEN-LAST:event_jButton8ActionPerformed

    /**
     * Reached when Enter is pressed in the Boiling Point field.
     */
    private void ChemNameInput8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput8ActionPerformed
    }//GEN-LAST:event_ChemNameInput8ActionPerformed

    /**
     * Reached when Enter is pressed in the Melting Point field.
     */
    private void ChemNameInput9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput9ActionPerformed
    }//GEN-LAST:event_ChemNameInput9ActionPerformed

    /**
     * Reached when the info button on the Melting Point row is clicked.
     */
    private void jButton9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
    }//GEN-LAST:event_jButton9ActionPerformed

    /**
     * Reached when Enter is pressed in the Vapour Pressure field.
     */
    private void ChemNameInput10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput10ActionPerformed
    }//GEN-LAST:event_ChemNameInput10ActionPerformed

    /**
     * Reached when the E4 toolbar button is clicked.
     */
    private void jButton12ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton12ActionPerformed
    }//GEN-LAST:event_jButton12ActionPerformed

    /**
     * Reached when Enter is pressed in the density value field.
     */
    private void ChemNameInput11ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput11ActionPerformed
    }//GEN-LAST:event_ChemNameInput11ActionPerformed

    /**
     * Reached when Enter is pressed in the density temperature field.
     */
    private void ChemNameInput12ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput12ActionPerformed
    }//GEN-LAST:event_ChemNameInput12ActionPerformed

    /**
     * Reached when the info button on the Density row is clicked.
     */
    private void jButton13ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton13ActionPerformed
    }//GEN-LAST:event_jButton13ActionPerformed

    /**
     * Reached when the info button on the Vapour Pressure row is clicked.
     */
    private void jButton10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton10ActionPerformed
    }//GEN-LAST:event_jButton10ActionPerformed

    /**
     * Reached when Enter is pressed in the Water Solubility value field.
     */
    private void ChemNameInput13ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput13ActionPerformed
    }//GEN-LAST:event_ChemNameInput13ActionPerformed

    /**
     * Reached when Enter is pressed in the solubility temperature field.
     */
    private void ChemNameInput14ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput14ActionPerformed
    }//GEN-LAST:event_ChemNameInput14ActionPerformed

    /**
     * Reached when the info button on the Water Solubility row is clicked.
     */
    private void jButton14ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton14ActionPerformed
    }//GEN-LAST:event_jButton14ActionPerformed

    /**
     * Reached when Enter is pressed in the Permeability coefficient field.
     */
    private void ChemNameInput15ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput15ActionPerformed
    }//GEN-LAST:event_ChemNameInput15ActionPerformed

    /**
     * Reached when the info button on the Permeability coefficient row is clicked.
     */
    private void jButton15ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton15ActionPerformed
    }//GEN-LAST:event_jButton15ActionPerformed

    /**
     * Reached when the Exit toolbar button is clicked.
     */
    private void Button_ExitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_ExitActionPerformed
            // Ends the JVM with status 0 without returning, closing every window the process owns;
            // text typed into the fields is not kept anywhere by this class.
            System.exit(0);
    }//GEN-LAST:event_Button_ExitActionPerformed

    /**
     * Reached when Enter is pressed in the field after the and/or base BH+ label.
     */
    private void ChemNameInput16ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput16ActionPerformed
    }//GEN-LAST:event_ChemNameInput16ActionPerformed

    /**
     * Reached when Enter is pressed in the 30-pixel field on the pKa row.
     */
    private void ChemNameInput17ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput17ActionPerformed
    }//GEN-LAST:event_ChemNameInput17ActionPerformed

    /**
     * Reached when the info button on the pKa row is clicked.
     */
    private void jButton16ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton16ActionPerformed
    }//GEN-LAST:event_jButton16ActionPerformed

    /**
     * Reached when Enter is pressed in the field after the f_u/vt label.
     */
    private void ChemNameInput18ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput18ActionPerformed
    }//GEN-LAST:event_ChemNameInput18ActionPerformed

    /**
     * Reached when Enter is pressed in the field after the f_non/vt label.
     */
    private void ChemNameInput19ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput19ActionPerformed
    }//GEN-LAST:event_ChemNameInput19ActionPerformed

    /**
     * Reached when Enter is pressed in the field after the f_non/veh label.
     */
    private void ChemNameInput20ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChemNameInput20ActionPerformed
    }//GEN-LAST:event_ChemNameInput20ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton Button_Exit;
    /**
     * The fields with no number after ChemNameInput, and 1 to 4, sit in the ID Info panel:
     * Chemical Name, Chemical Formula, SMILES, CAS and Custom ID, in that order.
     */
    private JFormattedTextField ChemNameInput;
    private JFormattedTextField ChemNameInput1;
    /**
     * Fields 6 to 20 sit in Physical Properties; pair each with its label by the layout groups,
     * since the numbers do not follow the on-screen order.
     */
    private JFormattedTextField ChemNameInput10;
    private JFormattedTextField ChemNameInput11;
    private JFormattedTextField ChemNameInput12;
    private JFormattedTextField ChemNameInput13;
    private JFormattedTextField ChemNameInput14;
    private JFormattedTextField ChemNameInput15;
    private JFormattedTextField ChemNameInput16;
    private JFormattedTextField ChemNameInput17;
    private JFormattedTextField ChemNameInput18;
    private JFormattedTextField ChemNameInput19;
    private JFormattedTextField ChemNameInput2;
    private JFormattedTextField ChemNameInput20;
    private JFormattedTextField ChemNameInput3;
    private JFormattedTextField ChemNameInput4;
    private JFormattedTextField ChemNameInput6;
    private JFormattedTextField ChemNameInput7;
    private JFormattedTextField ChemNameInput8;
    private JFormattedTextField ChemNameInput9;
    /**
     * Label fields follow the same split, with Chem_name_label to Chem_name_label4 in ID Info and
     * the rest in Physical Properties.
     */
    private JLabel Chem_name_label;
    private JLabel Chem_name_label1;
    private JLabel Chem_name_label10;
    private JLabel Chem_name_label11;
    private JLabel Chem_name_label12;
    private JLabel Chem_name_label13;
    private JLabel Chem_name_label14;
    private JLabel Chem_name_label15;
    private JLabel Chem_name_label16;
    private JLabel Chem_name_label17;
    private JLabel Chem_name_label18;
    private JLabel Chem_name_label19;
    private JLabel Chem_name_label2;
    private JLabel Chem_name_label20;
    private JLabel Chem_name_label21;
    private JLabel Chem_name_label22;
    private JLabel Chem_name_label23;
    private JLabel Chem_name_label24;
    private JLabel Chem_name_label3;
    private JLabel Chem_name_label4;
    private JLabel Chem_name_label5;
    private JLabel Chem_name_label6;
    private JLabel Chem_name_label7;
    private JLabel Chem_name_label8;
    private JLabel Chem_name_label9;
    /**
     * OutputOptions and Start_Button, together with jButton1, 2, 3, 4, 6, 11 and 12 and
     * Button_Exit, live in the toolbar.
     */
    private JButton OutputOptions;
    private JButton Start_Button;
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton12;
    /**
     * jButton7 to jButton10 and jButton13 to jButton16 are the 20-pixel info buttons beside the
     * physical property rows.
     */
    private JButton jButton13;
    private JButton jButton14;
    private JButton jButton15;
    private JButton jButton16;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    /**
     * Raw types, which is why initComponents carries the unchecked suppression.
     */
    private JComboBox jComboBox1;
    private JComboBox jComboBox2;
    /**
     * jPanel1 is Physical Properties, jPanel2 is ID Info, and jPanel3 is the Properties panel
     * holding jRadioButton1.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JRadioButton jRadioButton1;
    private JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables

}
