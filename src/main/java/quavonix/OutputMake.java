/*
 * Builds a simulation report in two forms, an HTML page and a tab-separated text, from input and
 * result objects passed to the constructor, then shows the HTML in a text pane. The main
 * constructor stores its arguments and at once runs make_display. That method writes the sections
 * in a fixed order, each through add for the HTML and the addtabtxt helpers for the text, so the
 * two buffers grow mostly in step. A shared oddrow flag drives tr_oddeven's alternating row
 * colours and is reset at the start of most tables. The finished strings can be read through the
 * two getters. A second constructor writes only a short HTML message.
 */
package quavonix;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JTextPane;

/**
 * Implementing SystemConstants lets the code use its constants unqualified: _IN_VITRO_, the PAR_
 * values, progname and methodversion.
 */
public class OutputMake implements SystemConstants{
    private JTextPane jt;
    /**
     * make_display only calls is- and get- methods on these data holders, so building the report
     * does not change any of them.
     */
    private ChemDat chemical;
    private OutputDat otdp;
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
    private CommentDat cdat;

    /**
     * Accumulates the HTML page. add appends each fragment with a newline, and the completed
     * string is what both setText and getMainTextHTML hand out.
     */
    private String output_html="";
    /**
     * Accumulates the plain-text report. It stays empty when the message constructor is used,
     * because that path never calls the tab helpers.
     */
    private String output_tab_separated="";
    /**
     * Timing marks in System.nanoTime units, shared by reference with the caller. make_display
     * reads indices 0 and 1 and writes index 3, so the caller's array receives the end mark and
     * must hold at least four entries.
     */
    private long [] startdate;

    /**
     * True means the next tr_oddeven row gets rowcolor2. Each call flips the flag, so each section
     * sets it back to true to give its first striped row the same colour.
     */
    private boolean oddrow=true;


    /**
     * Builds the HTML and tab-separated report from the simulation data and shows it in jtpo.
     */
     public OutputMake(JTextPane jtpo, ChemDat chem,
                       OutputDat otp, VehicleDat vehnv,
                       VehicleDat vehv, SkinProp sp,
                       EnvOpt eo, DosageDat dd,
                       SysOpt so, OutputParameters op,
                       Trans _trans, Kv _kv, Evap _evap, Fu_Fnom _fu_fnom,
                       ProgramOpt _po, SC _sc, Ro _ro, CommentDat _cdat,
         long []_startdate)
  {
         // The array is stored as given, not copied, so the write to index 3 at the end of
         // make_display is visible to whoever passed it in.
         this.startdate=_startdate;

         this.cdat=_cdat;
         this.jt=jtpo;
         this.chemical=chem;
         this.otdp=otp;
         this.vehicle_vv=vehv;
         this.vehicle_nv=vehnv;
         this.skin_prop=sp;
         this.env_opt=eo;
         this.dosage_prop=dd;
         this.sys_opt=so;
         this.out_par=op;
         this.trans=_trans;
         this.kv=_kv;
         this.evap=_evap;
         this.fu_fnom=_fu_fnom;
         this.po=_po;
         this.sc=_sc;
         this.ro=_ro;
         // The whole report is built before the constructor returns, so the getters on a
         // constructed object already return the finished text. The pane is filled on the thread
         // that creates the object.
         make_display();

  }


    /**
     * Writes a minimal page with a fixed heading and the message s in a paragraph, then shows it.
     * s is inserted as-is, so any markup in it is rendered by the pane. None of the data fields is
     * set on this path, and getMainTextTabbed returns an empty string.
     */
    public OutputMake(JTextPane jtpo, String s){
         this.jt=jtpo;
         this.add("<html><body><h1>f_4c3l_java_v1.0<br></h1>\n");
         this.add("<p>"+s+"</p>");
         this.add("\n</body></html>");
         this.jt.setText(this.output_html);
  }



    /**
     * Writes every section in order: style sheet, header, skin description, skin properties,
     * permeant, vehicles, dosage table and its description, maximum fluxes, diffusive resistance,
     * simulation parameters, results with the mass-balance check, optional comments and the timing
     * footer. It then pushes the HTML into the pane. Most sections open a table, add a caption and
     * a matching asterisk-framed header in the text, and end with addh3 and an empty text line as
     * a spacer.
     */
    private void make_display(){

        // The style block defines the table look and the classes rowcolor2 to rowcolor5, resm and
        // resm2, which later rows refer to by name. Renaming a class here means renaming it in
        // every add call that uses it.
        this.add("<style type=\"text/css\">");
        this.add("table.sample { \tborder-width: 0px; \tborder-spacing: 0px;"+
                   "\tborder-style: none;\tborder-collapse: collapse;     margin-left: 20px;     margin-right: 25px;} "+
                  "table.sample th { \tborder-width: 0px; \tpadding: 3px; \tborder-style: dotted;      margin-left: 10px;      "+
                  "margin-right: 10px; \t-moz-border-radius: 0px 0px 0px 0px; }"+
                  " table.sample caption {      color: #CC6600;     font-size: 110%;"+
                  "     background-color: \t#E6E6FA;} table.sample td { \tborder-width: 0px; \tpadding: 1px;"+
                  "      margin-left: 5px;      margin-right: 5px; \t-moz-border-radius: 0px 0px 0px 0px; } ");

        // special
        this.add("blockquote.ex1 {font-style: oblique; font-size: 90%; color: #660066;}");
        this.add("td.resm {color: #660066; font-weight: bold; background-color: #D0D0D0 ;}");
        this.add("td.resm2 {color: #006600; font-weight: bold; }");
        this.add("h2 {color: #006600; padding-left: 35px; background-color: #E0E0D0 ;}");
        this.add(".rowcolor {font-size: 90%; color: #660066;}");

        // table row color
        this.add(".rowcolor2 { background-color: #F5F5DC;}");
        this.add(".rowcolor3 { background-color: #FFFFF0;}");
        this.add(".rowcolor4 { background-color: #DEB887;}");
        this.add(".rowcolor5 { background-color: #E6E6FA;}");

        this.add(" </style> ");

        this.add("<html><body>");
        // The short timestamp is fetched separately for the HTML and for the text, so the two can
        // differ if a minute boundary passes between the calls.
        this.add("<h5>  "+getShortDateTime()+"</h5>");
        this.add("<h2>"+this.chemical.getChemName()+"</h2>");
        // The empty lines before and after the text header separate it from whatever a caller may
        // place around the exported text.
        this.addtabtxtn("");
        this.addtabtxtn(getShortDateTime()+"\t"+this.chemical.getChemName());
        this.addtabtxtn("");

        /////SKIN DATA///////////
        this.oddrow=true;
        // This first table sets its row classes by hand instead of using tr_oddeven. A row
        // inserted here needs its class chosen manually to keep the stripes alternating.
        this.add("<table class=\"sample\">");
        this.add("<caption><b> Skin Description/ Environment </b></caption>\n");
        this.addtxttabnh("SKIN DESCRIPTION/ ENVIRONMENT");
        this.add("<tr class=\"rowcolor5\"><td colspan=3> <hr /></td></tr>");
        this.add("<tr class=\"rowcolor2\">");
        // Species is upper-cased in both outputs. A null species would throw here, before any HTML
        // reaches the pane.
        this.addtabtxtn("Species : \t"+this.skin_prop.getSpecies().toUpperCase());
        this.add("<th align=left>Species : </th><td align=center>"+this.skin_prop.getSpecies().toUpperCase()+"</td></tr>");
        this.add("<tr class=\"rowcolor3\"><th align=left>Hydration: </th><td align=center>"+this.skin_prop.getHydration()+"</td></tr>");
        this.addtabtxtn("Hydration: \t"+this.skin_prop.getHydration());
        this.add("<tr class=\"rowcolor2\">");
        // Any value other than _IN_VITRO_ is reported as in vivo, so the setting is treated as
        // two-valued.
        if (this.skin_prop.getInVitroVivo()==_IN_VITRO_){
            this.add("<th align=left>Setting : </th><td align=center><i>in vitro</i></td>");
            this.addtabtxtn("Setting : \t in vitro");}
        else{
            this.add("<th align=left>Setting : </th><td align=center><i>in vivo</i></td>");
            this.addtabtxtn("Setting : \t in vivo");}
        this.add("</tr>");
        this.add("<tr class=\"rowcolor3\"><th align=left>Temperature : </th><td align=center>"+this.env_opt.getTemperature()+" \u00b0C </td></tr>");
        this.addtabtxtn("Temperature : \t"+this.env_opt.getTemperature()+"\t\u00b0C");
        this.add("<tr class=\"rowcolor2\"><th align=left>Wind velocity : </th><td align=center>"+this.env_opt.getWindVelocity()+" m/s</td></tr>");
        this.addtabtxtn("Wind velocity : \t"+this.env_opt.getWindVelocity()+"\tm/s");
        this.add("</tr></table>");

        // addh3 and the empty text line act as the spacer between tables. The same pair closes
        // every later section.
        this.addh3();
        this.addtabtxtn("");

        /////SKIN PROPERTIES///////////
        this.oddrow=true;
        this.add("<table class=\"sample\">");
        this.add("<caption><b> Skin Properties </b></caption>\n");
        this.addtxttabnh("SKIN PROPERTIES");
        this.add("<tr class=\"rowcolor5\"><td colspan=5> <hr /></td></tr>");
        // Header row: two empty cells above the label and unit columns, then one column per layer.
        // The viable epidermis and dermis columns appear only when their flags are set. Every data
        // row below checks the same two flags, so each value lines up under its header.
        this.add("<tr class=\"rowcolor4\">");
        this.add("<th></th><th></th><th><b><em>Stratum <br>Corneum</em></b></th>");
        // In the text output each cell of a row goes through addtabtxt, which appends a tab, and
        // addtabtxtn("") ends the line. With all three layers a row reads label, unit, SC, VE and
        // DE separated by tabs, with a trailing tab.
        this.addtabtxt(" \t \tStratum Corneum") ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<th><b><em>Viable <br>Epidermis</em></b></th>");
            this.addtabtxt("Viable Epidermis") ;}
        if (this.skin_prop.isDermis()){
            this.add("<th><b><em>Dermis</em></b></th>");
            this.addtabtxt("Dermis") ;}
        this.addtabtxtn("") ;
        this.add("</tr>");
        this.add("<tbody>");
        this.add("<tr class=\"rowcolor2\">");
        // Stratum corneum thickness uses three decimals while the other two layers use two, so
        // values in the same row can show different precision.
        this.add("<th align=left>Thickness (h<sub>XX</sub>)\u00b9 </th>"+
                "<td>[\u03bcm]</td>");
        this.add("<td align=right>"+this.getNumForm_3(this.skin_prop.getStratumCorneumThickness()) +"</td>");
        this.addtabtxt("Thickness (h_XX)\u00b9 \t [\u03bcm] \t" + this.getNumForm_3(this.skin_prop.getStratumCorneumThickness())) ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.skin_prop.getViableEpidermisThickness()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.skin_prop.getViableEpidermisThickness())) ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.skin_prop.getDermisThickness()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.skin_prop.getDermisThickness())) ;}
        this.addtabtxtn("") ;
        this.add("</tr><tr  class=\"rowcolor3\">");
        this.add("<th align=left>pH</th><th></th>");
        this.add("<td align=right>"+this.getNumForm_2(this.skin_prop.getStratumCorneum_pH()) +"</td>");
        this.addtabtxt("pH \t \t " + this.getNumForm_2(this.skin_prop.getStratumCorneum_pH())) ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.skin_prop.getViableEpidermis_pH()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.skin_prop.getViableEpidermis_pH())) ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.skin_prop.getDermis_pH()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.skin_prop.getDermis_pH())) ;}
        this.addtabtxtn("") ;
        this.add("</tr><tr class=\"rowcolor2\">");
        // Stratum corneum values in this and the next row come from trans. The viable epidermis
        // and dermis values come from sc.
        this.add("<th align=left>Diffusivity (D<sub>XX</sub>)\u00b9 </th>"+
                "<td> [cm\u00b2/s] </td>");
        this.add("<td align=right>"+this.getNumForm_2(this.trans.getDsc0()) +"</td>");
        this.addtabtxt("Diffusivity (D_XX)\u00b9 \t [cm\u00b2/s] \t " + this.getNumForm_2(this.trans.getDsc0())) ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.sc.getVE_ded()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.sc.getVE_ded())) ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.sc.getDE_dde()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.sc.getDE_dde())) ;}
        this.addtabtxtn("") ;
        this.add("</tr><tr  class=\"rowcolor3\">");
        this.add("<th align=left>Water Partition <br>Coefficient (K<sub>XX/W</sub>)\u00b9 </th>"+
                "<td>  </td>");
        this.add("<td align=right>"+this.getNumForm_2(this.trans.getKsc_w()) +"</td>");
        this.addtabtxt("Water Partition Coefficient (K_XX/W)\u00b9 \t  \t " + this.getNumForm_2(this.trans.getKsc_w())) ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.sc.getVE_kedw()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.sc.getVE_kedw())) ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.sc.getDE_kde()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.sc.getDE_kde())) ;}
        this.addtabtxtn("") ;
        this.add("</tr><tr class=\"rowcolor2\">");
        this.add("<th align=left>Clearance (k<sub>XX/W</sub>)\u00b9 </th>"+
                "<td> [s\u207b\u00b9]  </td>");
        // Clearance, unbound fraction and non-ionic fraction have no stratum corneum value. An
        // empty cell in that column keeps the layer columns aligned, in both the HTML and the
        // text.
        this.add("<td align=right></td>");
        this.addtabtxt("Clearance (k_XX/W)\u00b9 \t [s\u207b\u00b9] \t ") ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.sc.getVe_ked()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.sc.getVe_ked())) ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.sc.getDe_kde_bis()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.sc.getDe_kde_bis())) ;}
        this.addtabtxtn("") ;
        this.add("</tr><tr class=\"rowcolor3\">");
        this.add("<th align=left> Unbound Fraction (f<sub>u</sub>) </th>"+
                "<td>  </td>");
        this.add("<td align=right></td>");
        this.addtabtxt("Unbound Fraction (f_u) \t \t ") ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.fu_fnom.getCF_u_vt()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.fu_fnom.getCF_u_vt())) ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.fu_fnom.getCF_u_vt()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.fu_fnom.getCF_u_vt())) ;}
        this.addtabtxtn("") ;
        this.add("</tr><tr class=\"rowcolor2\">");
        this.add("<th align=left> Non-ionic Fraction (f<sub>non</sub>) </th>"+
                "<td>   </td>");
        this.add("<td align=right></td>");
        this.addtabtxt("Non-ionic Fraction (f_non) \t \t ") ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.fu_fnom.getCF_non_vt()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.fu_fnom.getCF_non_vt())) ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right>"+this.getNumForm_2(this.fu_fnom.getCF_non_vt()) +" </td>");
            this.addtabtxt(""+this.getNumForm_2(this.fu_fnom.getCF_non_vt())) ;}
        this.addtabtxtn("") ;
        this.add("</tr><tr class=\"rowcolor3\">");
        this.add("<th align=left> Fractional Deposition <br> Depth (f<sub>dep</sub>) </th>"+
                "<td>   </td>");
        // Deposition depth, time constant, saturation concentration and saturation dose exist only
        // for the stratum corneum. The viable epidermis and dermis branches in these rows write
        // blank cells just to keep the column count equal to the header's.
        this.add("<td align=right>"+this.getNumForm_3(this.po.getDepositionFraction()) +"</td>");
        this.addtabtxt("Fractional Deposition Depth (f_dep) \t \t " + this.getNumForm_3(this.po.getDepositionFraction())) ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right> </td>");
            this.addtabtxt("") ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right> </td>");
            this.addtabtxt("") ;}
        this.addtabtxtn("") ;
        this.add("</tr><tr class=\"rowcolor2\">");
        this.add("<th align=left> Time Constant (h<sub>SC</sub>\u00b2/D<sub>SC</sub>) </th>"+
                "<td> [hours]  </td>");
        this.add("<td align=right>"+this.getNumForm_2(this.evap.getHsc2_dsc0()) +"</td>");
        this.addtabtxt("Time Constant (h_SC\u00b2/D_SC) \t [hours] \t " + this.getNumForm_2(this.evap.getHsc2_dsc0())) ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right> </td>");
            this.addtabtxt("") ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right> </td>");
            this.addtabtxt("") ;}
        this.addtabtxtn("") ;

        this.add("</tr><tr class=\"rowcolor3\">");
        this.add("<th align=left> Saturation Concentration (C<sub>sat</sub>)\u00b2 </th>"+
                "<td> [g/cm\u00b3]  </td>");
        // The markers ² on saturation concentration and ³ on saturation dose point to the
        // footnotes written in the tfoot below.
        this.add("<td align=right>"+this.getNumForm_3(this.sc.getBestCsat()) +"</td>");
        this.addtabtxt("Saturation Concentration (C_sat)\u00b2 \t [g/cm\u00b3] \t " + this.getNumForm_3(this.sc.getBestCsat())) ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right> </td>");
            this.addtabtxt("") ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right> </td>");
            this.addtabtxt("") ;}
        this.addtabtxtn("") ;

        this.add("</tr><tr class=\"rowcolor2\">");
        this.add("<th align=left> Saturation dose (M<sub>sat</sub>)\u00b3 </th>"+
                "<td> [\u03bcg/cm\u00b2]  </td>");
        this.add("<td align=right>"+this.getNumForm_3(this.trans.getMsat()) +"</td>");
        this.addtabtxt(" Saturation dose (M_sat)\u00b3 \t [\u03bcg/cm\u00b2] \t"+this.getNumForm_3(this.trans.getMsat())) ;
        if (this.skin_prop.isViableEpidermis()){
            this.add("<td align=right> </td>");
            this.addtabtxt("") ;}
        if (this.skin_prop.isDermis()){
            this.add("<td align=right> </td>");
            this.addtabtxt("") ;}
        this.addtabtxtn("") ;

        this.add("</tr>");
        // The footnotes sit in a tfoot spanning five columns, the widest layout of this table. In
        // the text output they follow the rows as plain lines.
        this.add("</tbody>"+
                "<tfoot><tr>");
        this.add("<td colspan=5> <blockquote class=\"ex1\">\u00b9 XX -> SC (Stratum Corneum), VE (Viable Epidermis), DE (Dermis). </blockquote></td></tr>");
        this.addtabtxtn(" \u00b9 XX -> SC (Stratum Corneum), VE (Viable Epidermis), DE (Dermis).") ;
        this.add("<tr><td colspan=5><blockquote class=\"ex1\"> \u00b2 The concentration of the permeant in the stratum corneum at saturation.</blockquote></td></tr>");
        this.addtabtxtn(" \u00b2 The concentration of the permeant in the stratum corneum at saturation.") ;
        this.add("<tr><td colspan=5><blockquote class=\"ex1\"> \u00b3 The amount of permeant in the deposition zone when it is saturated with the permeant.</blockquote></td></tr>");
        this.addtabtxtn(" \u00b3 The amount of permeant in the deposition zone when it is saturated with the permeant.") ;

        this.add("</tr></tfoot></table>");

        this.addh3();
        this.addtabtxtn("");

        // comment_counter numbers the permeant-table footnotes in the order their rows are
        // written, and comm_array holds their texts, so entry i-1 belongs to superscript i. Every
        // place that adds a footnote increments the counter and appends the text together, so that
        // these two stay in sync.
        int comment_counter=0;
        ArrayList<String> comm_array=new ArrayList<String>();

        /////PERMEANT PROPERTIES///////////
        this.add("<table class=\"sample\">");
        this.add("<caption><b> Permeant Properties </b></caption>\n");
        this.addtxttabnh("PERMEANT PROPERTIES");
        this.add("<tr class=\"rowcolor5\"><td colspan=5> <hr /></td></tr>");
        this.add("<tbody>");
        // chemical data
        this.oddrow=true;
        // From here on rows use tr_oddeven, so optional rows can be skipped without breaking the
        // stripe pattern.
        this.tr_oddeven();
        this.add("<th align=left>Chemical Name</th><td> </td><td class=\"resm2\" align=center> "+this.chemical.getChemName()+"</td><td></td><td></td>");
        this.addtabtxtn("Chemical Name \t \t "+this.chemical.getChemName());
        this.add("</tr>");
        this.tr_oddeven();
        this.add("<th align=left>Chemical formula </th><td> </td><td align=center> "+this.chemical.getFormula()+"</td><td></td><td></td>");
        this.addtabtxtn("Chemical formula \t \t "+this.chemical.getFormula());
        this.add("</tr>");

        // The custom ID, CAS and SMILES rows appear only when the chemical reports having them. A
        // skipped row also skips its stripe, so the colours stay alternating.
        if (this.chemical.isChemID()){
            this.tr_oddeven();
            this.add("<th align=left>Custom ID </th><td> </td><td align=center>"+this.chemical.getChemID()+"</td><td></td><td></td>");
            this.addtabtxtn("Custom ID \t \t "+this.chemical.getChemID());
            this.add("</tr>");}

        if (this.chemical.isCAS()){
            this.tr_oddeven();
            this.add("<th align=left>CAS # </th><td> </td><td align=center>"+this.chemical.getCAS()+"</td><td></td><td></td>");
            this.addtabtxtn("CAS # \t \t "+this.chemical.getCAS());
            this.add("</tr>");}

        if (this.chemical.isSMILES()){
            this.tr_oddeven();
            this.add("<th align=left>SMILES </th><td> </td><td align=center> "+this.chemical.getSmiles()+"</td><td></td><td></td>");
            this.addtabtxtn("SMILES \t \t "+this.chemical.getSmiles());
            this.add("</tr>");}

        this.tr_oddeven();
        // Rows with an optional footnote are built in pieces. The header cell is opened, the
        // superscript is added if a comment exists, and then the cell is closed with the value. In
        // the text output, addtxttabnot writes the label parts with no separator, so they stay on
        // one line until addtabtxtn ends it.
        this.add("<th align=left>logK<sub>ow</sub>  " );
        this.addtxttabnot("logK_ow ");
        if (this.cdat.isLogKowComment()){
            comment_counter++;
            comm_array.add(this.cdat.getLogKowComment());
            this.add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");
            this.addtxttabnot(" {"+comment_counter +"} ");}
        this.add(" </th><td> </td><td align=right> "+this.getNumForm_2(this.chemical.getLogKow()) +"</td><td></td><td></td>");
        this.addtabtxtn("\t \t " + this.getNumForm_2(this.chemical.getLogKow())) ;
        this.add("</tr>");

        // one footnote is shared by both pKa rows
        if ((this.chemical.isBHplus_pKa() ||
                this.chemical.isHA_pKa())
                && this.cdat.ispKaComment()){
            // The pKa footnote number is taken once, before either pKa row, so both rows show the
            // same counter value. Example: with logK_ow, pKa and melting-point comments and both
            // pKa values present, logK_ow gets mark 1, both pKa rows mark 2, melting point 3, and
            // the footer lists three texts. If a pKa comment exists but neither pKa is present,
            // the counter does not advance and that comment is not listed.
            comment_counter++;
            comm_array.add(this.cdat.getpKaComment());}

        if (this.chemical.isHA_pKa()){
            this.tr_oddeven();
            this.add("<th align=left>pK<sub>a</sub> (HA)  " );
            this.addtxttabnot("pK_a (HA)");
            if (this.cdat.ispKaComment()){
                // The mark uses comment_counter as it stands. No footnote may be added between the
                // increment above and these rows, or the mark would point at another text.
                this.add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");
                this.addtxttabnot(" {"+comment_counter +"} ");}
            this.add("</th><td> </td><td align=right>"+this.getNumForm_2(this.chemical.getHA_pKa())+"</td><td></td><td></td>");
            this.addtabtxtn(" \t \t "+this.getNumForm_2(this.chemical.getHA_pKa()));
            this.add("</tr>");}
        if (this.chemical.isBHplus_pKa()){
            this.tr_oddeven();
            this.add("<th align=left>pK<sub>a</sub> (BH\u207a)  " );
            this.addtxttabnot("pK_a (BH\u207a) ");
            if (this.cdat.ispKaComment()){
                this.add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");
                this.addtxttabnot(" {"+comment_counter +"} ");}
            this.add("</th><td> </td><td align=right>"+this.getNumForm_2(this.chemical.getBHplus_pKa())+"</td><td></td><td></td>");
            this.addtabtxtn(" \t \t "+this.getNumForm_2(this.chemical.getBHplus_pKa()));
            this.add("</tr>");}

        this.tr_oddeven();
        this.add("<th align=left>Molecular weight </th><td> [g/mol] </td><td align=right>"
                +this.getNumForm_3(this.chemical.getMW()) +" </td><td></td><td></td>");
        this.addtabtxtn("Molecular weight \t [g/mol] \t " + this.getNumForm_3(this.chemical.getMW())) ;
        this.add("</tr>");

            // The melting and boiling point rows are always written, each with its own optional
            // footnote.
            this.tr_oddeven();
            this.add("<th align=left>Melting point  " );
            this.addtxttabnot("Melting point ");
            if (this.cdat.isMPComment()){
                comment_counter++;
                comm_array.add(this.cdat.getMPComment());
                this.add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");
                this.addtxttabnot(" {"+comment_counter +"} ");};
            this.add(" </th><td>[\u00b0C]</td><td align=right>"+this.getNumForm_2(this.chemical.getMeltingPoint())+" </td><td></td><td></td>");
            this.addtabtxtn(" \t [\u00b0C] \t " + this.getNumForm_2(this.chemical.getMeltingPoint())) ;
            this.add("</tr>");

            this.tr_oddeven();
            this.add("<th align=left>Boiling point " );
            this.addtxttabnot("Boiling point ");
            if (this.cdat.isBPComment()){
                comment_counter++;
                comm_array.add(this.cdat.getBPComment());
                this.add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");
                this.addtxttabnot(" {"+comment_counter +"} ");}
            this.add(" </th><td> [\u00b0C] </td><td align=right>"+this.getNumForm_2(this.chemical.getBoilingPoint())+" </td><td></td><td></td>");
            this.addtabtxtn(" \t [\u00b0C] \t " + this.getNumForm_2(this.chemical.getBoilingPoint())) ;
            this.add("</tr>");

        this.tr_oddeven();
        // Pa -> torr
        double torr_vap_pressure=this.chemical.getVapourPressure()*PAR_pa2torr;
        this.add("<th align=left>Vapour pressure  " );
        this.addtxttabnot("Vapour pressure ");
            if (this.cdat.isVapourPressureComment()){
                comment_counter++;
                comm_array.add(this.cdat.getVapourPressureComment());
                this.add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");
                this.addtxttabnot(" {"+comment_counter +"} ");};
        this.add("</th><td> [Pa] </td><td align=right>"+ this.getNumForm_5(this.chemical.getVapourPressure()) +"</td> ");
        // The torr value is printed as the raw double, not through a number formatter, so it can
        // show many digits. The 32 °C note is fixed text, not read from the data.
        this.add("<td align=right> ("+torr_vap_pressure +" [torr])</td>" +
                "<td align=center> at 32\u00b0C</td>");
        this.addtabtxtn(" \t [Pa] \t "+ this.getNumForm_5(this.chemical.getVapourPressure()) + " \t " +
                torr_vap_pressure + " \t [torr] \t at 32\u00b0C");
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Initial Amount </th> <td> [\u03bcg/cm\u00b2]" +
                "</td><td align=right>"+
                this.getNumForm_2(this.dosage_prop.getPermeantAmountApplied())+"</td><td></td><td></td>");
        this.addtabtxtn("Initial Amount \t [\u03bcg/cm\u00b2] \t " + this.getNumForm_2(this.dosage_prop.getPermeantAmountApplied())) ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Number of double bonds </th><td> </td><td align=right> "
                +this.chemical.getDoubleBonds()+"</td><td></td><td></td>");
        this.addtabtxtn("Number of double bonds \t \t " + this.chemical.getDoubleBonds()) ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Number of triple bonds " +
                " </th><td> </td><td align=right>"+this.chemical.getTripleBonds()+"</td><td></td><td></td>");
        this.addtabtxtn("Number of triple bonds \t \t " + this.chemical.getTripleBonds()) ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Number of ring systems " +
                " </th><td> </td><td align=right>"+this.chemical.getNumRings()+"</td><td></td><td></td>");
        this.addtabtxtn("Number of ring systems \t \t " + this.chemical.getNumRings()) ;
        this.add("</tr>");

        this.tr_oddeven();
        // tr_oddeven runs before the branch, so exactly one Pharmacophore row is opened and closed
        // whichever way the flag goes.
        if (this.chemical.isPharmacophore()){
        this.add("<th align=left>Pharmacophore "+
                "</th><td> </td><td align=center> Present</td><td></td><td></td>");
        this.addtabtxtn("Pharmacophore \t \t Present") ;}
        else{
        this.add("<th align=left>Pharmacophore "+
                "</th><td> </td><td align=center> Absent</td><td></td><td></td>");
        this.addtabtxtn("Pharmacophore \t \t Absent") ;}
        this.add("</tr>");

        this.tr_oddeven();
        // Grain class is compared against three constants. A value matching none of them leaves an
        // empty row in the HTML, still uses up one stripe, and writes no line in the text output.
        if (this.chemical.getGrainClass()==PAR_grain_class_other){
            this.add("<th align=left>Grain class "+
                    "</th><td> </td><td align=center> Other </td><td></td><td></td>");
            this.addtabtxtn("Grain class \t \t Other") ;
        }
        else if (this.chemical.getGrainClass()==PAR_grain_class_hydrocarbon){
            this.add("<th align=left>Grain class  "+
                    "</th><td> </td><td align=center> Hydrocarbon</td><td></td><td></td>");
            this.addtabtxtn("Grain class \t \t Hydrocarbon") ;
        }
        else if (this.chemical.getGrainClass()==PAR_grain_class_alcohol){
            this.add("<th align=left>Grain class "+
                    "</th><td> </td><td align=center> Alcohol</td><td></td><td></td>");
            this.addtabtxtn("Grain class \t \t Alcohol") ;}
        this.add("</tr>");

        // The measured density row is optional. The effective density row from ro below is always
        // written.
        if (this.chemical.isDensity()==true){
            this.tr_oddeven();
            this.add("<th align=left>Density (\u03c1)");
            this.addtxttabnot("Density (\u03c1) ");
            if (this.cdat.isDensityComment()){
                comment_counter++;
                comm_array.add(this.cdat.getDensityComment());
                this.add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");
                this.addtxttabnot(" {"+comment_counter +"} ");
            }
            this.add("</th><td> [g/cm\u00b3] </td><td align=right>"+this.getNumForm_3(this.chemical.getDensity())+" </td> ");
            this.addtabtxt(" \t [g/cm\u00b3] \t " + this.getNumForm_3(this.chemical.getDensity())) ;
            // The text line is still open after addtabtxt. Both branches close it with addtabtxtn,
            // the else branch with an empty string, so the next row starts on a new line.
            if (this.chemical.isDensityTemperature()){
            this.add("<td align=center> at " + this.getNumForm_1(this.chemical.getDensityTemperature())+"\u00b0C </td><td></td>");
            this.addtabtxtn(" at \t "+this.getNumForm_1(this.chemical.getDensityTemperature())+" \t \u00b0C") ;}
            else{
            this.add("<td></td><td></td>");
            this.addtabtxtn("") ;}
            this.add("</tr>");
        }

        this.tr_oddeven();
        this.add("<th align=left>Effective Density (\u03c1<sub>eff</sub>) </th><td> [g/cm\u00b3] </td><td align=right> "
                + this.getNumForm_3(this.ro.getDensity()) +" </td><td></td><td></td>");
        this.addtabtxtn("Effective Density (\u03c1_eff) \t [g/cm\u00b3] \t " + this.getNumForm_3(this.ro.getDensity())) ;
        this.add("</tr>");

        // Water solubility is shown only when both the value and its temperature are present. Both
        // are printed unformatted.
        if (this.chemical.isWaterSolubility()
                && this.chemical.isWaterSolubilityTemperature()){
            this.tr_oddeven();
            this.add("<th align=left>Water solubility  " );
            this.addtxttabnot("Water solubility ");
           if (this.cdat.isWaterSolubilityComment()){
                comment_counter++;
                comm_array.add(this.cdat.getWaterSolubilityComment());
                this.add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");
                this.addtxttabnot(" {"+comment_counter +"} ");}
            this.add("</th><td> [g/L] </td><td align=right>" +
                    this.chemical.getWaterSolubility()+"</td><td align=center>" +
                    " at "+this.chemical.getWaterSolubilityTemperature()+"\u00b0C"+" </td><td></td>");
        this.addtabtxtn(" \t [g/L] \t " + this.chemical.getWaterSolubility() + " \t at \t " + this.chemical.getWaterSolubilityTemperature() + " \t \u00b0C");
        this.add("</tr>");
        }

        if (this.chemical.isPermeabilityCoefficient()){
            this.tr_oddeven();
            this.add("<th align=left>Steady state permeability coefficient  " );
            this.addtxttabnot("Steady state permeability coefficient ");
            if (this.cdat.isPermeationCoefficientComment()){
                comment_counter++;
                comm_array.add(this.cdat.getPermeationCoefficientComment());
                this.add("<sup class=\"rowcolor\">"+comment_counter+"</sup>");
                this.addtxttabnot(" {"+comment_counter +"} ");}
            this.add("</th><td> [cm/h] </td><td align=right>" +
                    this.chemical.getPermeabilityCoefficient()+" </td><td></td><td></td>");
            this.addtabtxtn(" \t [cm/h] \t " + this.chemical.getPermeabilityCoefficient()) ;
            this.add("</tr>");
        }

        // The sub-header is written if at least one of the three fractions is given. Each fraction
        // that is present then gets its own row, printed unformatted.
        if (this.chemical.isFC_f_non_veh()
                || this.chemical.isFC_f_non_vt()
                || this.chemical.isFC_f_u_vt()){
            this.tr_oddeven();
            this.add("<th align=center colspan=5><em>Non-ionic and unbound fractions</em></th>");
            this.addtabtxtn("---  Non-ionic and unbound fractions  ---") ;

            this.add("</tr>");
            if (this.chemical.isFC_f_non_veh()){
                this.tr_oddeven();
                this.add("<th align=left>f<sub>non/veh</sub>  </th><td> </td><td align=right>"+this.chemical.getFC_f_non_veh()+" </td><td></td><td></td> ");
                this.addtabtxtn("f_non/veh \t \t " + this.chemical.getFC_f_non_veh()) ;
                this.add("</tr>");
            }
            if (this.chemical.isFC_f_u_vt()){
                this.tr_oddeven();
                this.add("<th align=left>f<sub>u/vt</sub>  </th><td> </td><td align=right>"+this.chemical.getFC_f_u_vt()+" </td><td></td><td></td>");
                this.addtabtxtn("f_u/vt \t \t " + this.chemical.getFC_f_u_vt()) ;
                this.add("</tr>");
            }
            if (this.chemical.isFC_f_non_vt()){
                this.tr_oddeven();
                this.add("<th align=left>f<sub>non/vt</sub>  </th><td> </td><td align=right>"+this.chemical.getFC_f_non_vt()+" </td><td></td><td></td>");
                this.addtabtxtn("f_non/vt \t \t " + this.chemical.getFC_f_non_vt()) ;
                this.add("</tr>");
            }

        }


        // The evaporative sub-header and its two rows are always written, whatever data flags are
        // set.
        this.tr_oddeven();
            this.add("<th align=center colspan=5><em>Evaporative properties</em></th>");
            this.addtabtxtn("---  Evaporative properties  --") ;
            this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left> Evaporation Rate <br>Constant (k<sub>evap</sub>) " +
                " </th><td> [cm/h] </td><td align=right>"+this.getNumForm_3(this.evap.getKevap())+" </td><td></td><td></td>");
        this.addtabtxtn("Evaporation Rate Constant (k_evap) \t [cm/h] \t " + this.getNumForm_3(this.evap.getKevap())) ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left> Evaporation/Absorption <br>Balance Ratio (X<sub>SC</sub>) " +
                "</th><td> </td><td align=right> "+this.getNumForm_3(this.evap.getChi_o())+"</td><td></td><td></td>");
        this.addtabtxtn("Evaporation/Absorption Balance Ratio (X_SC) \t \t " + this.getNumForm_3(this.evap.getChi_o())) ;
        this.add("</tr>");

        this.add("</tbody>");

        // The footer is written only when at least one footnote was collected. The loop prints
        // numbers 1 to comment_counter and reads comm_array at idx-1, so each number matches the
        // superscript shown above.
        if (comment_counter>0){
            this.add("<tfoot>");
            for (int i=0;i<comment_counter;i++){
                int idx=i+1;
                this.add("<tr><td colspan=5> <blockquote class=\"ex1\"> <sup>"
                        +idx+"</sup> "+ comm_array.get(idx-1)+"</td></tr>");
                this.addtabtxtn(" {"+idx+"} "+ comm_array.get(idx-1)) ;
            }
        this.add("</tfoot>");}
        this.add("</table>");
        this.add("<h3></h3>");
        this.addtabtxtn("") ;

        // Vehicle table: an immobile-vehicle block and a volatile-vehicle block. Each is replaced
        // by a single "Not Present" row when its vehicle is not set up.
        this.oddrow=true;
        this.add("<table class=\"sample\">");
        this.add("<caption><b>Vehicle Properties</b></caption>");
        this.addtxttabnh("VEHICLE PROPERTIES");
        this.add("<tbody>");
        this.add("<tr class=\"rowcolor5\"><td colspan=5> <hr /></td></tr>");
        // Amount applied comes from dosage_prop. Name, molecular weight, pH and density come from
        // the vehicle object. The partition coefficient and saturation dose come from trans and
        // kv.
        if (this.vehicle_nv.isSetup()==true){
            this.tr_oddeven();
            this.add("<th align=center colspan=5><em>Immobile Vehicle</em></th>");
            this.addtabtxtn("---  Immobile Vehicle  ---") ;
            this.add("</tr>");
            this.tr_oddeven();
            this.add("<th align=left>Name </th><td> </td><td align=center> "+this.vehicle_nv.getName()+"</td><td></td>");
            this.add("</tr>");
            this.addtabtxtn("Name \t \t " + this.vehicle_nv.getName()) ;

            this.tr_oddeven();
            this.add("<th align=left>Amount Applied </th><td> [mg/cm\u00b2] </td><td align=right> " +
                    "" + this.dosage_prop.getNonVolatileVehicleAmountApplied() + " </td><td></td>");
            this.addtabtxtn("Amount Applied \t [mg/cm\u00b2] \t " + this.dosage_prop.getNonVolatileVehicleAmountApplied()) ;
            this.add("</tr>");

            this.tr_oddeven();
            this.add("<th align=left>Molecular Weight </th><td> </td><td align=right> " +
                    ""+this.vehicle_nv.getMolecularWeight()+"</td><td></td>");
            this.addtabtxtn("Molecular Weight \t \t " + this.vehicle_nv.getMolecularWeight()) ;
            this.add("</tr>");

            this.tr_oddeven();
            this.add("<th align=left>pH </th><td> </td><td align=right> "+
                    this.vehicle_nv.getPH()+"</td><td></td>");
            this.addtabtxtn("pH \t \t " + this.vehicle_nv.getPH()) ;
            this.add("</tr>");

            this.tr_oddeven();
            this.add("<th align=left>Vehicle Density (\u03c1<sub>veh</sub>) </th><td> [g/cm\u00b3] </td><td align=right> "+
                    this.getNumForm_3(this.vehicle_nv.getDensity())+" </td><td></td>");
            this.addtabtxtn("Vehicle Density (\u03c1_veh) \t [g/cm\u00b3] \t " + this.getNumForm_3(this.vehicle_nv.getDensity())) ;
            this.add("</tr>");

            this.tr_oddeven();
            // The solubility mark is a fixed asterisk, not a counter. Its note is written after
            // the table under the same two conditions, so the mark never appears without its note.
            this.add("<th align=left>Permeant Solubility (S<sub>Veh</sub>)");
            this.addtxttabnot("Permeant Solubility (S_veh)");
            if(this.cdat.isVehicleSolubilityComment()){
                this.add("<sup>*</sup>");
                this.addtxttabnot("*");}
            this.add("</th><td> [g/L] </td>  " +
                    "<td align=right> "+
                    this.getNumForm_3(this.chemical.getNonVolatileVehicleSolubility()) + "</td>" +
                    "<td align=center>   at 32\u00b0C </td>");
            this.addtabtxtn("\t  [g/L] \t "+this.getNumForm_3(this.chemical.getNonVolatileVehicleSolubility())+ " \t at 32\u00b0C");
            this.add("</tr>");

            this.tr_oddeven();
            this.add("<th align=left>Water Partition <br>Coefficient (K<sub>v/w</sub>) " +
                    "</th><td> </td><td align=right> "+
                    this.getNumForm_3(this.trans.getKv_w())+"</td><td></td>");
            this.addtabtxtn("Water Partition Coefficient (K_v/w) \t \t " + this.getNumForm_3(this.trans.getKv_w())) ;
            this.add("</tr>");

            this.tr_oddeven();
            this.add("<th align=left>Vehicle Saturation <br>Dose (V<sub>sat</sub>) " +
                    "</th><td> [\u03bcg/cm\u00b2] </td><td align=right> "+
                    this.getNumForm_3(this.kv.getVsat())+" </td><td></td>");
            this.addtabtxtn("Vehicle Saturation Dose (V_sat) \t [\u03bcg/cm\u00b2] \t " + this.getNumForm_3(this.kv.getVsat())) ;
            this.add("</tr>");


        }
        else {
            this.tr_oddeven();
            this.add("<th align=center colspan=5><em>Immobile Vehicle Not Present</em></th>");
            this.addtabtxtn("---  Immobile Vehicle Not Present  ---") ;
            this.add("</tr>");
        }

        // Divider between the two vehicle blocks. It uses up one stripe, so the colours after it
        // shift.
        this.tr_oddeven();
        this.add("<td colspan=5> <hr /></td></tr>");
        if (this.vehicle_vv.isSetup()==true){
            this.tr_oddeven();
            this.add("<th align=center colspan=5><em>Volatile Vehicle</em></th>");
            this.addtabtxtn("---  Volatile Vehicle  ---") ;
            this.add("</tr>");
            this.tr_oddeven();
            this.add("<th align=left>Name  </th><td> </td><td align=center>"+this.vehicle_vv.getName()+"</td><td></td>");
            this.addtabtxtn("Name \t \t " + this.vehicle_vv.getName()) ;
            this.add("</tr>");

            this.tr_oddeven();
            this.add("<th align=left>Amount Applied </th><td> [mg/cm\u00b2] </td>" +
                    "<td align=right>"+this.dosage_prop.getVolatileVehicleAmountApplied()+" </td><td></td>");
            this.addtabtxtn("Amount Applied \t [mg/cm\u00b2] \t " + this.dosage_prop.getVolatileVehicleAmountApplied()) ;
            this.add("</tr>");

            this.tr_oddeven();
            this.add("<th align=left>pH </th><td> </td><td align=right>"+this.vehicle_vv.getPH()+"</td><td></td>");
            this.addtabtxtn("pH \t \t " + this.vehicle_vv.getPH()) ;
            this.add("</tr>");
        }
        else {
            this.tr_oddeven();
            this.add("<th align=center colspan=5><em>Volatile Vehicle Not Present</em></th>");
            this.addtabtxtn("---  Volatile Vehicle Not Present  ---") ;
            this.add("</tr>");
        }
        this.add("</tr>");

        this.add("</tbody>");

        // These are the same two conditions that put the asterisk on the solubility row, so the
        // note appears exactly when the mark does.
        if (this.vehicle_nv.isSetup()==true
                && this.cdat.isVehicleSolubilityComment()){
            this.add("<tfoot>");
            this.add("<tr><td colspan=5> <blockquote class=\"ex1\"> "+
                "<sup>*</sup> "+ this.cdat.getVehicleSolubilityComment()+"</td></tr>");
            this.addtabtxtn("* "+ this.cdat.getVehicleSolubilityComment()) ;
            this.add("</tfoot>");
        }

        this.add("</table>");
        this.addh3();
        this.addtabtxtn("");

        /////DOSAGE SCENARIOS///////////
        this.oddrow=true;
        this.add("<table class=\"sample\">");
        this.add("<caption><b> Dosage Scenarios </b></caption>\n");
        this.addtxttabnh("DOSAGE SCENARIOS");
        this.add("<tr class=\"rowcolor5\"><td colspan=5> <hr /></td></tr>");
        this.add("<tr class=\"rowcolor4\">");
        this.add("<td>  </td>");
        this.add("<td align=center > Permeant  </td>");
        this.add("<td align=center > Immobile <br> Vehicle   </td>");
        this.add("<td align=center > Timeline  </td>");
        this.add("<td align=center > Removal<br> Scenario </td>");
        // The column headers are repeated in the text output as two lines, first the labels and
        // then the units, matching the two HTML header rows.
        this.addtabtxtn(" \t Permeant \t Immobile Vehicle \t Timeline \t Removal Scenario") ;
        this.add("</tr>");

        this.add("<tr class=\"rowcolor4\">");
        this.add("<td> </td>");
        this.add("<td align=center > [\u03bcg/cm\u00b2] </td>");
        this.add("<td align=center > [mg/cm\u00b2] </td>");
        this.add("<td align=center > [hours] </td>");
        this.add("<td>  </td>");
        this.addtabtxtn(" \t [\u03bcg/cm\u00b2] \t [mg/cm\u00b2] \t [hours]") ;
        this.add("</tr>");

        // Scenarios are read with indices 1 to getDosageScenarioCount inclusive. The number is the
        // row label, and the scenario ID is printed as a raw number; its wording is given in the
        // description table below.
        for (int ii=1;ii<=this.dosage_prop.getDosageScenarioCount();ii++){
            this.tr_oddeven();
            this.add("<th  align=center >"+ii+"</th>");
            this.add("<td align=right>"+this.dosage_prop.getDosageScenario(ii).getPermeantDose()+"</td>");
            this.add("<td align=right>"+this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+"</td>");
            this.add("<td align=right>" + this.getNumForm_3(this.dosage_prop.getDosageScenario(ii).getTime()) +"</td>");
            this.add("<td align=center>"+this.dosage_prop.getDosageScenario(ii).getScenarioID()+"</td>");
            this.add("</tr>");
            this.addtabtxtn(ii+"\t "+this.dosage_prop.getDosageScenario(ii).getPermeantDose()+"\t "+
                    this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+"\t "+
                    this.getNumForm_3(this.dosage_prop.getDosageScenario(ii).getTime())+"\t "+
                    this.dosage_prop.getDosageScenario(ii).getScenarioID()) ;
        }

        // The total applied mass appears here only in the HTML. The text output shows the same
        // figure later, in the results total.
        this.tr_oddeven();
        this.add("<th align=left> Total Applied </th><td align=right> "+
                this.getNumForm_2(this.otdp.getTotalDoseMass())+"</td><td> \u03bcg/cm\u00b2 </td>");
        this.add("</tr>");

        this.add("</table>");

        this.addh3();
        this.addtabtxtn("");

        // Sentence pieces reused by the description rows. They carry leading and trailing spaces,
        // so joining them needs no extra spacing.
        String s_a=" permeant was applied to the skin ";
        String s_r=" was removed from the skin surface ";
        String s_r2=" removed from the skin surface ";
        String ugcm2=" \u00b5g/cm\u00b2 ";
        String mgcm2=" mg/cm\u00b2 ";

        /////Description of Dosage Scenarios///////////
        this.oddrow=true;
        // The description table is written only to the HTML. Nothing from it goes into the
        // tab-separated text.
        this.add("<table class=\"sample\">");
        this.add("<caption><b>Description of Dosage Scenarios</b></caption>");
        this.add("<tr class=\"rowcolor5\"><td colspan=4> <hr /></td></tr>");
        this.tr_oddeven();
        // Scenario 1 is always described as the application at time zero, whatever its ID. It is
        // read outside the loop, before the scenario count is checked.
        this.add("<th>1</th>"+
                "<td>At time zero </td> "+
                this.dosage_prop.getDosageScenario(1).getPermeantDose()+ugcm2+" of "+s_a);
        // The immobile vehicle is mentioned only when it is set up and this scenario's dose is
        // positive. The volatile amount is not per scenario; the single value from dosage_prop is
        // reused.
        if (this.vehicle_nv.isSetup() && this.dosage_prop.getDosageScenario(1).getNonVolatileVehicleDose()>0){
            this.add("<br> with "+this.dosage_prop.getDosageScenario(1).getNonVolatileVehicleDose()+mgcm2+" of "+this.vehicle_nv.getName());}
        if (this.vehicle_vv.isSetup()){
            this.add(" and "+this.dosage_prop.getVolatileVehicleAmountApplied()+mgcm2+" of "+this.vehicle_vv.getName());}
        this.add(".</td>");
        this.add("</tr>");

        // Later scenarios are described by ID: 0 adds a new application, 1 clears the surface and
        // may reapply, 2 lists removed amounts, 3 lists what partial removal left behind. An ID
        // outside 0 to 3 produces only the time cell and the closing period. Times go through
        // getNumForm_3, so 4 hours prints as 4.000.
        for (int ii=2;ii<=this.dosage_prop.getDosageScenarioCount();ii++){
            this.tr_oddeven();
        int idx=ii-1;
        this.add("<th>"+ii+"</th><td>At <b>" +
                this.getNumForm_3(this.dosage_prop.getDosageScenario(ii).getTime())+"</b> hours, </td><td>");
        // ID 0 reads as a fresh application. The vehicle clauses follow the same rules as scenario
        // 1.
        if (this.dosage_prop.getDosageScenario(ii).getScenarioID()==0){
            this.add(" "+this.dosage_prop.getDosageScenario(ii).getPermeantDose()+ugcm2+" of "+s_a);
            if (this.vehicle_nv.isSetup() && this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0){
                this.add("<br> with "+this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+mgcm2+" of "+this.vehicle_nv.getName());}
            if (this.vehicle_vv.isSetup()){
                this.add(" and "+this.dosage_prop.getVolatileVehicleAmountApplied()+mgcm2+" of "+this.vehicle_vv.getName());}
        }

        // For ID 1, a positive permeant dose leads to a "Next ... applied" sentence. With no
        // permeant dose, a positive immobile dose alone is reported as "followed by application
        // of".
        if (this.dosage_prop.getDosageScenario(ii).getScenarioID()==1){
            this.add(" All material on the surface of the skin was removed; ");
            if (this.dosage_prop.getDosageScenario(ii).getPermeantDose()>0){
            this.add("<br> Next "+this.dosage_prop.getDosageScenario(ii).getPermeantDose()+ugcm2+" of "+s_a);
                if (this.vehicle_nv.isSetup() && this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0){
                    this.add("<br> with "+this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+mgcm2+" of "+this.vehicle_nv.getName());}
            }
            else if (this.vehicle_nv.isSetup() && this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0){
                this.add("<br> followed by application of "+this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+mgcm2+" of "+this.vehicle_nv.getName());}
            // Here the volatile amount is added only when this scenario's immobile dose is
            // positive. It is again the single volatile amount from dosage_prop.
            if (this.vehicle_vv.isSetup() && this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0){
                this.add(" and "+this.dosage_prop.getVolatileVehicleAmountApplied()+mgcm2+" of "+this.vehicle_vv.getName());}
        }

        // ID 2 reports the doses as amounts removed. The volatile vehicle is not mentioned in this
        // case.
        if (this.dosage_prop.getDosageScenario(ii).getScenarioID()==2){
            this.add(this.dosage_prop.getDosageScenario(ii).getPermeantDose()+ugcm2+" of permeant "+s_r+" ");
            if (this.vehicle_nv.isSetup() && this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0){
                this.add("and <br>"+this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+" of "+this.vehicle_nv.getName()+mgcm2+s_r+"");}
        }
        // ID 3 reports the doses as what is left on the surface after partial removal.
        if (this.dosage_prop.getDosageScenario(ii).getScenarioID()==3){
            this.add(" Permeant was partially " +s_r2+
                    "<br> leaving "+
                    this.dosage_prop.getDosageScenario(ii).getPermeantDose()+ugcm2+" on the surface,");
            if (this.vehicle_nv.isSetup() && this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()>0){
                this.add("<br> vehicle(s)  were partially " +s_r2+", leaving <br>"+this.dosage_prop.getDosageScenario(ii).getNonVolatileVehicleDose()+mgcm2+" of "+this.vehicle_nv.getName()+" ");}
            if (this.vehicle_vv.isSetup()){
                this.add(" and "+this.dosage_prop.getVolatileVehicleAmountApplied()+mgcm2+" of "+this.vehicle_vv.getName());}
        }

        // Every description row ends with a period, even when no ID branch matched.
        this.add(".</td>");
        this.add("</tr>");

        }
        this.add("</table>");
        this.addh3();
        this.addtabtxtn("");

        /////MAXIMUM FLUXES AND CONCENTRATIONS///////////
        this.oddrow=true;
        // The maximum fluxes, times and concentrations are read directly from otdp and formatted
        // with three decimals. The two concentration rows add a molar value in a fourth column.
        this.add("<table class=\"sample\">");
        this.add("<caption><b>Maximum Fluxes and Concentrations</b></caption>");
        this.addtxttabnh("MAXIMUM FLUXES AND CONCENTRATIONS");
        this.add("<tr class=\"rowcolor5\"><td colspan=4> <hr /></td></tr>");

        this.tr_oddeven();
        this.add("<th align=left>Maximum Absorptive Flux (max(J<sub>abs</sub>)) </th><td align=right>" +
                this.getNumForm_3(this.otdp.getMaximum_absorptive_flux())+
                "</td><td align=left> \u03bcg cm\u207b\u00b2 h\u207b\u00b9</td><td></td>");
        this.addtabtxtn("Maximum Absorptive Flux (max(J_abs)) \t " +
                this.getNumForm_3(this.otdp.getMaximum_absorptive_flux()) + " \t \u03bcgcm\u207b\u00b2h\u207b\u00b9 ") ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Time to Max Abs Flux  </th><td align=right>"+
                this.getNumForm_3(this.otdp.getTime2max_abs_flux())+
                "</td><td align=left> hours</td><td></td>");
        this.addtabtxtn("Time to Max Abs Flux \t " +
                this.getNumForm_3(this.otdp.getTime2max_abs_flux()) + " \t hours") ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Maximum Evaporative Flux  </th><td align=right>"+
                this.getNumForm_3(this.otdp.getMaximum_evaporative_flux())+
                "</td><td align=left> \u03bcg cm\u207b\u00b2 h\u207b\u00b9</td><td></td>");
        this.addtabtxtn("Maximum Evaporative Flux \t " +
                this.getNumForm_3(this.otdp.getMaximum_evaporative_flux()) + " \t \u03bcgcm\u207b\u00b2h\u207b\u00b9") ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Time to Max Trap Flux  </th><td align=right>"+
                this.getNumForm_3(this.otdp.getTime2max_trap_flux())+
                "</td><td align=left> hours</td><td></td>");
        this.addtabtxtn("Time to Max Trap Flux \t " +
                this.getNumForm_3(this.otdp.getTime2max_trap_flux()) + " \t hours") ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Max Mid-Epidermal <br>Concentration (C<sub>max</sub>) </th><td align=right>"+
                this.getNumForm_3(this.otdp.getC_max())+
                "</td><td align=left> \u03bcg/cm\u00b3 </td>" +
                "<td align=right>"+
                this.getNumForm_3(this.otdp.getC_max_molar())+" \u03bcM</td>");
        this.addtabtxtn("Max Mid-Epidermal Concentration (C_max) \t " +
                this.getNumForm_3(this.otdp.getC_max()) + " \t \u03bcg/cm\u00b3 \t "+
                this.getNumForm_3(this.otdp.getC_max_molar())+ " \t \u03bcM") ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Max Mid-Epidermal <br>Free Concentration (C<sub>free</sub>)  </th><td align=right>"+
                this.getNumForm_3(this.otdp.getC_free())+
                "</td><td align=left> \u03bcg/cm\u00b3 </td>" +
                "<td align=right>"+this.getNumForm_3(this.otdp.getC_free_molar())+
                " \u03bcM</td>");
        this.addtabtxtn("Max Mid-Epidermal Free Concentration (C_free) \t " +
                this.getNumForm_3(this.otdp.getC_free()) + " \t \u03bcg/cm\u00b3 \t "+
                this.getNumForm_3(this.otdp.getC_free_molar())+ " \t \u03bcM") ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Time to Max Mid-Epidermal <br>Concentration (T<sub>max</sub>)  </th><td align=right>"+
                this.getNumForm_3(this.otdp.getT_max())+
                "</td><td align=left> hours</td><td></td>");
        this.addtabtxtn("Time to Max Mid-Epidermal Concentration (T_max) \t " +
                this.getNumForm_3(this.otdp.getT_max()) + " \t hours") ;
        this.add("</tr>");
        this.add("</table>");

        this.addh3();
        this.addtabtxtn("");

        // The total resistance is the sum of the three layer resistances, and each layer's share
        // is its resistance divided by that sum. Example: SC 3, VE 1, DE 0 gives a total of 4,
        // shares of 75 %, 25 % and 0 %, and an effective k_p of 1/4 = 0.25. A zero sum gives NaN
        // shares and an infinite k_p from the double division, not an exception.
        double resistance_total = this.sc.getSC_final_resistance() +
                this.sc.getVE_omega_ed()+
                this.sc.getDE_omega_de();
        double perc_res_sc = (100*this.sc.getSC_final_resistance()/resistance_total);
        double perc_res_ve = (100*this.sc.getVE_omega_ed()/resistance_total);
        double perc_res_de = (100*this.sc.getDE_omega_de()/resistance_total);
        // The total percentage is summed again from the three shares instead of being set to 100,
        // so it carries any floating-point rounding, and it is NaN when the sum is zero.
        double perc_res_total = perc_res_sc+perc_res_ve+perc_res_de;
        double effective_k_p  = 1/resistance_total;

        this.oddrow=true;
        this.add("<table  class=\"sample\">");
        this.add("<caption><b>Diffusive Resistance</b></caption>");
        this.addtxttabnh("DIFFUSIVE RESISTANCE");

        this.add("<tr class=\"rowcolor5\"><td colspan=4> <hr /></td></tr>");
        this.add("<tr class=\"rowcolor4\">");
        this.add("<th>Skin Layer </th>" +
                "<th> Diffusive Resistance [cm/h] </th>" +
                "<th> Control</th>");
        this.addtabtxtn("Skin Layer \t Diffusive Resistance [cm/h] \t Control") ;
        this.add("</tr>");
        this.tr_oddeven();
        this.add("<td><i>Stratum Corneum </i></td>" +
                "<td align=\"center\">"+this.getNumForm_3(this.sc.getSC_final_resistance())+" </td>" +
                "<td align=\"right\">"+this.getNumForm_2(perc_res_sc)+" %</td>");
        this.addtabtxtn("Stratum Corneum \t "+this.getNumForm_3(this.sc.getSC_final_resistance())+" \t "+this.getNumForm_2(perc_res_sc) + " \t %") ;
        this.add("</tr>");
        this.tr_oddeven();
        this.add("<td><i>Viable Epidermis </i></td>" +
                "<td align=\"center\">"+this.getNumForm_3(this.sc.getVE_omega_ed())+" </td>" +
                "<td align=\"right\">"+this.getNumForm_2(perc_res_ve)+" %</td>");
        this.addtabtxtn("Viable Epidermis \t "+this.getNumForm_3(this.sc.getVE_omega_ed())+" \t "+this.getNumForm_2(perc_res_ve) + " \t %") ;
        this.add("</tr>");
        this.tr_oddeven();
        this.add("<td><i>Dermis </i></td>" +
                "<td align=\"center\">"+this.getNumForm_3(this.sc.getDE_omega_de())+" </td>" +
                "<td align=\"right\">"+this.getNumForm_2(perc_res_de)+" %</td>");
        this.addtabtxtn("Dermis \t "+this.getNumForm_3(this.sc.getDE_omega_de())+" \t "+this.getNumForm_2(perc_res_de) + " \t %") ;
        this.add("</tr>");
        this.tr_oddeven();
        this.add("<td colspan=3 style=\"color: blue\"> <hr />");
        this.add("</td></tr>");
        this.tr_oddeven();
        this.add("<th align=left> Total </th>" +
                "<td align=\"center\">"+this.getNumForm_3(resistance_total)+" </td>"+
                "<td align=\"right\">"+this.getNumForm_2(perc_res_total)+" %</td>");
        this.addtabtxtn("Total \t "+this.getNumForm_3(resistance_total)+" \t "+this.getNumForm_2(perc_res_total) + " \t %") ;
        this.add("</tr>");


        // k_p is printed with getNumForm_4: six fixed decimals, or scientific notation below
        // 0.001.
        this.tr_oddeven();
        this.add("<th align=left><i>Effective k<sub>p</sub> [cm/h]</i></th>"+
                "<td align=\"center\"><i>"+this.getNumForm_4(effective_k_p)+"</i> </td>");
        this.addtabtxtn("Effective k_p [cm/h] \t "+this.getNumForm_4(effective_k_p)) ;
        this.add("</tr>");
        this.add("</table>");

        this.addh3();
        this.addtabtxtn("");

        // This table mixes input values (set concentration from trans, maximum duration from
        // out_par) with results from otdp.
        this.oddrow=true;
        this.add("<table cellpadding = \"2\"  class=\"sample\" > ");
        this.add("<caption><b>General Simulation Parameters</b></caption>");
        this.addtxttabnh("GENERAL SIMULATION PARAMETERS");

        this.add("<tr class=\"rowcolor5\"><td colspan=3> <hr /></td></tr>");

        this.tr_oddeven();
        this.add("<th align=left>Set Concentration  </th><td align=right>"+
                this.getNumForm_2(this.trans.getSetConcentration())+"</td>" +
                "<td align=left> \u03bcg/cm\u00b2</td>");
        this.addtabtxtn("Set Concentration \t"+
                this.getNumForm_2(this.trans.getSetConcentration())+
                "\t \u03bcg/cm\u00b2") ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Time Above Set Concentration  </th><td align=right>"+
                this.getNumForm_2(this.otdp.getTime_above_set_concentration())+"</td>" +
                "<td align=left> hours</td>");
        this.addtabtxtn("Time Above Set Concentration \t"+
                this.getNumForm_2(this.otdp.getTime_above_set_concentration())+ "\t hours")  ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Max Simulation Duration  </th>" +
                "<td align=right>"+this.getNumForm_2(this.out_par.getMaxDuration())+"</td>" +
                "<td align=left> hours</td>");
        this.addtabtxtn("Max Simulation Duration \t"+this.getNumForm_2(this.out_par.getMaxDuration())+"\t hours") ;
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left>Simulation Time </th><td align=right>"+
                this.getNumForm_2(this.otdp.getSimulation_time())+"</td>" +
                "<td align=left> hours</td>");
        this.addtabtxtn("Simulation Time \t"+this.getNumForm_2(this.otdp.getSimulation_time())+"\t hours"); ;
        this.add("</tr>");

        this.add("</table>");

        //////////////////////////////////  RESULTS //////////////////////////////////////////////////////////
        this.addh3();
        this.addtabtxtn("");
        // Marker line that separates the input summary from the results in the text output.
        this.addtabtxtn("################################");

        this.oddrow=true;
        // tot_app_perc adds up the percentages of the seven compartments written below. It feeds
        // both the total row and the validity check after the table.
        double tot_app_perc=0.0;
        this.add("<h2>Results</h2>");
        this.addtabtxtn("RESULTS");
        this.add("<table cellpadding = \"6\"  class=\"sample\" > ");
        this.add("<caption><b>Calculated Permeant Distribution<b></caption>");
        this.addtabtxtn("") ;
        this.addtxttabnh("CALCULATED PERMEANT DISTRIBUTION");

        this.add("<tr class=\"rowcolor5\"><td colspan=4> <hr /></td></tr>");
        this.tr_oddeven();
        this.add("<th align=left><b>Removed</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">" +
                this.getNumForm_2(this.otdp.getRemoved())+
                " %    </td><td align=right>" +
                this.getNumForm_3(this.otdp.getRemovedMass())+
                "</td><td align=left> \u03bcg/cm\u00b2</td>");
        // Each compartment adds its percentage right after its row is written. A new compartment
        // row must add to tot_app_perc as well, or the total and the warning will leave it out.
        tot_app_perc+=this.otdp.getRemoved();
        this.addtabtxtn("Removed \t "+this.getNumForm_2(this.otdp.getRemoved())+" \t %" +
                " \t "+this.getNumForm_3(this.otdp.getRemovedMass())+" \t \u03bcg/cm\u00b2") ;
        this.add("</tr>");


        this.tr_oddeven();
        this.add("<th align=left><b>Evaporated</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+this.getNumForm_2(this.otdp.getEvaporated())+
                " % </td><td align=right>" +
                this.getNumForm_3(this.otdp.getEvaporatedMass())+
                "</td><td align=left> \u03bcg/cm\u00b2</td>");
        this.addtabtxtn("Evaporated \t " + this.getNumForm_2(this.otdp.getEvaporated())+" \t %"+
                " \t "+ this.getNumForm_3(this.otdp.getEvaporatedMass())+" \t  \u03bcg/cm\u00b2") ;
        tot_app_perc+=this.otdp.getEvaporated();
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left><b>Surface</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+this.getNumForm_2(this.otdp.getSurface())+
                " % </td><td align=right>" +
                this.getNumForm_3(this.otdp.getSurfaceMass())+
                "</td><td align=left> \u03bcg/cm\u00b2</td>");
        this.addtabtxtn("Surface \t "+this.getNumForm_2(this.otdp.getSurface())+
                " \t %"+" \t "+this.getNumForm_3(this.otdp.getSurfaceMass())+" \t \u03bcg/cm\u00b2") ;
        tot_app_perc+=this.otdp.getSurface();
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left><b>Stratum Corneum</b>" +
                "  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+this.getNumForm_2(this.otdp.getStratum_corneum())+
                " % </td><td align=right>" +
                this.getNumForm_3(this.otdp.getSCMass())+
                "</td><td align=left> \u03bcg/cm\u00b2</td>");
        this.addtabtxtn("Stratum Corneum \t "+this.getNumForm_2(this.otdp.getStratum_corneum())+
                " \t %"+" \t "+this.getNumForm_3(this.otdp.getSCMass())+" \t \u03bcg/cm\u00b2") ;
        tot_app_perc+=this.otdp.getStratum_corneum();
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left><b>Viable Epidermis</b>" +
                "  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+this.getNumForm_2(this.otdp.getViable_epidermis())+
                " % </td><td align=right>" +
                this.getNumForm_3(this.otdp.getVEMass())+
                "</td><td align=left> \u03bcg/cm\u00b2</td>");
        this.addtabtxtn("Viable Epidermis \t "+this.getNumForm_2(this.otdp.getViable_epidermis())+
                " \t %"+" \t "+this.getNumForm_3(this.otdp.getVEMass())+" \t \u03bcg/cm\u00b2") ;
        tot_app_perc+=this.otdp.getViable_epidermis();
        this.add("</tr>");

        this.tr_oddeven();
        this.add("<th align=left><b>Dermis</b>" +
                "  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">"+this.getNumForm_2(this.otdp.getDermis())+
                " % </td><td align=right>" +
                this.getNumForm_3(this.otdp.getDEMass())+
                "</td><td align=left> \u03bcg/cm\u00b2</td>");
        this.addtabtxtn("Dermis \t "+this.getNumForm_2(this.otdp.getDermis())+
                " \t %"+" \t "+this.getNumForm_3(this.otdp.getDEMass())+" \t \u03bcg/cm\u00b2") ;
        tot_app_perc+=this.otdp.getDermis();
        this.add("</tr>");

            this.tr_oddeven();
            this.add("<th align=left><b>Systemically Absorbed</b>  </th><td align=right class=\"resm\" bgcolor=\"#E0E0D0\">" + this.getNumForm_2(this.otdp.getSystemically_absorbed())+
                    " %    </td><td align=right>" +this.getNumForm_3(this.otdp.getSystemicAbsorptionMass())+
                    "</td><td align=left> \u03bcg/cm\u00b2</td>");
            this.addtabtxtn("Systemically Absorbed \t "+this.getNumForm_2(this.otdp.getSystemically_absorbed())+" \t %"+
                    " \t "+this.getNumForm_3(this.otdp.getSystemicAbsorptionMass())+ " \t \u03bcg/cm\u00b2") ;
        tot_app_perc+=this.otdp.getSystemically_absorbed();
            this.add("</tr>");

        this.tr_oddeven();
        this.add("<td colspan=4> <hr /></td></tr>");
        this.tr_oddeven();
        // The total row shows the summed percentage next to the total dose mass from otdp. The
        // mass figure is not a sum of the mass column.
        this.add("<th><b>Total</b>  </th><td>" + this.getNumForm_2(tot_app_perc)+
                " %    </td><td align=right>" +
                this.getNumForm_3(this.otdp.getTotalDoseMass())+
                "</td><td align=left> \u03bcg/cm\u00b2</td>");
        this.addtabtxtn("Total \t " + this.getNumForm_2(tot_app_perc)+" \t %"+" \t "+
                this.getNumForm_3(this.otdp.getTotalDoseMass())+" \t \u03bcg/cm\u00b2") ;
        this.add("</tr>");

        this.add("</table>");

        // a mass balance well above 100 % means the results are not trustworthy
        double maxvalpar=102.5;
        // Example: shares of 10, 20, 30, 5, 5, 5 and 28 add up to 103, which is above 102.5, so
        // the warning is added, while 101 passes silently. The warning goes only into the HTML.
        if (tot_app_perc>maxvalpar){
            this.addh3();
            this.add("<h3 color=red>WARNING - Invalid results." +
                    "<br> Permeant's properties and/or simulation parameters <br> might have exceeded program range of application.</h3>");}


        this.addh3();
        this.addtabtxtn("");
        // The main comment is inserted as-is into both outputs, so any HTML in it is rendered by
        // the pane.
        if (this.cdat.isMainComment()){
            this.add("<p><h4>  Comments </h4><br>");
            this.addtabtxtn("COMMENTS") ;

            this.add(cdat.getMainComment());
            this.addtabtxtn(""+cdat.getMainComment()) ;
            this.add("</p>");
        }

        this.addtabtxtn("");
        long mem_mega_factor=1048576;

        // Memory figures describe the JVM heap, not the whole machine: used memory is total heap
        // minus free heap. Both are divided by mem_mega_factor with integer division, so fractions
        // are dropped before subtracting.
        long mem_t=Runtime.getRuntime().totalMemory()/mem_mega_factor;
        long mem_f=Runtime.getRuntime().freeMemory()/mem_mega_factor;
        long mem_u=mem_t-mem_f;

        this.add("<p><h5>Time Stamp :</h5>");
        this.add("Time : "+getDateTime()+"<br>");
        // Stores the end-of-output mark in the caller's array. Index 2 is never read here.
        this.startdate[3]=System.nanoTime();
        // All three durations convert nanosecond differences to seconds. Example: marks of 0 at
        // [0], 2.0e9 at [1] and 2.5e9 at [3] give 2.0 s of simulation, 0.5 s of preparation and
        // 2.5 s in total.
        double s_time=(startdate[1]-startdate[0])*1e-9;
        double tot_time=(startdate[3]-startdate[0])*1e-9;
        double prep_time=(startdate[3]-startdate[1])*1e-9;
        // The JVM version comes from the standard java.version system property.
        String j_version=System.getProperty("java.version");
        this.add("Actual Simulation Time : " + this.getNumForm_3(s_time) + " seconds<br>");
        this.add("Table, Plot, and Output Preparation Time : " + this.getNumForm_3(prep_time) + " seconds<br>");
        this.add("Total Simulation Time : " + this.getNumForm_3(tot_time) +" seconds<br>");
        this.add("System Memory Used : " + mem_u + "MB<br>");
        this.add("JVM version : " + j_version);
        this.add("</p><p>");
        // progname and methodversion are constants from SystemConstants.
        this.add("Program Version : " + progname + "<br>");
        this.add("Method Version : " + methodversion);
        this.add("</p><br><p></p>");
        this.add("\n</body></html>");
        // The text timing block leaves out the wall-clock "Time" line shown in the HTML.
        this.addtxttabnh("TIME STAMP") ;
        this.addtabtxtn("Actual Simulation Time : \t" + this.getNumForm_3(s_time) + "\t seconds") ;
        this.addtabtxtn("Table, Plot, and Output Preparation Time : \t" + this.getNumForm_3(prep_time) + "\t seconds") ;
        this.addtabtxtn("Total Simulation Time : \t" + this.getNumForm_3(tot_time) +"\t seconds") ;
        this.addtabtxtn("Systen Memory Used : \t" + mem_u + "\tMB") ;
        this.addtabtxtn("JVM version : \t" + j_version) ;
        this.addtabtxtn("") ;
        this.addtabtxtn("Program Version : \t" + progname) ;
        this.addtabtxtn("Method Version : \t" + methodversion) ;

        // The pane sees the report only after every section is built. An exception in any section
        // leaves the pane's previous content unchanged.
        this.jt.setText(this.output_html);

    }


    /**
     * Opens a table row, alternating rowcolor2 and rowcolor3. The caller writes the cells and
     * closes the row. Example: after oddrow=true, three calls give rowcolor2, rowcolor3,
     * rowcolor2.
     */
    private void tr_oddeven(){
        if (this.oddrow==true){
            this.add("<tr class=\"rowcolor2\">");
            this.oddrow=false;
        }
        else{
            this.add("<tr class=\"rowcolor3\">");
            this.oddrow=true;
        }
    }

    /**
     * Full date and time in the default time zone and locale, with a new formatter made on each
     * call.
     */
    private String getDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Two-digit year with minutes and no seconds, used for the report header in both outputs.
     */
    private String getShortDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm");
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Appends s followed by a line-break tag and a newline.
     */
    private void add_br(String s){
        this.output_html+=s+"<br> \n";
    }
    /**
     * Every HTML fragment passes through here with a newline appended. The newline only spaces out
     * the HTML source and does not change the rendered layout.
     */
    private void add(String s){
        this.output_html+=s+"\n";
    }
    
    /**
     * An empty h3 gives vertical space between tables.
     */
    private void addh3(){
        this.add("<h3></h3>");
    }


  /**
   * Appends s and ends the current text line, so an empty s just closes a row started with
   * addtabtxt.
   */
  private void addtabtxtn(String s){
        this.output_tab_separated+=s+"\n";
    }

  /**
   * Writes s framed by two asterisk rules, each on its own line, as a section header in the text
   * output.
   */
  private void addtxttabnh(String s){
        this.output_tab_separated+="************************************************************\n" + s +
                "\n************************************************************\n";
    }

  /**
   * Appends s followed by a tab and leaves the line open for the next cell.
   */
  private void addtabtxt(String s){
        this.output_tab_separated+=s+"\t";
    }

  /**
   * Appends s with no separator. It is used to build a label from pieces before the line is ended.
   */
  private void addtxttabnot(String s){
        this.output_tab_separated+=s;
    }



    /**
     * One-decimal formatter. Non-zero values with magnitude below 1 use scientific form, zero
     * prints as 0.0, and the rest are fixed. Examples: 0.5 gives 5.0E-01, -0.2 gives -2.0E-01, 25
     * gives 25.0.
     */
    private String getNumForm_1(double d){
        String s="";
        DecimalFormat f_v1 = new DecimalFormat("0.0E00");
        DecimalFormat f_v2 = new DecimalFormat("####0.0");
        DecimalFormat f_vz = new DecimalFormat("0.0");
        // The check uses the absolute value, so small negative numbers also switch to scientific
        // form. The d!=0 test keeps zero out of that branch.
        if (Math.abs(d)<1 && d!=0){
            s=f_v1.format(d);
        }
        else if (d==0){
            s=f_vz.format(d);
        }
        else{
            s=f_v2.format(d);
        }
        return s;
    }

    /**
     * Same scheme with two decimals and a 0.1 threshold. Examples: 0.05 gives 5.00E-02, 12.3 gives
     * 12.30, and zero gives 0.0 rather than 0.00.
     */
    private String getNumForm_2(double d){
        String s="";
        DecimalFormat f_v1 = new DecimalFormat("0.00E00");
        DecimalFormat f_v2 = new DecimalFormat("####0.00");
        DecimalFormat f_vz = new DecimalFormat("0.0");
        if (Math.abs(d)<0.1 && d!=0){
            s=f_v1.format(d);
        }
        else if (d==0){
            s=f_vz.format(d);
        }
        else{
            s=f_v2.format(d);
        }
        return s;
    }

        /**
         * Three decimals with a 0.01 threshold. Examples: 0.005 gives 5.000E-03, 0.05 gives 0.050,
         * 2 gives 2.000.
         */
        private String getNumForm_3(double d){
        String s="";
        DecimalFormat f_v1 = new DecimalFormat("0.000E00");
        DecimalFormat f_v2 = new DecimalFormat("####0.000");
        DecimalFormat f_vz = new DecimalFormat("0.0");
        if (Math.abs(d)<0.01 && d!=0){
            s=f_v1.format(d);
        }
        else if (d==0){
            s=f_vz.format(d);
        }
        else{
            s=f_v2.format(d);
        }
        return s;
    }

        /**
         * Six fixed decimals above 0.001 but a three-decimal mantissa below it. Examples: 0.25
         * gives 0.250000, 0.0005 gives 5.000E-04.
         */
        private String getNumForm_4(double d){
        String s="";
        DecimalFormat f_v1 = new DecimalFormat("0.000E00");
        DecimalFormat f_v2 = new DecimalFormat("####0.000000");
        DecimalFormat f_vz = new DecimalFormat("0.0");
        if (Math.abs(d)<0.001 && d!=0){
            s=f_v1.format(d);}
        else if (d==0){
            s=f_vz.format(d);
        }
        else{
            s=f_v2.format(d);
        }
        return s;
    } 

                /**
                 * Seven fixed decimals with a 0.0001 threshold. Examples: 0.001 gives 0.0010000,
                 * 0.00005 gives 5.000E-05.
                 */
                private String getNumForm_5(double d){
        String s="";
        DecimalFormat f_v1 = new DecimalFormat("0.000E00");
        DecimalFormat f_v2 = new DecimalFormat("####0.0000000");
        DecimalFormat f_vz = new DecimalFormat("0.0");
        if (Math.abs(d)<0.0001 && d!=0){
            s=f_v1.format(d);}
        else if (d==0){
            s=f_vz.format(d);
        }
        else{
            s=f_v2.format(d);}
        return s;
    }

    /**
     * Returns the HTML built so far, which is complete after either constructor.
     */
    public String getMainTextHTML(){
        return this.output_html;
    }

    /**
     * Returns the tab-separated text. It is empty when the message constructor was used.
     */
    public String getMainTextTabbed(){
        return this.output_tab_separated;
    }


}
