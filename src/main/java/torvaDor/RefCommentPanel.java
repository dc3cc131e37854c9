/*
 * Swing panel that edits a comment text inside a dialog it does not own. Accept copies the text
 * area into the stored comment and hides the dialog. Cancel hides the dialog without storing
 * anything, and Reset only empties the text area. Callers read the result through getComment after
 * the dialog closes.
 */
package torvaDor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * <p> Panel for displaying and editing a comment </p>
 */
public class RefCommentPanel extends JPanel {

  private JDialog jdl;
  
  /**
   * Stays empty unless Accept is pressed, even though the text area starts with the passed text.
   */
  private String comment="";
  
  private JButton    jbt_accept = new JButton("Accept");
  private JButton    jbt_reset  = new JButton("Reset");
  private JButton    jbt_cancel = new JButton("Cancel");

  private Dimension dims  = new Dimension(410, 210);
  private Dimension dims2  = new Dimension(410, 220);
  
  private JTextArea jta = new JTextArea();
  
  public RefCommentPanel(JDialog _jdl, String s_prop) {

    jdl = _jdl; 
    setLayout(new BorderLayout());
    
    
    JScrollPane jpta = new JScrollPane(jta);
    jpta.setPreferredSize(dims2);
    
    JPanel jpl = new JPanel();  
    jpl.add(jpta);

    add(jpl, BorderLayout.CENTER);
    
    jta.setText(s_prop);

    JPanel jp_buttons = new JPanel(new FlowLayout());   
    jp_buttons.add(jbt_accept);
    jp_buttons.add(jbt_reset);
    jp_buttons.add(jbt_cancel);
    add(jp_buttons, BorderLayout.SOUTH);
   
    // Hides the dialog without copying the text, so edits are dropped and getComment keeps its
    // earlier value.
    jbt_cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
          jdl.setVisible(false);
      }
    });

    jbt_accept.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
          comment = jta.getText();
          jdl.setVisible(false);
      }
    });   
    
    // Clears only the visible text; the stored comment changes only if Accept follows.
    jbt_reset.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
          jta.setText("");
      }
    });     
        
  } // RefCommentPanel constructor  
  
  public String getComment() {return this.comment;}
  
} // RefCommentPanel class
