/*
 * A clickable panel that shows an optional image on the west and optional bold white text on the
 * east, inside an inner panel that shows a hand cursor. inicio builds the nesting: the outer
 * panel, then border, whose GridBagLayout centers its one child, then bodyContainer, whose
 * BorderLayout holds the image and text. inicio also attaches the hover colour fade from
 * DegradadoFondo to the outer panel. setText, setFuente and setTextColor act on the label that
 * deployText creates, which only the constructors taking text call.
 */
package Generals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BtnFE extends JPanel {

    JLabel txt;
    JLabel iconLabel;
    JPanel bodyContainer;
    BufferedImage icon;
    JPanel border;

    public BtnFE(String text) {
        inicio();
        bodyContainer.add(deployText(text), BorderLayout.EAST);
    }

    public BtnFE(BufferedImage icon) {
        inicio();
        bodyContainer.add(deployIcon(icon), BorderLayout.WEST);
    }

    public BtnFE(BufferedImage icon, String text) {
        inicio();
        bodyContainer.add(deployText(text), BorderLayout.EAST);
        bodyContainer.add(deployIcon(icon), BorderLayout.WEST);
    }

    public BtnFE() {
        inicio();
    }

    private void inicio() {
        bodyContainer = new JPanel(new BorderLayout());
        border = new JPanel(new GridLayout());
        bodyContainer.setOpaque(false);
        border.setLayout(new GridBagLayout());
        border.setOpaque(false);
        border.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The fade takes the current background as its base colour. A background set after
        // construction is picked up only when a hover step notices that the colours differ.
        DegradadoFondo.degradar(this);
        this.setLayout(new GridLayout());
        border.add(bodyContainer);
        add(border);
    }

    private JLabel deployIcon(BufferedImage icon) {
        iconLabel = new JLabel(new ImageIcon(icon));
        return iconLabel;
    }

    private JLabel deployText(String text) {
        txt = new JLabel(text);
        txt.setForeground(Color.white);
        txt.setFont(new Font("Segoe UI", Font.BOLD, 14));
        return txt;
    }

    public void setText(String text) {
        txt.setText(text);
    }

    public void setFuente(Font font) {
        txt.setFont(font);
    }

    public void setTextColor(Color c) {
        txt.setForeground(c);
    }

    /**
     * Padding is an empty border inside bodyContainer, so it adds space around the content without
     * colour. setMargins instead paints a coloured matte border on the outer panel.
     */
    public void setPadding(int top, int left, int bot, int right) {
        bodyContainer.setBorder(BorderFactory.createEmptyBorder(top, left, bot, right));
    }

    public void setMargins(int top, int left, int bot, int right, Color c) {
        this.setBorder(BorderFactory.createMatteBorder(top, left, bot, right, c));
    }

    public JPanel getButtonBorder() {
        return border;
    }

    /**
     * Swapping border's centering GridBagLayout for a BorderLayout pins bodyContainer to one edge.
     * bodyContainer is then added again so it takes the new constraint.
     */
    public void setAlignmentWest() {
        border.setLayout(new BorderLayout());
        border.add(bodyContainer, BorderLayout.WEST);
    }

    public void setAlignmentEast() {
        border.setLayout(new BorderLayout());
        border.add(bodyContainer, BorderLayout.EAST);
    }

}
