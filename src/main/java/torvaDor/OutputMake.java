/*
 * Builds the human-readable report of one skin-permeation simulation in two forms at the same
 * time: an HTML page, which is shown in a Swing text pane, and a tab-separated plain-text copy of
 * the same tables. The full constructor stores the input and result objects and then calls
 * make_display. make_display walks through a fixed series of tables: environment, skin layers,
 * permeant, vehicles, dosage scenarios, fluxes, resistance, simulation parameters, mass
 * distribution and a time stamp. Each table row is written to both buffers through paired calls,
 * with add feeding the HTML and the addtab/addtxt helpers feeding the text. The oddrow flag and
 * the getNumForm_* formatters are shared by every table, and the two getters return the finished
 * buffers once construction has returned.
 */
package torvaDor;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JTextPane;

/**
 *
 * Class OutputMake create main html output
 */
public class OutputMake implements  SystemConstants {
    
    /**
     * Target pane; make_display and the message constructor replace its whole content with the
     * HTML buffer as their last step.
     */
    private JTextPane jt;
 
    /**
     * Input and result holders that make_display reads while it writes the report; they are only
     * read after being stored by the full constructor.
     */
    private ChemDat chemical;
    private OutputDat otdp;
    
    /**
     * vehicle_vv feeds the section labelled Volatile Vehicle and vehicle_nv the Immobile Vehicle
     * section; each section is shown only when its isSetup() returns true.
     */
    private VehicleDat vehicle_vv;
    private VehicleDat vehicle_nv;
        
    private SkinProp skin_prop;
    
    private EnvOpt env_opt;
    private DosageDat dosage_prop;
    private SysOpt sys_opt;
    private OutputParameters out_par;
        
    private SC sc;
    private Trans trans;
    private Kv kv;
    private Evap evap;
    private Fu_Fnom fu_fnom;    
    private ProgramOpt po;
    private Ro ro;
    
    /**
     * Optional per-property comments; each one that is present becomes a numbered or starred
     * footnote under its table.
     */
    private CommentDat cdat;
    
    /**
     * HTML buffer, grown only through add (and add_br); getMainTextHTML returns it.
     */
    private String output_html="";
    /**
     * Plain-text buffer grown in parallel by addtabtxtn, addtabtxt, addtxttabnot and addtxttabnh;
     * cells are separated by tabs and rows end with a newline.
     */
    private String output_tab_separated="";
   
    
    /**
     * Caller-owned timing array; the time stamp reads elements 0 and 1, writes System.nanoTime()
     * into element 3, and scales the differences by 1e-9, so 0 and 1 must hold readings from the
     * same nanosecond clock.
     */
    private long[] startdate;

    /**
     * Row-shading toggle shared by tr_oddeven; each table resets it to true so its first striped
     * row gets rowcolor2.
     */
    private boolean oddrow=true;
         
    /** Creates a new instance of OutputMake */
    public OutputMake(JTextPane jtpo, ChemDat chem, OutputDat otp, VehicleDat vehnv, VehicleDat vehv, SkinProp sp, EnvOpt eo, DosageDat dd, SysOpt so, OutputParameters op, Trans _trans, Kv _kv, Evap _evap, Fu_Fnom _fu_fnom, ProgramOpt _po, SC _sc, Ro _ro, CommentDat _cdat, long[] _startdate) {
                        
        // The constructor does all the work: it stores every collaborator, then builds both
        // outputs, so every object passed in must already hold final results when the instance is
        // created.
        startdate=_startdate;
        cdat=_cdat;
        jt=jtpo;
        chemical=chem;
        otdp=otp;
        // The constructor takes the immobile vehicle (vehnv) before the volatile one (vehv);
        // swapping the arguments would swap the two report sections.
        vehicle_vv=vehv;
        vehicle_nv=vehnv;
        
        skin_prop=sp;
        env_opt=eo;
        dosage_prop=dd;
        sys_opt=so;
        out_par=op;
        
        trans=_trans;
        kv=_kv;
        evap=_evap;
        fu_fnom=_fu_fnom;
        
        po=_po;
        sc=_sc;
        ro=_ro;
        
        
        
        // Must come after every assignment above, because make_display reads these fields directly
        // and an unset one would throw a NullPointerException partway through the report.
        make_display();        
    }
    
    /**
     * Message-only page: it wraps s in a heading and a paragraph and shows it. No simulation
     * objects are needed, and the tab-separated buffer stays empty, so getMainTextTabbed returns
     * "" for instances built this way.
     */
    public OutputMake(JTextPane jtpo, String s) { 
        
        jt=jtpo;
        // A header line that is fixed text; the message follows as a paragraph inserted as raw
        // HTML, so any markup in s is rendered rather than escaped.
        add  ("<html><body><h1>f_4c3l_java_v1.0<br></h1>\n");            
                
        add  ("<p>"+s+"</p>");
        
        add ("\n</body></html>");
        
        // Replaces whatever the pane showed before with this page.
        jt.setText(output_html);
    }
    
  /**
   * Writes the whole report in order. Almost every HTML row has a matching text line, and the
   * column counts of both outputs depend on the same skin-layer and presence flags, so a condition
   * changed in one output must be changed in the other too.
   */
  private void make_display() {  
      // The CSS classes defined here (sample, resm, resm2, ex1, rowcolor2 to rowcolor5) are the
      // ones used by the class attributes in every table below.
      add ("<style type=\"text/css\">");
      add("table.sample { \tborder-width: 0px; \tborder-spacing: 0px;\tborder-style: none;\tborder-collapse: collapse;     margin-left: 20px;     margin-right: 25px;} table.sample th { \tborder-width: 0px; \tpadding: 3px; \tborder-style: dotted;      margin-left: 10px;      margin-right: 10px; \t-moz-border-radius: 0px 0px 0px 0px; } table.sample caption {      color: #CC6600;     font-size: 110%;     background-color: \t#E6E6FA;} table.sample td { \tborder-width: 0px; \tpadding: 1px;      margin-left: 5px;      margin-right: 5px; \t-moz-border-radius: 0px 0px 0px 0px; } ");   
      add ("blockquote.ex1 {font-style: oblique; font-size: 90%; color: #660066;}");
      add("td.resm {color: #660066; font-weight: bold; background-color: #D0D0D0 ;}");
      add("td.resm2 {color: #006600; font-weight: bold; }");
      add("h2 {color: #006600; padding-left: 35px; background-color: #E0E0D0 ;}");
      add(".rowcolor {font-size: 90%; color: #660066;}");
      add(".rowcolor2 { background-color: #F5F5DC;}");
      add(".rowcolor3 { background-color: #FFFFF0;}");
      add(".rowcolor4 { background-color: #DEB887;}");
      add(".rowcolor5 { background-color: #E6E6FA;}");
      add(" </style> ");

    add  ("<html><body>");
    // The short date and time (MM/dd/yy HH:mm) is taken when the report is built, not when the
    // simulation ran.
    add  ("<h5>  "+getShortDateTime()+"</h5>");
    
    add  ("<h2>"+chemical.getChemName()+"</h2>");
    
    // The text copy starts with a blank line, then the date and chemical name separated by a tab.
    addtabtxtn("");
    addtabtxtn(getShortDateTime()+"\t"+chemical.getChemName());
    addtabtxtn("");

    
    // Reset so this table's first striped row is shaded the same way as the first row of every
    // other table.
    oddrow=true;
    add  ("<table class=\"sample\">");
    add ("<caption><b> Skin Description/ Environment </b></caption>\n");
   
    // Text-side banner for the same table; addtxttabnh frames the title between two lines of
    // asterisks.
    addtxttabnh("SKIN DESCRIPTION/ ENVIRONMENT");
   
    add("<tr class=\"rowcolor5\"><td colspan=3> <hr /></td></tr>");
            
    add("<tr class=\"rowcolor2\">");
    addtabtxtn("Species : \t"+skin_prop.getSpecies().toUpperCase());
    add("<th align=left>Species : </th><td align=center>"+skin_prop.getSpecies().toUpperCase()+"</td></tr>");
    add("<tr class=\"rowcolor3\">"+"<th align=left>Hydration: </th><td align=center>" +skin_prop.getHydration()+"</td></tr>");addtabtxtn("Hydration: \t"+skin_prop.getHydration());
            
 
    add("<tr class=\"rowcolor2\">");
    // Only the exact _IN_VITRO_ value counts as in vitro; any other value from getInVitroVivo() is
    // reported as in vivo.
    if (skin_prop.getInVitroVivo()==_IN_VITRO_)  {add("<th align=left>Setting : </th><td align=center><i>in vitro</i></td>"); addtabtxtn("Setting : \t in vitro");}
        else  {add("<th align=left>Setting : </th><td align=center><i>in vivo</i></td>");addtabtxtn("Setting : \t in vivo");}
    add("</tr>");   
   
    add("<tr class=\"rowcolor3\">"+"<th align=left>Temperature : </th><td align=center>" +env_opt.getTemperature()+ " \u00b0C </td></tr>");   addtabtxtn("Temperature : \t"+env_opt.getTemperature()+"\t\u00b0C");
    add("<tr class=\"rowcolor2\">"+"<th align=left>Wind velocity : </th><td align=center>" +env_opt.getWindVelocity()+" m/s</td></tr>");   addtabtxtn("Wind velocity : \t"+env_opt.getWindVelocity()+"\tm/s");
    add("</tr></table>");
    addh3();
    addtabtxtn("");
       
    oddrow=true;
    add  ("<table class=\"sample\">");
    add ("<caption><b> Skin Properties </b></caption>\n");   
    
    addtxttabnh("SKIN PROPERTIES");
   
    add("<tr class=\"rowcolor5\"><td colspan=5> <hr /></td></tr>");
    
    // Header row of the layer table: the Viable Epidermis and Dermis columns appear only when
    // their flags are set. Every data row below repeats the same two checks, so its cells line up
    // under these headers.
    add("<tr class=\"rowcolor4\">");
    // In the text copy the header starts with two tab-separated blanks, so the layer names sit
    // over the value columns, after the label and unit columns.
    add("<th></th><th></th><th><b><em>Stratum <br>Corneum</em></b></th>"); addtabtxt(" \t \tStratum Corneum");
    if(skin_prop.isViableEpidermis()) {add("<th><b><em>Viable <br>Epidermis</em></b></th>"); addtabtxt("Viable Epidermis");}
    // addtabtxtn("") ends the text row; the addtabtxt calls before it leave a trailing tab after
    // each cell.
    if(skin_prop.isDermis()) {add("<th><b><em>Dermis</em></b></th>");addtabtxt("Dermis");}    addtabtxtn("");
    add("</tr>");
    
    add("<tbody>");
    add("<tr class=\"rowcolor2\">");
    // Thickness for the stratum corneum uses three-decimal formatting, while the other layers use
    // two decimals.
    add("<th align=left>Thickness (h<sub>XX</sub>)\u00b9 </th><td>[\u03bcm]</td>");    
    add("<td align=right>" +getNumForm_3(skin_prop.getStratumCorneumThickness())+"</td>");
    addtabtxt("Thickness (h_XX)\u00b9 " + "\t [\u03bcm]" + " \t"+ getNumForm_3(skin_prop.getStratumCorneumThickness()));
    if(skin_prop.isViableEpidermis()) {add("<td align=right>" +getNumForm_2(skin_prop.getViableEpidermisThickness())+" </td>"); addtabtxt(""+getNumForm_2(skin_prop.getViableEpidermisThickness())); }
    if(skin_prop.isDermis()) {add("<td align=right>" +getNumForm_2(skin_prop.getDermisThickness())+" </td>"); addtabtxt(""+getNumForm_2(skin_prop.getDermisThickness()));}    
    addtabtxtn("");
    
    
    add("</tr><tr  class=\"rowcolor3\">");
    add("<th align=left>pH</th><th></th>");
    add("<td align=right>" +getNumForm_2(skin_prop.getStratumCorneum_pH())+"</td>");
    addtabtxt("pH \t \t " +getNumForm_2(skin_prop.getStratumCorneum_pH()));
    if(skin_prop.isViableEpidermis()) {add("<td align=right>" +getNumForm_2(skin_prop.getViableEpidermis_pH())+" </td>"); addtabtxt(""+getNumForm_2(skin_prop.getViableEpidermis_pH()));}
    if(skin_prop.isDermis()) {add("<td align=right>" +getNumForm_2(skin_prop.getDermis_pH())+" </td>"); addtabtxt(""+getNumForm_2(skin_prop.getDermis_pH()));} 
    addtabtxtn("");
    
    add("</tr><tr class=\"rowcolor2\">");
    add("<th align=left>Diffusivity (D<sub>XX</sub>)\u00b9 </th><td> [cm\u00b2/s] </td>");    
    // The stratum corneum diffusivity comes from trans, while the other two layers' values come
    // from sc.
    add("<td align=right>" +getNumForm_2(trans.getDsc0())+"</td>");
    addtabtxt("Diffusivity (D_XX)\u00b9 " + "\t [cm\u00b2/s]" + " \t "+ getNumForm_2(trans.getDsc0()));    
    if(skin_prop.isViableEpidermis()) {add("<td align=right>" +getNumForm_2(sc.getVE_ded())+" </td>");addtabtxt( ""+getNumForm_2(sc.getVE_ded()));}
    if(skin_prop.isDermis()) {add("<td align=right>" +getNumForm_2(sc.getDE_dde())+" </td>"); addtabtxt( ""+getNumForm_2(sc.getDE_dde()));}
    addtabtxtn("");
    
    add("</tr><tr  class=\"rowcolor3\">");
    add("<th align=left>Water Partition <br>Coefficient (K<sub>XX/W</sub>)\u00b9 </th><td>  </td>");    
    add("<td align=right>" +getNumForm_2(trans.getKsc_w())+"</td>");
    addtabtxt("Water Partition Coefficient (K_XX/W)\u00b9 " + "\t " + " \t "+ getNumForm_2(trans.getKsc_w()));    
    if(skin_prop.isViableEpidermis()) {add("<td align=right>" +getNumForm_2(sc.getVE_kedw())+" </td>"); addtabtxt( ""+getNumForm_2(sc.getVE_kedw()));}        
    if(skin_prop.isDermis()) {add("<td align=right>" +getNumForm_2(sc.getDE_kde())+" </td>"); addtabtxt( ""+getNumForm_2(sc.getDE_kde()));}
    addtabtxtn("");
    
    add("</tr><tr class=\"rowcolor2\">");    
    // The stratum corneum cell is left empty so that the viable epidermis and dermis values still
    // fall in their own columns.
    add("<th align=left>Clearance (k<sub>XX/W</sub>)\u00b9 </th><td> [s\u207b\u00b9]  </td>");     add("<td align=right></td>");
    addtabtxt("Clearance (k_XX/W)\u00b9 " + "\t [s\u207b\u00b9]" + " \t ");    
    if(skin_prop.isViableEpidermis()) {add("<td align=right>" +getNumForm_2(sc.getVe_ked())+" </td>");addtabtxt( ""+getNumForm_2(sc.getVe_ked()));}
    if(skin_prop.isDermis()) {add("<td align=right>" +getNumForm_2(sc.getDe_kde_bis())+" </td>");addtabtxt( ""+getNumForm_2(sc.getDe_kde_bis()));}    
    addtabtxtn("");
    
    add("</tr><tr class=\"rowcolor3\">");
    add("<th align=left> Unbound Fraction (f<sub>u</sub>) </th><td>  </td>");     add("<td align=right></td>");
    addtabtxt( "Unbound Fraction (f_u) \t \t ");
    // The unbound-fraction row fills the viable epidermis and dermis cells with the same getter,
    // getCF_u_vt().
    if(skin_prop.isViableEpidermis()) {add("<td align=right>" +getNumForm_2(fu_fnom.getCF_u_vt())+" </td>");addtabtxt( ""+getNumForm_2(fu_fnom.getCF_u_vt()));}    
    if(skin_prop.isDermis()) {add("<td align=right>" +getNumForm_2(fu_fnom.getCF_u_vt())+" </td>");addtabtxt( ""+getNumForm_2(fu_fnom.getCF_u_vt()));}    
    addtabtxtn("");
    
    add("</tr><tr class=\"rowcolor2\">");
    add("<th align=left> Non-ionic Fraction (f<sub>non</sub>) </th><td>   </td>");     add("<td align=right></td>");
    addtabtxt("Non-ionic Fraction (f_non) \t \t ");
    if(skin_prop.isViableEpidermis()) {add("<td align=right>" +getNumForm_2(fu_fnom.getCF_non_vt())+" </td>");addtabtxt( ""+getNumForm_2(fu_fnom.getCF_non_vt()));}
    if(skin_prop.isDermis()) {add("<td align=right>" +getNumForm_2(fu_fnom.getCF_non_vt())+" </td>"); addtabtxt( ""+getNumForm_2(fu_fnom.getCF_non_vt()));}
    addtabtxtn("");
    
    add("</tr><tr class=\"rowcolor3\">");
    // This row and the next three carry a value only in the stratum corneum column; blank cells
    // are added for each enabled deeper layer so the table stays rectangular.
    add("<th align=left> Fractional Deposition <br> Depth (f<sub>dep</sub>) </th><td>   </td>");     add("<td align=right>" +getNumForm_3(po.getDepositionFraction())+"</td>");
    addtabtxt("Fractional Deposition Depth (f_dep) \t \t "+getNumForm_3(po.getDepositionFraction()));
    if(skin_prop.isViableEpidermis()) {add("<td align=right> </td>");addtabtxt("");} 
    if(skin_prop.isDermis()) {add("<td align=right> </td>");addtabtxt("");}
    addtabtxtn("");
    
    add("</tr><tr class=\"rowcolor2\">");
    add("<th align=left> Time Constant (h<sub>SC</sub>\u00b2/D<sub>SC</sub>) </th><td> [hours]  </td>");     add("<td align=right>" +getNumForm_2(evap.getHsc2_dsc0())+"</td>");
    addtabtxt("Time Constant (h_SC\u00b2/D_SC) \t "+"[hours]"+" \t "+getNumForm_2(evap.getHsc2_dsc0()));
    if(skin_prop.isViableEpidermis()) {add("<td align=right> </td>");addtabtxt("");}    
    if(skin_prop.isDermis()) {add("<td align=right> </td>");addtabtxt("");}
    addtabtxtn("");
    
    add("</tr><tr class=\"rowcolor3\">");
    add("<th align=left> Saturation Concentration (C<sub>sat</sub>)\u00b2 </th><td> [g/cm\u00b3]  </td>");     add("<td align=right>" +getNumForm_3(sc.getBestCsat())+"</td>");
    addtabtxt("Saturation Concentration (C_sat)\u00b2 "+"\t [g/cm\u00b3]"+" \t "+ getNumForm_3(sc.getBestCsat()));
    if(skin_prop.isViableEpidermis()) {add("<td align=right> </td>");addtabtxt("");}
    if(skin_prop.isDermis()) {add("<td align=right> </td>");addtabtxt("");}
    addtabtxtn("");
    
    add("</tr><tr class=\"rowcolor2\">");
    add("<th align=left> Saturation dose (M<sub>sat</sub>)\u00b3 </th><td> [\u03bcg/cm\u00b2]  </td>");     add("<td align=right>" +getNumForm_3(trans.getMsat())+"</td>");
    addtabtxt(" Saturation dose (M_sat)\u00b3 "+"\t [\u03bcg/cm\u00b2]"+" \t"+getNumForm_3(trans.getMsat()));
    if(skin_prop.isViableEpidermis()) {add("<td align=right> </td>");addtabtxt("");}
    if(skin_prop.isDermis()) {add("<td align=right> </td>");addtabtxt("");}
    addtabtxtn("");
    
    add("</tr>");
    add("</tbody><tfoot><tr>");
    // The three footnotes match the superscript markers ¹, ² and ³ used in the row labels above.
    add("<td colspan=5> <blockquote class=\"ex1\">\u00b9 XX -> SC (Stratum Corneum), VE (Viable Epidermis), DE (Dermis). </blockquote></td></tr>"); 
    addtabtxtn(" \u00b9 XX -> SC (Stratum Corneum), VE (Viable Epidermis), DE (Dermis).");    
    add("<tr><td colspan=5><blockquote class=\"ex1\"> \u00b2 The concentration of the permeant in the stratum corneum at saturation.</blockquote></td></tr>");
    addtabtxtn(" \u00b2 The concentration of the permeant in the stratum corneum at saturation.");    
    add("<tr><td colspan=5><blockquote class=\"ex1\"> \u00b3 The amount of permeant in the deposition zone when it is saturated with the permeant.</blockquote></td></tr>");
    addtabtxtn(" \u00b3 The amount of permeant in the deposition zone when it is saturated with the permeant.");    
    add("</tr></tfoot></table>");
    addh3();
    addtabtxtn("");
   
    
    // Footnote numbering for the permeant table. Each time a comment is attached, the counter is
    // incremented and the text is appended, so comm_array.get(n-1) always holds footnote n; for
    // example, comments on logKow and melting point only would become footnotes 1 and 2.
    int comment_counter=0;
    ArrayList<String> comm_array= new ArrayList<String>();
    

    
    add  ("<table class=\"sample\">");
    add ("<caption><b> Permeant Properties </b></caption>\n");    
    
    // The permeant table's rows are all striped through tr_oddeven, which is why oddrow is reset
    // just before the first of them.
    addtxttabnh("PERMEANT PROPERTIES");
   
   add("<tr class=\"rowcolor5\"><td colspan=5> <hr /></td></tr>");        
   add("<tbody>");
   
   oddrow=true;
   tr_oddeven();
   // The chemical name is shown with the resm2 style, which is bold and green.
   add("<th align=left>Chemical Name</th><td> </td><td class=\"resm2\" align=center> "+ chemical.getChemName() +"</td><td></td><td></td>");addtabtxtn("Chemical Name \t \t "+ chemical.getChemName());
   add("</tr>");
   
   tr_oddeven();
   add("<th align=left>Chemical formula </th><td> </td><td align=center> "+ chemical.getFormula()+"</td><td></td><td></td>");addtabtxtn("Chemical formula \t \t "+ chemical.getFormula());
   add("</tr>");
   
   // The ID, CAS number and SMILES rows are optional; each appears only when its presence flag is
   // true, and the stripe pattern simply continues past any row that is skipped.
   if (chemical.isChemID()) {
       tr_oddeven();
       add("<th align=left>Custom ID </th><td> </td><td align=center>"+ chemical.getChemID()+"</td><td></td><td></td>");addtabtxtn("Custom ID \t \t "+ chemical.getChemID());
        add("</tr>");
   }
   
    if (chemical.isCAS()) {
        tr_oddeven();
        add("<th align=left>CAS # </th><td> </td><td align=center>"+ chemical.getCAS()+"</td><td></td><td></td>");addtabtxtn("CAS # \t \t "+ chemical.getCAS());
        add("</tr>");
    }
    
    if (chemical.isSMILES()) {
        tr_oddeven();
        add("<th align=left>SMILES </th><td> </td><td align=center> "+ chemical.getSmiles()+"</td><td></td><td></td>");addtabtxtn("SMILES \t \t "+ chemical.getSmiles());
        add("</tr>");
    }
    
    tr_oddeven();
    // addtxttabnot writes the label with no separator, so an optional " {n} " footnote marker can
    // follow it on the same text line before addtabtxtn adds the tabs and the value.
    add("<th align=left>logK<sub>ow</sub>  "); addtxttabnot("logK_ow ");
    if (cdat.isLogKowComment()) {comment_counter++;comm_array.add(cdat.getLogKowComment()); add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");addtxttabnot(" {"+comment_counter+"} ");}
    add(" </th><td> </td><td align=right> "+ getNumForm_2(chemical.getLogKow())+"</td><td></td><td></td>");addtabtxtn( "\t \t " + getNumForm_2(chemical.getLogKow()));    
    add("</tr>");
    
    
    
    // The pKa comment is counted once, even when both pKa rows are shown, so both rows point to
    // one footnote. For example, with a logKow comment and both pKa values, both rows get marker
    // 2.
    if ((chemical.isBHplus_pKa() || chemical.isHA_pKa())) {
            if (cdat.ispKaComment()){comment_counter++;comm_array.add(cdat.getpKaComment());}
        } 
    
    // No other increment happens between the pKa count above and these rows, so comment_counter
    // still holds the pKa footnote number here.
    if (chemical.isHA_pKa()) {
        tr_oddeven();
        add("<th align=left>pK<sub>a</sub> (HA)  "); addtxttabnot("pK_a (HA)"); if (cdat.ispKaComment()){add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");addtxttabnot(" {"+comment_counter+"} ");}
        add("</th><td> </td><td align=right>"+ getNumForm_2(chemical.getHA_pKa())+"</td><td></td><td></td>");addtabtxtn(" \t \t " + getNumForm_2(chemical.getHA_pKa()));         
        add("</tr>");
    }    
    
    if (chemical.isBHplus_pKa()) {
    tr_oddeven();
    add("<th align=left>pK<sub>a</sub> (BH\u207a)  "); addtxttabnot("pK_a (BH\u207a) ");if (cdat.ispKaComment()){add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");addtxttabnot(" {"+comment_counter+"} ");}
    add("</th><td> </td><td align=right>"+ getNumForm_2(chemical.getBHplus_pKa())+"</td><td></td><td></td>");addtabtxtn(" \t \t " + getNumForm_2(chemical.getBHplus_pKa()));    
    add("</tr>");}
    
    tr_oddeven();
    add("<th align=left>Molecular weight </th><td> [g/mol] </td><td align=right>" +getNumForm_3(chemical.getMW())+" </td><td></td><td></td>");addtabtxtn("Molecular weight \t [g/mol] " + "\t "+getNumForm_3(chemical.getMW()));    
    add("</tr>");    
    
    tr_oddeven();
     add("<th align=left>Melting point  "); addtxttabnot("Melting point "); if (cdat.isMPComment()){comment_counter++;comm_array.add(cdat.getMPComment());add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");addtxttabnot(" {"+comment_counter+"} ");}
     add(" </th><td>[\u00b0C]</td><td align=right>" +getNumForm_2(chemical.getMeltingPoint())+" </td><td></td><td></td>");addtabtxtn(" \t [\u00b0C] " + "\t "+ getNumForm_2(chemical.getMeltingPoint()));  
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left>Boiling point "); addtxttabnot("Boiling point "); if (cdat.isBPComment()){comment_counter++;comm_array.add(cdat.getBPComment());add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");addtxttabnot(" {"+comment_counter+"} ");}
    add(" </th><td> [\u00b0C] </td><td align=right>" +getNumForm_2(chemical.getBoilingPoint())+" </td><td></td><td></td>");
    addtabtxtn(" \t [\u00b0C] " + "\t "+ getNumForm_2(chemical.getBoilingPoint()));          
    add("</tr>");
    
        tr_oddeven();
        // Pa to torr
        double torr_vap_pressure=chemical.getVapourPressure()*PAR_pa2torr;
    
    
    add("<th align=left>Vapour pressure  ");   addtxttabnot("Vapour pressure "); if (cdat.isVapourPressureComment()){comment_counter++;comm_array.add(cdat.getVapourPressureComment());add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");addtxttabnot(" {"+comment_counter+"} ");}
    // Vapour pressure uses the seven-decimal formatter, so small values keep their digits. For
    // example, 0.0005 Pa becomes "0.0005000", while 0.00005 Pa switches to "5.000E-05".
    add("</th><td> [Pa] </td><td align=right>" +getNumForm_5(chemical.getVapourPressure())+"</td> ");
    add("<td align=right> ("+torr_vap_pressure+" [torr])"+"</td><td align=center> at 32\u00b0C"+"</td>");
    addtabtxtn(" \t "+"[Pa]" +" \t "+getNumForm_5(chemical.getVapourPressure()) + " \t "+torr_vap_pressure+" \t "+"[torr] \t"+" at 32\u00b0C");
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left>Initial Amount </th> <td> [\u03bcg/cm\u00b2]</td><td align=right>"+getNumForm_2(dosage_prop.getPermeantAmountApplied())+"</td><td></td><td></td>");
    addtabtxtn("Initial Amount \t [\u03bcg/cm\u00b2] \t "+getNumForm_2(dosage_prop.getPermeantAmountApplied()));    
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left>Number of double bonds </th><td> </td><td align=right> "+chemical.getDoubleBonds()+"</td><td></td><td></td>");
    addtabtxtn("Number of double bonds \t \t "+chemical.getDoubleBonds());
    add("</tr>");
    tr_oddeven();
    add("<th align=left>Number of triple bonds  </th><td> </td><td align=right>"+chemical.getTripleBonds()+"</td><td></td><td></td>");
    addtabtxtn("Number of triple bonds \t \t "+chemical.getTripleBonds());
    add("</tr>");
    tr_oddeven();
    add("<th align=left>Number of ring systems  </th><td> </td><td align=right>"+chemical.getNumRings()+"</td><td></td><td></td>");
    addtabtxtn("Number of ring systems \t \t "+chemical.getNumRings());
    add("</tr>");
    
    // The stripe is started before the if/else, because both branches fill the same row.
    tr_oddeven();
    if (chemical.isPharmacophore()) {
        add("<th align=left>Pharmacophore </th><td> </td><td align=center> Present</td><td></td><td></td>");addtabtxtn("Pharmacophore \t \t Present");
    }else {
        add("<th align=left>Pharmacophore </th><td> </td><td align=center> Absent</td><td></td><td></td>");addtabtxtn("Pharmacophore \t \t Absent");
    }
    add("</tr>");
    tr_oddeven();
    
    // The grain class is matched against three constants. If it matches none, the HTML row opened
    // just above has no cells and the text copy gets no line for it.
    if (chemical.getGrainClass()==PAR_grain_class_other) {
        add("<th align=left>Grain class </th><td> </td><td align=center> Other </td><td></td><td></td>");addtabtxtn("Grain class \t \t Other");
           } else
               if (chemical.getGrainClass()==PAR_grain_class_hydrocarbon) {add("<th align=left>Grain class  </th><td> </td><td align=center> Hydrocarbon</td><td></td><td></td>");addtabtxtn("Grain class \t \t Hydrocarbon");} else
                   if (chemical.getGrainClass()==PAR_grain_class_alcohol) {add("<th align=left>Grain class </th><td> </td><td align=center> Alcohol</td><td></td><td></td>");addtabtxtn("Grain class \t \t Alcohol");}    
    add("</tr>");
    
    // The density row is optional. Inside it, a known measurement temperature fills the fourth
    // cell; otherwise two empty cells keep the row five columns wide.
    if (chemical.isDensity()) {
    tr_oddeven();
    add("<th align=left>Density (\u03c1)"); addtxttabnot("Density (\u03c1) "); if (cdat.isDensityComment()){comment_counter++;comm_array.add(cdat.getDensityComment());add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");addtxttabnot(" {"+comment_counter+"} ");}
    add("</th><td> [g/cm\u00b3] </td><td align=right>" +getNumForm_3(chemical.getDensity())+" </td> ");
    addtabtxt(" \t [g/cm\u00b3] \t "+ getNumForm_3(chemical.getDensity()));
    if (chemical.isDensityTemperature()) {
        add("<td align=center> at "+getNumForm_1(chemical.getDensityTemperature())+"\u00b0C </td><td></td>");addtabtxtn(" at \t "+getNumForm_1(chemical.getDensityTemperature())+" \t \u00b0C");}
    else {add("<td></td><td></td>");
    addtabtxtn("");}
    add("</tr>");}
    
    
     tr_oddeven();
     // The effective density comes from ro and is always listed, whether or not the measured
     // density above is present.
     add("<th align=left>Effective Density (\u03c1<sub>eff</sub>) </th><td> [g/cm\u00b3] </td><td align=right> " +getNumForm_3(ro.getDensity())+" </td><td></td><td></td>");
     addtabtxtn("Effective Density (\u03c1_eff) \t [g/cm\u00b3] \t "+ getNumForm_3(ro.getDensity()));
     add("</tr>");
    
    // Water solubility is shown only when both the value and its temperature are present, and
    // neither is passed through a number formatter.
    if (chemical.isWaterSolubility() && chemical.isWaterSolubilityTemperature()) {
    tr_oddeven();
    add("<th align=left>Water solubility  "); addtxttabnot("Water solubility "); if (cdat.isWaterSolubilityComment()){comment_counter++;comm_array.add(cdat.getWaterSolubilityComment());add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");addtxttabnot(" {"+comment_counter+"} ");}
    add("</th><td> [g/L] </td><td align=right>" +chemical.getWaterSolubility()+"</td><td align=center> at "+chemical.getWaterSolubilityTemperature()+"\u00b0C"+" </td><td></td>");
    addtabtxtn(" \t [g/L]" +" \t "+ chemical.getWaterSolubility() +" \t at \t "+chemical.getWaterSolubilityTemperature()+" \t "+"\u00b0C");
    add("</tr>");
    }
    
   
    
   if (chemical.isPermeabilityCoefficient()) {
    tr_oddeven();
    add("<th align=left>Steady state permeability coefficient  ");  addtxttabnot("Steady state permeability coefficient "); if (cdat.isPermeationCoefficientComment()){comment_counter++;comm_array.add(cdat.getPermeationCoefficientComment());add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");addtxttabnot(" {"+comment_counter+"} ");}
    add("</th><td> [cm/h] </td><td align=right>" +chemical.getPermeabilityCoefficient()+" </td><td></td><td></td>");
    addtabtxtn(" \t [cm/h] "+ "\t "+chemical.getPermeabilityCoefficient());
    add("</tr>");}
    
    // The sub-heading is printed only when at least one of the three fraction values that follow
    // is present.
    if (chemical.isFC_f_non_veh() || chemical.isFC_f_non_vt() || chemical.isFC_f_u_vt()) {
    tr_oddeven();
    add("<th align=center colspan=5><em>Non-ionic and unbound fractions</em></th>");addtabtxtn("---  Non-ionic and unbound fractions  ---");
    add("</tr>");
    
    if (chemical.isFC_f_non_veh()) {
       tr_oddeven();
       add("<th align=left>f<sub>non/veh</sub>  </th><td> </td><td align=right>" +chemical.getFC_f_non_veh()+" </td><td></td><td></td> ");
       addtabtxtn("f_non/veh \t \t "+chemical.getFC_f_non_veh());
        add("</tr>");
    }
    
    if (chemical.isFC_f_u_vt()) {
       tr_oddeven();
       add("<th align=left>f<sub>u/vt</sub>  </th><td> </td><td align=right>" +chemical.getFC_f_u_vt()+" </td><td></td><td></td>");
       addtabtxtn("f_u/vt \t \t "+chemical.getFC_f_u_vt());
        add("</tr>");
    }
    
        if (chemical.isFC_f_non_vt()) {
       tr_oddeven();
       add("<th align=left>f<sub>non/vt</sub>  </th><td> </td><td align=right>" +chemical.getFC_f_non_vt()+" </td><td></td><td></td>");
       addtabtxtn("f_non/vt \t \t "+chemical.getFC_f_non_vt());
        add("</tr>");
    }}
    
    
    tr_oddeven();
    // The evaporation rate constant and the balance ratio are both read from evap.
    add("<th align=center colspan=5><em>Evaporative properties</em></th>");addtabtxtn("---  Evaporative properties  --");
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left> Evaporation Rate <br>Constant (k<sub>evap</sub>)  </th><td> [cm/h] </td><td align=right>" +getNumForm_3(evap.getKevap())+" </td><td></td><td></td>");
    addtabtxtn( "Evaporation Rate Constant (k_evap) \t [cm/h] \t "+getNumForm_3(evap.getKevap()));
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left> Evaporation/Absorption <br>Balance Ratio (X<sub>SC</sub>) </th><td> </td><td align=right> " +getNumForm_3(evap.getChi_o())+"</td><td></td><td></td>");
    addtabtxtn("Evaporation/Absorption Balance Ratio (X_SC) \t \t "+getNumForm_3(evap.getChi_o()));
    add("</tr>");
    add("</tbody>");
    
    // The footer is written only when at least one footnote was counted. Its loop runs from 1 to
    // comment_counter, in the same order in which the markers were given out.
    if ((comment_counter)>0) {
        add("<tfoot>");   
        for (int i=0; i<comment_counter; i++) {
            int idx=i+1;
            // idx is 1-based to match the printed markers, and idx-1 is the position of that
            // footnote's text in the list.
            add("<tr><td colspan=5> <blockquote class=\"ex1\"> <sup>"+idx+"</sup> "+ comm_array.get(idx-1)+"</td></tr>");
            addtabtxtn(" {"+idx+"} "+ comm_array.get(idx-1));
        }
        add("</tfoot>");
    }
    
    add("</table>");

    
    add("<h3></h3>");addtabtxtn("");    

    oddrow=true;
    add  ("<table class=\"sample\">");
    add ("<caption><b>Vehicle Properties</b></caption>");
    addtxttabnh("VEHICLE PROPERTIES");
    add("<tbody>");
    
     add("<tr class=\"rowcolor5\"><td colspan=5> <hr /></td></tr>");           
     
    // Immobile vehicle details are listed only when the vehicle is set up; otherwise a single "Not
    // Present" row stands in their place.
    if (vehicle_nv.isSetup()) {
    
    tr_oddeven();   
    add("<th align=center colspan=5><em>Immobile Vehicle</em></th>");   addtabtxtn("---  Immobile Vehicle  ---");
    add("</tr>");
    
    tr_oddeven();   
    add("<th align=left>Name </th><td> </td><td align=center> "+vehicle_nv.getName()+"</td><td></td>");
    add("</tr>");addtabtxtn("Name \t \t "+vehicle_nv.getName());
    
    tr_oddeven();   
    add("<th align=left>Amount Applied </th><td> [mg/cm\u00b2] </td><td align=right> " +dosage_prop.getNonVolatileVehicleAmountApplied()+" </td><td></td>");
    addtabtxtn("Amount Applied \t [mg/cm\u00b2] \t "+dosage_prop.getNonVolatileVehicleAmountApplied());
    add("</tr>");
    
    tr_oddeven();   
    add("<th align=left>Molecular Weight </th><td> </td><td align=right> "+vehicle_nv.getMolecularWeight()+"</td><td></td>");
    addtabtxtn("Molecular Weight \t \t "+vehicle_nv.getMolecularWeight());
    add("</tr>");
    
    tr_oddeven();   
    add("<th align=left>pH </th><td> </td><td align=right> "+vehicle_nv.getPH()+"</td><td></td>");
    addtabtxtn("pH \t \t "+vehicle_nv.getPH());
    add("</tr>");
    tr_oddeven();   
    add("<th align=left>Vehicle Density (\u03c1<sub>veh</sub>) </th><td> [g/cm\u00b3] </td><td align=right> "+getNumForm_3(vehicle_nv.getDensity())+" </td><td></td>");
    addtabtxtn("Vehicle Density (\u03c1_veh) \t [g/cm\u00b3] \t "+getNumForm_3(vehicle_nv.getDensity()));
    add("</tr>");
    
    tr_oddeven();   
    add("<th align=left>Permeant Solubility (S<sub>Veh</sub>)"); addtxttabnot("Permeant Solubility (S_veh)");
    // A present vehicle-solubility comment marks the row with "*"; the matching footer at the end
    // of this table uses the same two conditions.
    if (cdat.isVehicleSolubilityComment()) {add("<sup>*</sup>"); addtxttabnot("*"); }
    add("</th><td> [g/L] </td>  <td align=right> " +getNumForm_3(chemical.getNonVolatileVehicleSolubility())+"</td><td align=center>   at 32\u00b0C </td>");
    addtabtxtn("\t  [g/L] \t "+ getNumForm_3(chemical.getNonVolatileVehicleSolubility())+ " \t at 32\u00b0C");
    add("</tr>");
    
    tr_oddeven();   
    add("<th align=left>Water Partition <br>Coefficient (K<sub>v/w</sub>) </th><td> </td><td align=right> "+getNumForm_3(trans.getKv_w())+"</td><td></td>");
    addtabtxtn("Water Partition Coefficient (K_v/w) \t \t "+getNumForm_3(trans.getKv_w()));
    add("</tr>");
    
    tr_oddeven();   
    // V_sat is the vehicle saturation dose supplied by kv.
    add("<th align=left>Vehicle Saturation <br>Dose (V<sub>sat</sub>) </th><td> [\u03bcg/cm\u00b2] </td><td align=right> "+getNumForm_3(kv.getVsat())+" </td><td></td>");
    addtabtxtn("Vehicle Saturation Dose (V_sat) \t [\u03bcg/cm\u00b2] \t "+getNumForm_3(kv.getVsat()));
    add("</tr>");}
    
    else {
        tr_oddeven();   
        add("<th align=center colspan=5><em>Immobile Vehicle Not Present</em></th>");addtabtxtn("---  Immobile Vehicle Not Present  ---");
        add("</tr>");}
    
// A ruled separator row between the immobile and volatile sections; it still goes through
// tr_oddeven, so it takes its place in the stripe pattern.
tr_oddeven();
               
add("<td colspan=5> <hr /></td></tr>");

    // The volatile vehicle section shows only the name, amount and pH, in the same present or "Not
    // Present" way as the immobile section.
    if (vehicle_vv.isSetup()) {
    
    tr_oddeven();   
    add("<th align=center colspan=5><em>Volatile Vehicle</em></th>");addtabtxtn("---  Volatile Vehicle  ---");
    add("</tr>");
    
    tr_oddeven();   
    add("<th align=left>Name  </th><td> </td><td align=center>"+vehicle_vv.getName()+"</td><td></td>");addtabtxtn("Name \t \t "+vehicle_vv.getName());
    add("</tr>");
    
    tr_oddeven();   
    add("<th align=left>Amount Applied </th><td> [mg/cm\u00b2] </td><td align=right>" +dosage_prop.getVolatileVehicleAmountApplied()+" </td><td></td>");addtabtxtn("Amount Applied \t [mg/cm\u00b2] \t "+dosage_prop.getVolatileVehicleAmountApplied());
    add("</tr>");
    
    tr_oddeven();   
    add("<th align=left>pH </th><td> </td><td align=right>"+vehicle_vv.getPH()+"</td><td></td>");addtabtxtn("pH \t \t "+vehicle_vv.getPH());
    add("</tr>");
    }   
    else {
        tr_oddeven();   
        add("<th align=center colspan=5><em>Volatile Vehicle Not Present</em></th>");addtabtxtn("---  Volatile Vehicle Not Present  ---");
        add("</tr>");}
    
   add("</tr>");
   
   add("</tbody>");
    
   // Both conditions are needed: the starred row only exists when the immobile vehicle is set up,
   // and the footer must appear only if that row was marked.
   if (vehicle_nv.isSetup() && cdat.isVehicleSolubilityComment()) {
   add("<tfoot>");
   add("<tr><td colspan=5> <blockquote class=\"ex1\"> <sup>*</sup> " + cdat.getVehicleSolubilityComment()+"</td></tr>");addtabtxtn("* " + cdat.getVehicleSolubilityComment());
   add("</tfoot>");
   }
   
  add("</table>");
    
 
//  DOSAGE SCENARIOS area start

    addh3();
    addtabtxtn("");       

    oddrow=true;
    add  ("<table class=\"sample\">");
    add ("<caption><b> Dosage Scenarios </b></caption>\n");   
    addtxttabnh("DOSAGE SCENARIOS");
        
   
    add("<tr class=\"rowcolor5\"><td colspan=5> <hr /></td></tr>");            
    // Two header rows, one for names and one for units, use rowcolor4 outside the striping, so the
    // first data row still starts from oddrow=true.
    add("<tr class=\"rowcolor4\">"); 
    add("<td>  </td>");
    add("<td align=center > Permeant  </td>");
    add("<td align=center > Immobile <br> Vehicle   </td>");
    add("<td align=center > Timeline  </td>");
    add("<td align=center > Removal<br> Scenario </td>");
     addtabtxtn(" \t Permeant \t Immobile Vehicle \t Timeline \t Removal Scenario");
    add("</tr>");    
    
    add("<tr class=\"rowcolor4\">");
    add("<td> </td>");
    add("<td align=center > [\u03bcg/cm\u00b2] </td>");
    add("<td align=center > [mg/cm\u00b2] </td>");
    add("<td align=center > [hours] </td>");    
    add("<td>  </td>");
     addtabtxtn(" \t [\u03bcg/cm\u00b2] \t [mg/cm\u00b2] \t [hours]");
    add("</tr>");
    
    // Scenario numbers are 1-based, running from 1 to getDosageScenarioCount() inclusive; a count
    // of 0 leaves only the total row.
    for (int ii=1; ii<=dosage_prop.getDosageScenarioCount(); ii++) {
    tr_oddeven();
    add("<th  align=center >"+ii+"</th>");
    add("<td align=right>"+dosage_prop.getDosageScenario(ii).getPermeantDose()+"</td>");
    add("<td align=right>"+dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+"</td>");
    // The scenario time is the only cell in this row that goes through a number formatter; the
    // doses and the scenario ID are printed as they are.
    add("<td align=right>"+getNumForm_3(dosage_prop.getDosageScenario(ii).getTime())+"</td>");
    add("<td align=center>"+dosage_prop.getDosageScenario(ii).getScenarioID()+"</td>");
    add("</tr>");   
    addtabtxtn(ii+"\t "+dosage_prop.getDosageScenario(ii).getPermeantDose()+"\t "+dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+"\t "+getNumForm_3(dosage_prop.getDosageScenario(ii).getTime())+"\t "+dosage_prop.getDosageScenario(ii).getScenarioID());
    }
    
    tr_oddeven();
    // The total comes from otdp and is not recomputed from the scenario rows above.
    add("<th align=left> Total Applied </th><td align=right> "+getNumForm_2(otdp.getTotalDoseMass())+"</td><td> \u03bcg/cm\u00b2 </td>");    
    add("</tr>");
    add("</table>");
    
//  DOSAGE SCENARIOS area end 
    
    addh3();
    addtabtxtn("");    
    
    // Reusable phrase fragments shared by the scenario descriptions below; ugcm2 and mgcm2 include
    // surrounding spaces.
    String s_a = " permeant was applied to the skin ";
    String s_r= " was removed from the skin surface "; 
    String s_r2 = " removed from the skin surface ";
    String ugcm2 = " \u00b5g/cm\u00b2 ";
    String mgcm2 = " mg/cm\u00b2 ";
       
    oddrow=true;
    add  ("<table class=\"sample\">");
    add ("<caption><b>Description of Dosage Scenarios</b></caption>");
    add("<tr class=\"rowcolor5\"><td colspan=4> <hr /></td></tr>"); 
    
    tr_oddeven();
    // Scenario 1 is always described as an application at time zero, whatever its ID, so
    // getDosageScenario(1) must exist before this table is built.
    add("<th>1</th><td>At time zero </td> " + dosage_prop.getDosageScenario(1).getPermeantDose() +ugcm2+" of "+s_a);
    // The vehicle dose is mentioned only when the immobile vehicle exists and its dose is above
    // zero, which avoids "with 0.0 mg/cm²".
    if (vehicle_nv.isSetup() && dosage_prop.getDosageScenario(1).getNonVolatileVehicleDose()>0.0) {add("<br> with "+dosage_prop.getDosageScenario(1).getNonVolatileVehicleDose()+mgcm2+ " of "+vehicle_nv.getName());}
    
    // The volatile vehicle amount is a single value for the whole dosage, so every application
    // sentence repeats the same number.
    if (vehicle_vv.isSetup()) {add ( " and " + dosage_prop.getVolatileVehicleAmountApplied() +mgcm2 + " of "+vehicle_vv.getName());}

    add (".</td>");
    add("</tr>");
    
    // Later scenarios are described from index 2. The scenario ID chooses the text: 0 is an
    // application, 1 a full removal with optional reapplication, 2 an amount removed, and 3 a
    // partial removal with the amount left. Any other ID leaves only the time.
    for (int ii=2; ii<=dosage_prop.getDosageScenarioCount(); ii++) {            
            tr_oddeven();
            int idx=ii-1;

            // This opens a third cell that stays open while the branches below append to it; the
            // closing ".</td>" after the branches ends it for every ID.
            add("<th>" +ii+ "</th>" + "<td>"+ "At <b>" + getNumForm_3(dosage_prop.getDosageScenario(ii).getTime()) +"</b> hours, </td>" + "<td>");
             
            
            if (dosage_prop.getDosageScenario(ii).getScenarioID() == 0) {
           
            add (" "+dosage_prop.getDosageScenario(ii).getPermeantDose() + ugcm2 + " of " + s_a);
            if (vehicle_nv.isSetup() && dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0.0) {add("<br> with "+dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+mgcm2+ " of "+vehicle_nv.getName()); }
            if (vehicle_vv.isSetup()) {add (" and " +dosage_prop.getVolatileVehicleAmountApplied() + mgcm2 + " of "+vehicle_vv.getName());}
            }
            
            if (dosage_prop.getDosageScenario(ii).getScenarioID() == 1) {
            add (" All material on the surface of the skin was removed; ");            
            // After a full removal, a positive permeant dose is worded as a new application ("Next
            // ..."). With no permeant, only a reapplied vehicle, if any, is mentioned.
            if (dosage_prop.getDosageScenario(ii).getPermeantDose()>0.0) {add("<br> Next "+ dosage_prop.getDosageScenario(ii).getPermeantDose() + ugcm2 + " of " + s_a);
                if (vehicle_nv.isSetup() && dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0.0) {add("<br> with "+dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+mgcm2+ " of "+vehicle_nv.getName());} }
            else {
                if (vehicle_nv.isSetup() && dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0.0) {add("<br> followed by application of "+dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+mgcm2+ " of "+vehicle_nv.getName());}
            }
            
            // For ID 1, the volatile vehicle clause depends on the immobile vehicle dose of the
            // same scenario being positive, not on a volatile dose.
            if (vehicle_vv.isSetup() && dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0.0) {add (" and " + dosage_prop.getVolatileVehicleAmountApplied() +mgcm2 + " of "+vehicle_vv.getName());}

        
            
            }
            
            if (dosage_prop.getDosageScenario(ii).getScenarioID() == 2) {            
            // For ID 2, the scenario's permeant dose is read as the amount removed. Under ID 3
            // below, the same field means the amount left on the surface.
            add (dosage_prop.getDosageScenario(ii).getPermeantDose() + ugcm2 + " of permeant "+ s_r+ " ");            
            if (vehicle_nv.isSetup() && dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0.0) {add("and "+ "<br>" + dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+ " of "+vehicle_nv.getName()+mgcm2+ s_r+ "");}
            }
            
            if (dosage_prop.getDosageScenario(ii).getScenarioID() == 3) {            
            add (" Permeant was partially "+ s_r2+ "<br> leaving " + dosage_prop.getDosageScenario(ii).getPermeantDose() + ugcm2 + " on the surface,");            
            if (vehicle_nv.isSetup() && dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0.0) {add("<br> vehicle(s)  were partially "+ s_r2+ ", leaving <br>"+ dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+mgcm2 + " of "+vehicle_nv.getName()+" ");}
            if (vehicle_vv.isSetup()) {add (" and " +dosage_prop.getVolatileVehicleAmountApplied() + mgcm2 + " of "+vehicle_vv.getName());}
            }
            
            add(".</td>");
            add("</tr>");
        }
  
  add("</table>");

    addh3();
    addtabtxtn("");       
        
    oddrow=true;
    add  ("<table class=\"sample\">");
    add ("<caption><b>Maximum Fluxes and Concentrations</b></caption>");
    // The values in this table come straight from otdp and are only formatted here; nothing is
    // derived.
    addtxttabnh("MAXIMUM FLUXES AND CONCENTRATIONS");
    
    add("<tr class=\"rowcolor5\"><td colspan=4> <hr /></td></tr>");            
    
    tr_oddeven();
    add("<th align=left>Maximum Absorptive Flux (max(J<sub>abs</sub>)) </th><td align=right>"+getNumForm_3(otdp.getMaximum_absorptive_flux())+"</td><td align=left> \u03bcg cm\u207b\u00b2 h\u207b\u00b9</td><td></td>");
    addtabtxtn("Maximum Absorptive Flux (max(J_abs)) \t "+getNumForm_3(otdp.getMaximum_absorptive_flux())+" \t "+"\u03bcgcm\u207b\u00b2h\u207b\u00b9 ");
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left>Time to Max Abs Flux  </th><td align=right>"+getNumForm_3(otdp.getTime2max_abs_flux())+"</td><td align=left> hours</td><td></td>");
    addtabtxtn("Time to Max Abs Flux \t "+getNumForm_3(otdp.getTime2max_abs_flux())+" \t hours");
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left>Maximum Evaporative Flux  </th><td align=right>"+getNumForm_3(otdp.getMaximum_evaporative_flux())+"</td><td align=left> \u03bcg cm\u207b\u00b2 h\u207b\u00b9</td><td></td>");
    addtabtxtn("Maximum Evaporative Flux \t "+getNumForm_3(otdp.getMaximum_evaporative_flux())+" \t "+"\u03bcgcm\u207b\u00b2h\u207b\u00b9");
    add("</tr>");
    
    
    tr_oddeven();
    add("<th align=left>Time to Max Trap Flux  </th><td align=right>"+getNumForm_3(otdp.getTime2max_trap_flux())+"</td><td align=left> hours</td><td></td>");
    addtabtxtn("Time to Max Trap Flux \t "+getNumForm_3(otdp.getTime2max_trap_flux())+" \t hours");
    add("</tr>");
    
    
    tr_oddeven();
    // C_max is given both as a mass concentration and as a molar one, in separate cells, and both
    // values are read from otdp.
    add("<th align=left>Max Mid-Epidermal <br>Concentration (C<sub>max</sub>) </th><td align=right>"+getNumForm_3(otdp.getC_max())+"</td><td align=left>"+" \u03bcg/cm\u00b3 "+"</td><td align=right>"+getNumForm_3(otdp.getC_max_molar()) + " \u03bcM"+"</td>");
    addtabtxtn("Max Mid-Epidermal Concentration (C_max) \t "+getNumForm_3(otdp.getC_max())+" \t "+"\u03bcg/cm\u00b3"+" \t "+getNumForm_3(otdp.getC_max_molar()) + " \t "+"\u03bcM");
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left>Max Mid-Epidermal <br>Free Concentration (C<sub>free</sub>)  </th><td align=right>"+getNumForm_3(otdp.getC_free())+"</td><td align=left>"+" \u03bcg/cm\u00b3 "+"</td><td align=right>"+getNumForm_3(otdp.getC_free_molar()) + " \u03bcM"+"</td>");
    addtabtxtn("Max Mid-Epidermal Free Concentration (C_free) \t "+getNumForm_3(otdp.getC_free())+" \t "+"\u03bcg/cm\u00b3 \t "+getNumForm_3(otdp.getC_free_molar())+" \t "+"\u03bcM" );
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left>Time to Max Mid-Epidermal <br>Concentration (T<sub>max</sub>)  </th><td align=right>"+getNumForm_3(otdp.getT_max())+"</td><td align=left> hours</td><td></td>");
    addtabtxtn("Time to Max Mid-Epidermal Concentration (T_max) \t "+getNumForm_3(otdp.getT_max())+" \t hours");
    add("</tr>");
    
    add("</table>");
        
    addh3();
    addtabtxtn("");
       
    // The total resistance is the sum of the three layers' resistances. Each layer's share is its
    // part of that sum, and the effective k_p is the inverse of the total. For example, 800, 150
    // and 50 give a total of 1000, shares of 80%, 15% and 5%, and k_p = 0.001. If the total were
    // zero, double division would give NaN shares and an infinite k_p, not an exception.
    double resistance_total=sc.getSC_final_resistance()+sc.getVE_omega_ed()+sc.getDE_omega_de();
    
    double perc_res_sc=100.0*sc.getSC_final_resistance()/(resistance_total);
    double perc_res_ve=100.0*sc.getVE_omega_ed()/(resistance_total);
    double perc_res_de=100.0*sc.getDE_omega_de()/(resistance_total);
    // The three shares are added back together, so the Total row shows 100% apart from
    // floating-point rounding.
    double perc_res_total=(perc_res_sc+perc_res_ve+perc_res_de);
    double effective_k_p=1.0/(resistance_total);   
    
    
    oddrow=true;
    add  ("<table  class=\"sample\">");
    add  ("<caption><b>Diffusive Resistance</b></caption>");   
    addtxttabnh("DIFFUSIVE RESISTANCE");
   
    add("<tr class=\"rowcolor5\"><td colspan=4> <hr /></td></tr>");            
    add("<tr class=\"rowcolor4\">");
    add("<th>Skin Layer </th><th> Diffusive Resistance [cm/h] </th><th> Control</th>");
    addtabtxtn("Skin Layer \t Diffusive Resistance [cm/h] \t Control");
    add("</tr>");
        
        tr_oddeven();
        add("<td><i>Stratum Corneum </i></td>"+"<td align=\"center\">"+getNumForm_3(sc.getSC_final_resistance()) + " </td>"  + "<td align=\"right\">" +getNumForm_2(perc_res_sc)+" %</td>"); 
        addtabtxtn("Stratum Corneum \t "+getNumForm_3(sc.getSC_final_resistance())+" \t "+getNumForm_2(perc_res_sc) +" \t %"); 
        add("</tr>");              
        
        tr_oddeven();
        add("<td><i>Viable Epidermis </i></td>"+"<td align=\"center\">"+getNumForm_3(sc.getVE_omega_ed())+" </td>" + "<td align=\"right\">"+getNumForm_2(perc_res_ve) +" %</td>");
        addtabtxtn("Viable Epidermis \t "+getNumForm_3(sc.getVE_omega_ed())+" \t "+getNumForm_2(perc_res_ve) +" \t %");
        add("</tr>");
        
        tr_oddeven();
        add("<td><i>Dermis </i></td>"+"<td align=\"center\">"+getNumForm_3(sc.getDE_omega_de()) + " </td>" + "<td align=\"right\">"+getNumForm_2(perc_res_de) +" %</td>");
        addtabtxtn ("Dermis \t "+getNumForm_3(sc.getDE_omega_de())+" \t "+getNumForm_2(perc_res_de) +" \t %");
        add ("</tr>");
          
        tr_oddeven();
        add("<td colspan=3 style=\"color: blue\"> <hr />");
        add("</td></tr>");
        
        tr_oddeven();
        add("<th align=left> Total </th><td align=\"center\">"+getNumForm_3(resistance_total)+" </td>" + "<td align=\"right\">"+getNumForm_2(perc_res_total) +" %</td>");
        addtabtxtn("Total \t "+getNumForm_3(resistance_total)+" \t "+getNumForm_2(perc_res_total) +" \t %");
        add("</tr>");
        
        tr_oddeven();
        // Four-decimal-form formatting keeps small k_p values readable. In the example above,
        // 0.001 is not below the 0.001 threshold, so it prints in fixed form as "0.001000".
        add ("<th align=left><i>Effective k<sub>p</sub> [cm/h]</i></th><td align=\"center\"><i>"+getNumForm_4(effective_k_p)+"</i> </td>" );
        addtabtxtn("Effective k_p [cm/h] \t " +getNumForm_4(effective_k_p));
        add("</tr>");
    
    add("</table>");
    
     addh3();
     addtabtxtn("");   
    
    oddrow=true;
    add  ("<table cellpadding = \"2\"  class=\"sample\" > ");
    add ("<caption><b>General Simulation Parameters</b></caption>");
    addtxttabnh("GENERAL SIMULATION PARAMETERS");
   
    add("<tr class=\"rowcolor5\"><td colspan=3> <hr /></td></tr>");        
    
            tr_oddeven();
            // The set concentration from trans and the time above it from otdp are shown as a
            // pair.
            add("<th align=left>Set Concentration  </th><td align=right>"+getNumForm_2(trans.getSetConcentration())+"</td><td align=left> \u03bcg/cm\u00b2</td>");
            addtabtxtn("Set Concentration \t"+getNumForm_2(trans.getSetConcentration())+"\t \u03bcg/cm\u00b2");
            add("</tr>");
            
            tr_oddeven();
            add("<th align=left>Time Above Set Concentration  </th><td align=right>"+getNumForm_2(otdp.getTime_above_set_concentration())+"</td><td align=left> hours</td>");
            addtabtxtn("Time Above Set Concentration \t"+getNumForm_2(otdp.getTime_above_set_concentration())+"\t hours");
            add("</tr>");
            
            tr_oddeven();
            add("<th align=left>Max Simulation Duration  </th><td align=right>"+getNumForm_2(out_par.getMaxDuration())+"</td><td align=left> hours</td>");
            addtabtxtn("Max Simulation Duration \t"+getNumForm_2(out_par.getMaxDuration())+"\t hours");
            add("</tr>");
            
            tr_oddeven();
            add("<th align=left>Simulation Time </th><td align=right>"+getNumForm_2(otdp.getSimulation_time())+"</td><td align=left> hours</td>");
            addtabtxtn("Simulation Time \t"+getNumForm_2(otdp.getSimulation_time())+"\t hours");
            add("</tr>");
    
    add("</table>");   
    
    addh3();
    addtabtxtn("");
    
    // A line of hashes in the text copy separates the inputs from the results section.
    addtabtxtn("################################");  

    oddrow=true;
    // Running sum of the seven percentage rows below; it is checked for plausibility after the
    // table is written.
    double tot_app_perc=0.0;
    
    add ("<h2>Results</h2>");
    addtabtxtn("RESULTS");
    
    add  ("<table cellpadding = \"6\"  class=\"sample\" > ");
    add ("<caption><b>Calculated Permeant Distribution<b></caption>");
    addtabtxtn("");
    addtxttabnh("CALCULATED PERMEANT DISTRIBUTION");
    
    add("<tr class=\"rowcolor5\"><td colspan=4> <hr /></td></tr>");            
    
    tr_oddeven();
    // Each distribution row gives the percentage, highlighted with resm, and the matching mass per
    // area; only the percentage goes into tot_app_perc.
    add("<th align=left><b>Removed</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+  getNumForm_2(otdp.getRemoved()) +" %    </td><td align=right>"+getNumForm_3(otdp.getRemovedMass())+"</td><td align=left> \u03bcg/cm\u00b2</td>");
    tot_app_perc+=otdp.getRemoved();    
    addtabtxtn("Removed \t "+getNumForm_2(otdp.getRemoved())+" \t % \t "+getNumForm_3(otdp.getRemovedMass())+" \t \u03bcg/cm\u00b2");
    add("</tr>");
        
    tr_oddeven();
    add("<th align=left><b>Evaporated</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+ getNumForm_2(otdp.getEvaporated()) +" % </td><td align=right>"+getNumForm_3(otdp.getEvaporatedMass())+"</td><td align=left> \u03bcg/cm\u00b2</td>"); 
    addtabtxtn("Evaporated \t "+getNumForm_2(otdp.getEvaporated())+" \t %" +" \t " +getNumForm_3(otdp.getEvaporatedMass())+" \t  \u03bcg/cm\u00b2");
    tot_app_perc+=otdp.getEvaporated();
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left><b>Surface</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+getNumForm_2(otdp.getSurface())+" % </td><td align=right>"+getNumForm_3(otdp.getSurfaceMass())+"</td><td align=left> \u03bcg/cm\u00b2</td>");
    addtabtxtn("Surface \t "+getNumForm_2(otdp.getSurface())+" \t % \t "+getNumForm_3(otdp.getSurfaceMass())+" \t \u03bcg/cm\u00b2");
    tot_app_perc+=otdp.getSurface();
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left><b>Stratum Corneum</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+getNumForm_2(otdp.getStratum_corneum())+" % </td><td align=right>"+getNumForm_3(otdp.getSCMass())+"</td><td align=left> \u03bcg/cm\u00b2</td>");
    addtabtxtn("Stratum Corneum \t "+getNumForm_2(otdp.getStratum_corneum())+" \t % \t "+getNumForm_3(otdp.getSCMass())+" \t \u03bcg/cm\u00b2");
    tot_app_perc+=otdp.getStratum_corneum();
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left><b>Viable Epidermis</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+getNumForm_2(otdp.getViable_epidermis())+" % </td><td align=right>"+getNumForm_3(otdp.getVEMass())+"</td><td align=left> \u03bcg/cm\u00b2</td>");
    addtabtxtn("Viable Epidermis \t "+getNumForm_2(otdp.getViable_epidermis())+" \t % \t "+getNumForm_3(otdp.getVEMass())+" \t \u03bcg/cm\u00b2");
    tot_app_perc+=otdp.getViable_epidermis();
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left><b>Dermis</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+getNumForm_2(otdp.getDermis())+" % </td><td align=right>"+getNumForm_3(otdp.getDEMass())+"</td><td align=left> \u03bcg/cm\u00b2</td>");
    addtabtxtn("Dermis \t "+getNumForm_2(otdp.getDermis())+" \t % \t "+getNumForm_3(otdp.getDEMass())+" \t \u03bcg/cm\u00b2");
    tot_app_perc+=otdp.getDermis();
    add("</tr>");
    
    tr_oddeven();
    add("<th align=left><b>Systemically Absorbed</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+getNumForm_2(otdp.getSystemically_absorbed())+" %    </td><td align=right>"+getNumForm_3(otdp.getSystemicAbsorptionMass())+"</td><td align=left> \u03bcg/cm\u00b2</td>"); 
    addtabtxtn("Systemically Absorbed \t "+getNumForm_2(otdp.getSystemically_absorbed())+" \t % \t "+getNumForm_3(otdp.getSystemicAbsorptionMass())+" \t \u03bcg/cm\u00b2");
    tot_app_perc+=otdp.getSystemically_absorbed();
    add("</tr>");
                        
        tr_oddeven();
        add("<td colspan=4> <hr /></td></tr>");
        
        tr_oddeven();    
        // The Total row's percentage is the sum built above, while its mass is otdp's total dose
        // mass and is not a sum of the row masses.
        add("<th><b>Total</b>  </th><td>"+getNumForm_2(tot_app_perc)+" %    </td><td align=right>"+getNumForm_3(otdp.getTotalDoseMass())+"</td><td align=left> \u03bcg/cm\u00b2</td>");
        addtabtxtn("Total \t "+getNumForm_2(tot_app_perc)+" \t % \t "+getNumForm_3(otdp.getTotalDoseMass())+" \t \u03bcg/cm\u00b2");
        add("</tr>");
        add("</table>");

        // The warning is added only when the percentages add up to more than this value. For
        // example, 60 + 30 + 13 = 103 triggers it, while any sum at or below 102.5, including sums
        // under 100, does not.
        double maxvalpar = 102.5;
        
        if(tot_app_perc>maxvalpar) {
            
            addh3();
            // The warning is written only to the HTML; the text copy gets no matching line.
            add("<h3 color=red>WARNING - Invalid results.<br> Permeant's properties and/or simulation parameters <br> might have exceeded program range of application.</h3>");
        }
        
        addh3();
        addtabtxtn("");  
        
        // The main comment is inserted as raw HTML, so any tags it contains are rendered rather
        // than shown as text.
        if (cdat.isMainComment()) {
            add("<p><h4>  Comments </h4><br>");
            addtabtxtn("COMMENTS");
            add(cdat.getMainComment());addtabtxtn(""+cdat.getMainComment());
            add("</p>");
        }
        
               
        addtabtxtn("");
        
        // Memory figures are whole megabytes, because long division truncates; for example,
        // 268435456 bytes / 1048576 = 256 MB.
        long mem_mega_factor=1024L*1024L;
        long mem_t=Runtime.getRuntime().totalMemory()/mem_mega_factor;
        long mem_f=Runtime.getRuntime().freeMemory()/mem_mega_factor;
        // Used memory is the difference of two values that were already truncated, so it can
        // differ by one from a figure worked out from exact byte counts.
        long mem_u=mem_t-mem_f;
        Runtime.getRuntime().availableProcessors();
        
        add("<p><h5>Time Stamp :</h5>");
        
        // The full date and time (yyyy/MM/dd HH:mm:ss) appears only in the HTML time stamp; the
        // text version below omits it.
        add("Time : "+getDateTime()+"<br>");
        
        // This writes into the caller's own array, so element 3 is visible to the caller after
        // construction.
        startdate[3]=System.nanoTime();
        
        // Element 0 to element 1 is the simulation run, element 1 to element 3 is output
        // preparation, and element 0 to element 3 is their sum. For example, readings of 0, 2.5e9
        // and 3.0e9 ns give 2.5 s, 0.5 s and 3.0 s.
        double s_time=(startdate[1]-startdate[0])*(1.0e-9);
        double tot_time=(startdate[3]-startdate[0])*(1.0e-9);
        double prep_time=(startdate[3]-startdate[1])*(1.0e-9);
        String j_version=System.getProperty("java.version");
        
        add("Actual Simulation Time : "+getNumForm_3(s_time)+" seconds<br>");
        add("Table, Plot, and Output Preparation Time : "+getNumForm_3(prep_time)+" seconds<br>");
        add ("Total Simulation Time : "+getNumForm_3(tot_time)+" seconds<br>");
        add ("System Memory Used : "+mem_u+"MB<br>");
        add("JVM version : "+j_version);
        
        add ("</p><p>");
        // progname and methodversion are not declared in this class, so they come from the
        // implemented SystemConstants interface.
        add ("Program Version : " + progname + "<br>");
        add ("Method Version : " + methodversion);
        add ("</p><br><p></p>");    
              
        // The HTML document is closed here; the text time stamp written after it is independent
        // and does not affect the page.
        add ("\n</body></html>");
              
        addtxttabnh("TIME STAMP");
        addtabtxtn("Actual Simulation Time : \t"+getNumForm_3(s_time)+"\t seconds");
        addtabtxtn("Table, Plot, and Output Preparation Time : \t"+getNumForm_3(prep_time)+"\t seconds");
        addtabtxtn("Total Simulation Time : \t"+getNumForm_3(tot_time)+"\t seconds");
        addtabtxtn("Systen Memory Used : \t"+mem_u+"\tMB");
        addtabtxtn("JVM version : \t"+j_version);
        addtabtxtn("");
        addtabtxtn("Program Version : \t" + progname);
        addtabtxtn("Method Version : \t" + methodversion);
        
        // Only the HTML is shown in the pane; the tab-separated copy is available only through
        // getMainTextTabbed.
        jt.setText(output_html);
        }
    
    /**
     * Opens a table row and flips the shading, alternating rowcolor2 and rowcolor3. The caller
     * must write the cells and the closing </tr>.
     */
    private void tr_oddeven() {        
        if (oddrow){add("<tr class=\"rowcolor2\">");oddrow=false;}
        else {add("<tr class=\"rowcolor3\">");oddrow=true;  }
    }    
    
    /**
     * A new SimpleDateFormat is built on every call and uses the JVM's default time zone; with
     * this pattern, the seconds are included.
     */
    private String getDateTime() {
    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    Date date = new Date();
    return dateFormat.format(date);
}
    
    /**
     * Same as getDateTime but shorter: a two-digit year and no seconds, used for the report
     * header.
     */
    private String getShortDateTime() {
    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm");
    Date date = new Date();
    return dateFormat.format(date);
}
    
   
    /**
     * Like add, but it ends the fragment with an HTML line break as well as a newline.
     */
    private void add_br(String s) {
        output_html+= s + "<br> \n";
    }
    
     /**
      * Each HTML fragment goes on its own source line; the newline does not affect how the page is
      * rendered.
      */
     private void add(String s) {
        output_html+= s + "\n";
    } 
     
    /**
     * An empty h3 element, used throughout as vertical spacing between tables.
     */
    private void addh3() {
        add("<h3></h3>");
    }
     
    private void addtabtxtn(String s) {
        output_tab_separated+= s + "\n";
    }
    
    /**
     * A section banner in the text copy: the title between two lines of asterisks, each on its own
     * line.
     */
    private void addtxttabnh(String s) {
        output_tab_separated+= "************************************************************"+ "\n" +s + "\n" + "************************************************************"+   "\n";
    }
    
    /**
     * Adds one cell followed by a tab, so a row of cells needs a closing addtabtxtn("") to end the
     * line.
     */
    private void addtabtxt(String s) {
        output_tab_separated+= s + "\t";
    }
    
    /**
     * Adds text with no separator, so a label can be built in parts, for example a label and then
     * its " {n} " footnote marker.
     */
    private void addtxttabnot(String s) {
        output_tab_separated+= s;
    }   
       
   
/**
 * Nonzero values whose magnitude is below 1 are written in scientific form, zero as "0.0", and the
 * rest in fixed form with one decimal. For example, 0.25 becomes "2.5E-01" and 32 becomes "32.0".
 * DecimalFormat rounds half-even and uses the default locale's decimal separator.
 */
private String getNumForm_1 (double d) {   
        String s="";    
        DecimalFormat f_v1 = new DecimalFormat("0.0E00");
        DecimalFormat f_v2 = new DecimalFormat("####0.0");
        DecimalFormat f_vz = new DecimalFormat("0.0");          
        
        // Math.abs makes the test apply to negative values too, so -0.25 also takes the scientific
        // form, as "-2.5E-01".
        if ((Math.abs(d)<1.0) && (d!=0.0)) {s=f_v1.format(d);}
        else if (d==0.0) {s=f_vz.format(d);}
        else { s=f_v2.format(d);}            
        return s;
    }

/**
 * Same scheme as getNumForm_1, with a threshold of 0.1 and two decimals: 0.05 becomes "5.00E-02",
 * 7.4 becomes "7.40", and 0 becomes "0.0".
 */
private String getNumForm_2 (double d) {
        String s="";
        DecimalFormat f_v1 = new DecimalFormat("0.00E00");        
        DecimalFormat f_v2 = new DecimalFormat("####0.00");
        DecimalFormat f_vz = new DecimalFormat("0.0");  
         
        
        if ((Math.abs(d)<0.1) && (d!=0.0)) {s=f_v1.format(d);}
        else if (d==0.0) {s=f_vz.format(d);}
        else {s=f_v2.format(d);}    
    
    return s;
    }

/**
 * Same scheme with a threshold of 0.01 and three decimals: 0.005 becomes "5.000E-03" and 1.5
 * becomes "1.500".
 */
private String getNumForm_3 (double d) {   
        String s="";    
        DecimalFormat f_v1 = new DecimalFormat("0.000E00");
        DecimalFormat f_v2 = new DecimalFormat("####0.000");
        DecimalFormat f_vz = new DecimalFormat("0.0");          
        
        if ((Math.abs(d)<0.01) && (d!=0.0)) {s=f_v1.format(d);}
        else if (d==0.0) {s=f_vz.format(d);}
        else { s=f_v2.format(d);}
            
        return s;
    }

/**
 * Same scheme with a threshold of 0.001, but fixed output keeps six decimals, so 0.0025 becomes
 * "0.002500" while 0.0005 becomes "5.000E-04".
 */
private String getNumForm_4 (double d) {   
        String s="";    
        DecimalFormat f_v1 = new DecimalFormat("0.000E00");
        DecimalFormat f_v2 = new DecimalFormat("####0.000000");
        DecimalFormat f_vz = new DecimalFormat("0.0");          
        
        if ((Math.abs(d)<0.001) && (d!=0.0)) {s=f_v1.format(d);}
        else if (d==0.0) {s=f_vz.format(d);}
        else { s=f_v2.format(d);}
            
        return s;
    }

/**
 * Same scheme with a threshold of 0.0001 and seven fixed decimals: 0.00002 becomes "2.000E-05" and
 * 0.5 becomes "0.5000000".
 */
private String getNumForm_5 (double d) {   
        String s="";    
        DecimalFormat f_v1 = new DecimalFormat("0.000E00");
        DecimalFormat f_v2 = new DecimalFormat("####0.0000000");
        DecimalFormat f_vz = new DecimalFormat("0.0");          
        
        if ((Math.abs(d)<0.0001) && (d!=0.0)) {s=f_v1.format(d);}
        else if (d==0.0) {s=f_vz.format(d);}
        else { s=f_v2.format(d);}
            
        return s;
    }

    /**
     * Returns the finished HTML; everything has been built by the time the constructor returns, so
     * calling this again later gives the same string.
     */
    public String getMainTextHTML() {
        return output_html;
    }
    
    /**
     * Returns the tab-separated copy; it is empty for instances made with the message-only
     * constructor.
     */
    public String getMainTextTabbed() {
        return output_tab_separated;
    }

}
