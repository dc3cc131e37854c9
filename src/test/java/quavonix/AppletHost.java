package quavonix;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Does the applet host's part, since no browser or appletviewer runs applets on Java 17: creates
 * the applet, calls init() and start() (off the event dispatch thread, as a host does), and shows
 * it in a frame.
 */
public class AppletHost {

    public static void main(String[] args) {
        final F4C3L_Applet applet = new F4C3L_Applet();
        applet.init();
        applet.start();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("F4C3L_Applet");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(applet);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
}
