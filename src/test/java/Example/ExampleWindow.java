/*
 * Builds one frame that puts the library's buttons, drop-down menu, view switcher, hover fade,
 * search bar, tag list and table side by side. A shared status label is written by every callback.
 * main hands the build to the Swing event thread. open then creates each component and wires its
 * listeners through onPress. It places the buttons on top, the table in the centre, and the
 * search, tags, views and status below.
 */
package Example;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ElvaVel.DinamicPanel;
import Generals.BtnFE;
import Generals.DesplegableMenuFE;
import Generals.SearchBar;
import Generals.TagList;
import Tables.AdapTableFE;
import Tables.ButtonGenerator;
import Tables.RowsStyles;
import generals.DegradadoFuente;

/**
 * Example window with every component of the library, set going. Start it with
 * mvn test-compile exec:java
 */
public class ExampleWindow {

    public static void main(String[] args) {
        // open runs later on the Swing event thread, where Swing components are meant to be
        // created and changed.
        SwingUtilities.invokeLater(ExampleWindow::open);
    }

    /**
     * Wraps an action so it runs on mousePressed only; clicks, releases and hovers on the same
     * component do nothing through this adapter.
     */
    private static MouseAdapter onPress(Runnable action) {
        return new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                action.run();
            }
        };
    }

    /**
     * Every text button in the window gets the same blue background and 5 by 10 padding, so only
     * the label differs.
     */
    private static BtnFE button(String text) {
        BtnFE button = new BtnFE(text);
        button.setBackground(new Color(60, 120, 200));
        button.setPadding(5, 10, 5, 10);
        return button;
    }

    private static void open() {
        // A 16 by 16 transparent image with a blue circle inset two pixels on each side, used for
        // the icon button and for the generated table button.
        BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = icon.createGraphics();
        g.setColor(new Color(60, 120, 200));
        g.fillOval(2, 2, 12, 12);
        // dispose frees the graphics context once drawing is done; the image keeps what was drawn.
        g.dispose();
        JLabel status = new JLabel("Press, hover or right-click something");

        BtnFE iconButton = new BtnFE(icon);
        iconButton.setBackground(new Color(200, 200, 200));
        iconButton.setPadding(5, 10, 5, 10);
        iconButton.addMouseListener(onPress(() -> status.setText("Icon button pressed")));

        BtnFE menuButton = button("Menu");
        // This override of buttonsEditor darkens the text of the entry it is given and hands the
        // same entry back.
        DesplegableMenuFE menu = new DesplegableMenuFE(menuButton) {
            @Override
            public BtnFE buttonsEditor(BtnFE entry) {
                entry.setTextColor(new Color(40, 40, 40));
                return entry;
            }
        };
        menu.addButton("First entry", onPress(() -> status.setText("First entry chosen")));
        menu.addButton("Second entry", onPress(() -> status.setText("Second entry chosen")));

        JPanel firstView = new JPanel();
        firstView.add(new JLabel("First view"));
        JPanel secondView = new JPanel();
        secondView.add(new JLabel("Second view"));
        DinamicPanel views = new DinamicPanel();
        views.setView(firstView);
        BtnFE switchButton = button("Switch view");
        // Whichever view is the child of views is the one shown. If firstView sits in views the
        // press switches to secondView, otherwise back to firstView, so each press alternates.
        switchButton.addMouseListener(onPress(() -> views.setView(firstView.getParent() == views ? secondView : firstView)));

        JLabel fading = new JLabel("Hover this text");
        fading.setForeground(new Color(40, 40, 40));
        // The DegradadoFuente is not kept in a variable; the hover colour change it brings to the
        // label is all the example uses.
        new DegradadoFuente(fading, 60, 120, 200);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(button("Text button"));
        buttons.add(iconButton);
        buttons.add(menuButton);
        buttons.add(switchButton);
        buttons.add(fading);
        // ButtonGenerator turns the same icon into a button, shown beside the others with no
        // listener attached.
        buttons.add(new ButtonGenerator(icon).generateButton());

        TagList tags = new TagList();
        SearchBar search = new SearchBar() {
            @Override
            public void manageInput(String input) {
                // Each search becomes a new tag whose title counts the tags already present: with
                // two tags shown, input "shoes" is added as "Search 3" with value "shoes".
                tags.addTags(Map.of("Search " + (tags.getTagsData().size() + 1), input));
            }
        };
        // Switches the bar to a text field for input, rather than the combo box it can also use.
        search.useTextField();

        AdapTableFE table = new AdapTableFE();
        table.setTitles(new ArrayList<>(List.of("Fruit", "Size")));
        table.setLateralTitles(new ArrayList<>(List.of("1", "2", "3")));
        table.setRows(new ArrayList<>(List.of(new ArrayList<>(List.of("Apple", "Small")),
                new ArrayList<>(List.of("Melon", "Large")), new ArrayList<>(List.of("Plum", "Small")))));
        table.getFactory().addRowStyle(RowsStyles.iluminateOnOver(new Color(235, 242, 255)));
        table.addRememberSelectedRows(new Color(200, 220, 255));
        // Row keys start at 0, so adding 1 makes the status match the lateral titles 1 to 3.
        table.getFactory().addRightClickEvnt(row -> status.setText("Right click on row " + (row.getKey() + 1)));
        // showAll comes last, after titles, rows, styles and events are set, the same order the
        // tests use.
        table.showAll();

        // Zero rows with one column lets the grid grow one row per added component.
        JPanel bottom = new JPanel(new GridLayout(0, 1));
        bottom.add(search);
        bottom.add(tags);
        bottom.add(views);
        bottom.add(status);

        JFrame frame = new JFrame("Components example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(buttons, BorderLayout.NORTH);
        // The table goes in CENTER so it takes whatever space the top buttons and the bottom panel
        // leave.
        frame.add(table, BorderLayout.CENTER);
        frame.add(bottom, BorderLayout.SOUTH);
        frame.setSize(700, 500);
        frame.setVisible(true);
    }
}
