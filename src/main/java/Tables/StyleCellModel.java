/*
 * Hook that applies a style to a single cell label.
 */
package Tables;

import javax.swing.JLabel;

public interface StyleCellModel {
	public void setCellStyle(JLabel label);
}
