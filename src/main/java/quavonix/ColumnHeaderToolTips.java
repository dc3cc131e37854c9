package quavonix;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Shows, on a table header, the tooltip stored for the column under the mouse.
 */
public class ColumnHeaderToolTips extends MouseMotionAdapter {

    private Map<TableColumn, String> tips = new HashMap<TableColumn, String>();

    public void setToolTip(TableColumn col, String tooltip) {
        tips.put(col, tooltip);
    }

    public void mouseMoved(MouseEvent evt) {
        JTableHeader header = (JTableHeader) evt.getSource();
        int vColIndex = header.getColumnModel().getColumnIndexAtX(evt.getX());
        if (vColIndex >= 0) {
            header.setToolTipText(tips.get(header.getColumnModel().getColumn(vColIndex)));
        }
    }
}
