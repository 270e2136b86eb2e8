/*
 * Supplies ready-made row styles. iluminateOnOver adds a listener that sets a highlight colour
 * while the pointer is over a row and restores the previous background when it leaves.
 */
package Tables;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class RowsStyles {
	public static StyleRowModel iluminateOnOver(Color color){
		return new StyleRowModel() {
			@Override
			public TableRow setStyleModel(TableRow component) {
				component.addMouseListener(new MouseAdapter() {
					Color originalColor;
					
					@Override
					public void mouseEntered(MouseEvent e) {
						originalColor = component.getBackground();
						component.setBackground(color);
					}
					
					@Override
					public void mouseExited(MouseEvent e) {
						component.setBackground(originalColor);
					}
				});
				return component;
			}
		};
	}
}
