package ElvaVel;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Panel para usar vistas dinamicas, muestra una sola vista a la vez.
 */
public class DinamicPanel extends JPanel {

    public DinamicPanel() {
        // A single-cell grid makes the one shown view fill the whole panel.
        setLayout(new GridLayout(1, 1));
    }

    /**
     * Hiding before the swap and showing again refreshes the panel once the new view is in place.
     */
    public void setView(JPanel view) {
        this.setVisible(false);
        removeAll();
        add(view);
        this.setVisible(true);
    }
}
