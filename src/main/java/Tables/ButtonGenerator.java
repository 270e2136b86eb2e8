/*
 * Makes icon labels from one image, each padded by 15 pixels on the left and right, plus blank
 * fillers sized to take a button's place.
 */
package Tables;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ButtonGenerator {	
	private BufferedImage buttonsModel;

	public ButtonGenerator(BufferedImage buttonsModel) {
		this.buttonsModel = buttonsModel;
	}

	public JLabel generateButton() {
		JLabel buttonIcon = new JLabel(new ImageIcon(buttonsModel));
		buttonIcon.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15));
		return buttonIcon;
	}
	
	public JLabel generateFiller() {
		JLabel filler = new JLabel();
		// The width is the image width plus both 15-pixel borders, the same width as a generated
		// button.
		filler.setPreferredSize(new Dimension(buttonsModel.getWidth() + 30, buttonsModel.getWidth()));
		return filler;
	}
	
	public void setRowsButtonIcon(BufferedImage icon) {
		buttonsModel = icon;
	}
}
