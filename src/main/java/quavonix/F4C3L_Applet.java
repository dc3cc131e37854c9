package quavonix;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 * The F4C3L_Applet class is the entry point when F4C3L is run as an applet.
 * <p>
 * <code>init()</code> builds the user interface on the event dispatch thread.
 * <p>
 * <code>start(), stop(), destroy() </code> are also overidden from JApplet, but do nothing.
 */

public class F4C3L_Applet extends JApplet {

    @Override
    public void init() {

        try {
            // invokeAndWait blocks until setupGUI finishes on the event dispatch thread, so the
            // panel is in place before init returns.
            SwingUtilities.invokeAndWait(new Runnable() {

                @Override
                public void run() {
                    setupGUI();
                }
            });

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Does nothing.
     */
    @Override
    public void start() {
    }

    /**
     * Not required, but can be implemented as convinience.
     */
    @Override
    public void stop() {
    }

    /**
     * Not required, but can be implemented as convinience.
     */
    @Override
    public void destroy() {
    }

    public void setupGUI() {
        
        
        this.setSize(450, 200);
        F_4C3L_MainPanel p = new F_4C3L_MainPanel();
        this.getContentPane().add(p);
    }
}
