/*
 * A search input with a search-icon button on its right. The input is either a text field or a
 * drop-down of given options, installed by useTextField or useComboBox. currentSearcherComponent
 * tracks which input is installed, so getValue and the border colour apply to it. Pressing the
 * button reads the value and passes it, if not empty, to manageInput. manageInput has an empty
 * body here, so a subclass overrides it to act on the search text.
 */
package Generals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SearchBar extends JPanel {

    private JTextField textFieldInput;
    private JComboBox comboBoxInput;
    private JComponent currentSearcherComponent;
    JPanel inputContainer;
    private BtnFE btn;

    public SearchBar() {
        this.setLayout(new GridLayout(1, 1));
        this.add(deployGeneralContainer());
        // This placeholder is never added to the container. It gives the first use call something
        // to remove and to give a border.
        currentSearcherComponent = new JComponent() {
        };
    }

    private JPanel deployGeneralContainer() {
        JPanel generalContainer = new JPanel(new BorderLayout());
        inputContainer = deployInputContainer();
        generalContainer.add(inputContainer, BorderLayout.CENTER);
        generalContainer.add(deployButton(), BorderLayout.EAST);
        return generalContainer;
    }

    private JPanel deployInputContainer() {
        return new JPanel(new GridLayout(1, 1));
    }

    public void useTextField() {
        // Hiding the container during the swap and showing it again makes Swing lay it out and
        // repaint it with the new child.
        inputContainer.setVisible(false);
        inputContainer.remove(currentSearcherComponent);
        textFieldInput = new JTextField();
        textFieldInput.setForeground(new Color(100, 100, 100));
        currentSearcherComponent = textFieldInput;
        setTxtBorderColor(new Color(230, 230, 230));
        inputContainer.add(textFieldInput);
        inputContainer.setVisible(true);
    }

    public void useComboBox(ArrayList<String> options) {
        inputContainer.setVisible(false);
        inputContainer.remove(currentSearcherComponent);
        comboBoxInput = new JComboBox();
        comboBoxInput.setForeground(new Color(100, 100, 100));
        currentSearcherComponent = comboBoxInput;
        setTxtBorderColor(new Color(230, 230, 230));
        for (String option : options) {
            comboBoxInput.addItem(option);
        }
        inputContainer.add(comboBoxInput);
        inputContainer.setVisible(true);
    }

    public String getValue() {
        String value;
        // The identity check decides which input is installed. Anything other than the text field
        // is read as the combo box's selection.
        if (currentSearcherComponent == textFieldInput) {
            value = textFieldInput.getText();
        } else {
            value = comboBoxInput.getSelectedItem().toString();
        }
        return value;
    }

    private JPanel deployButton() {

        BufferedImage icon = null;
        try {
            // The path is resolved relative to the Generals package.
            icon = ImageIO.read(SearchBar.class.getResource("images/searchIcon.png"));
        } catch (IOException ex) {
        }

        btn = new BtnFE(icon);
        // The button's fade started from its old background. It takes this colour as its base once
        // a hover step detects the change.
        setButtonColor(new Color(200, 200, 200));
        btn.setPadding(0, 10, 0, 10);
        btn.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                String input = getValue();
                // Empty input is ignored, so manageInput only receives non-empty strings.
                if (!input.equals("")) {
                    manageInput(input);
                }
            }
        });
        JPanel btnContainer = new JPanel(new GridLayout(1, 1));
        btnContainer.add(btn);
        return btnContainer;
    }

    public void setTxtBorderColor(Color color) {
        // The border goes on whichever input is current. Each swap resets it to the light grey of
        // 230.
        currentSearcherComponent.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, color));
    }

    public void setButtonColor(Color color) {
        btn.setBackground(color);
    }

    public void manageInput(String input) {
    }
}
