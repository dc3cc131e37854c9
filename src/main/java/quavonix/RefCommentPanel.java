/*
 * Body of a dialog for editing a free-text comment; the text area starts with the given string.
 * Accept and Cancel hide the owning dialog rather than dispose it. Only Accept copies the text
 * into the comment field, so after the dialog closes getComment returns the accepted text, or an
 * empty string if nothing was ever accepted.
 */
package quavonix;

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

public class RefCommentPanel extends JPanel {

	private JDialog jdl;
	
	private String comment = "";
	
	private JButton jbt_accept = new JButton("Accept");
	private JButton jbt_reset = new JButton("Reset");
	private JButton jbt_cancel = new JButton("Cancel");
	
	private Dimension dims = new Dimension(410,210);
	private Dimension dims2 = new Dimension(410,220);
	 
	private JTextArea jta = new JTextArea();
	
	public RefCommentPanel(final JDialog _jdl, String s_prop) {
		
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
		
		jbt_reset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Reset clears only the text area; the stored comment keeps its last accepted
				// value until Accept is pressed.
				jta.setText("");
			}
			
		});
	}
	
	public String getComment() {
		return comment;
	}
}
