/*
 * Checks the general components by sending synthetic mouse events through Ui and reading back
 * label texts, colours, sizes and callback records. Colour fades are checked by polling with
 * waitFor instead of at once. The menu test sends its presses on the event thread through onEdt
 * before asserting visibility and size.
 */
package Tests;

import static Tests.Ui.find;
import static Tests.Ui.mouse;
import static Tests.Ui.texts;
import static Tests.Ui.waitFor;
import static java.awt.event.MouseEvent.BUTTON1;
import static java.awt.event.MouseEvent.MOUSE_ENTERED;
import static java.awt.event.MouseEvent.MOUSE_EXITED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import ElvaVel.DinamicPanel;
import Generals.BtnFE;
import Generals.DesplegableMenuFE;
import Generals.SearchBar;
import Generals.TagList;
import generals.DegradadoFuente;

class GeneralsTest {

    @Test
    void btnFEShowsTextAndIconAndPassesPresses() {
        BtnFE text = new BtnFE("Go");
        // texts joins every non-empty label, so an exact "Go" means the button shows no other
        // text.
        assertEquals("Go", texts(text));
        BtnFE icon = new BtnFE(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        // The first label inside an image button is expected to carry the icon.
        assertNotNull(find(icon, JLabel.class).get(0).getIcon());

        // A one-element array lets the anonymous listener record the press, since a captured local
        // must stay effectively final.
        boolean[] pressed = {false};
        text.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                pressed[0] = true;
            }
        });
        // mouse delivers the event at once on this thread, so the flag can be checked right after.
        mouse(text, MOUSE_PRESSED, BUTTON1);
        assertTrue(pressed[0]);
        text.setText("Stop");
        assertEquals("Stop", texts(text));
    }

    @Test
    void degradadoFondoFadesBackgroundOnHover() throws Exception {
        BtnFE button = new BtnFE("Go");
        button.setBackground(new Color(200, 200, 200));
        mouse(button, MOUSE_ENTERED, 0);
        // Hovering is expected to darken the starting grey from 200 to 176 on each channel;
        // waitFor allows up to three seconds.
        waitFor(() -> button.getBackground().equals(new Color(176, 176, 176)));
        mouse(button, MOUSE_EXITED, 0);
        waitFor(() -> button.getBackground().equals(new Color(200, 200, 200)));
        // Quick hovers start each fade while the last one is still stepping.
        for (int k = 0; k < 5000; k++) {
            mouse(button, MOUSE_ENTERED, 0);
            mouse(button, MOUSE_EXITED, 0);
        }
        // The last event of the burst is an exit, so however the fades overlap, the colour has to
        // settle back at the starting grey.
        waitFor(() -> button.getBackground().equals(new Color(200, 200, 200)));
    }

    @Test
    void degradadoFuenteFadesForegroundOnHover() throws Exception {
        JLabel label = new JLabel("text");
        label.setForeground(new Color(0, 0, 0));
        new DegradadoFuente(label, 100, 100, 100);
        mouse(label, MOUSE_ENTERED, 0);
        // Hovering is expected to end at grey 96, not at the 100 passed in, and leaving to return
        // to black.
        waitFor(() -> label.getForeground().equals(new Color(96, 96, 96)));
        mouse(label, MOUSE_EXITED, 0);
        waitFor(() -> label.getForeground().equals(new Color(0, 0, 0)));
    }

    @Test
    void desplegableMenuOpensOnTargetAndClosesOnEntry() throws Exception {
        BtnFE target = new BtnFE("Menu");
        DesplegableMenuFE menu = new DesplegableMenuFE(target);
        List<String> chosen = new ArrayList<>();
        // The enhanced for gives each iteration its own entry variable, so each listener records
        // its own name.
        for (String entry : new String[]{"One", "Two"}) {
            menu.addButton(entry, new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    chosen.add(entry);
                }
            });
        }
        // Pressing the target on the event thread opens the menu; with two entries it is expected
        // to be 200 wide and 70 high.
        Ui.onEdt(() -> mouse(target, MOUSE_PRESSED, BUTTON1));
        assertTrue(menu.isVisible());
        assertEquals(200, menu.getWidth());
        assertEquals(70, menu.getHeight());

        // Component 1 of the content pane is the second entry, so pressing it must record "Two"
        // and close the menu.
        Ui.onEdt(() -> mouse(menu.getContentPane().getComponent(1), MOUSE_PRESSED, BUTTON1));
        assertEquals(List.of("Two"), chosen);
        assertFalse(menu.isVisible());
    }

    @Test
    void searchBarHandsOnNonEmptyInput() {
        List<String> searched = new ArrayList<>();
        // A subclass outside package Generals, as callers write it.
        SearchBar bar = new SearchBar() {
            @Override
            public void manageInput(String input) {
                searched.add(input);
            }
        };
        // The button is fetched before any input mode is chosen, and the same one still drives the
        // bar after switching to the combo box.
        BtnFE button = find(bar, BtnFE.class).get(0);
        bar.useTextField();
        // This press comes with an empty text field, and the expected list has no empty entry, so
        // empty input must not reach manageInput.
        mouse(button, MOUSE_PRESSED, BUTTON1);
        find(bar, JTextField.class).get(0).setText("shoes");
        mouse(button, MOUSE_PRESSED, BUTTON1);

        bar.useComboBox(new ArrayList<>(List.of("red", "blue")));
        find(bar, JComboBox.class).get(0).setSelectedIndex(1);
        mouse(button, MOUSE_PRESSED, BUTTON1);
        assertEquals(List.of("shoes", "blue"), searched);
    }

    @Test
    void tagListAddsReplacesAndRemovesTags() {
        List<String> calls = new ArrayList<>();
        TagList tags = new TagList() {
            @Override
            public void whenRemovesTag(String title) {
                calls.add("removed " + title);
            }

            @Override
            public void whenChanges() {
                calls.add("changed");
            }
        };
        // A LinkedHashMap fixes the order Color then Size so the shown order can be asserted.
        Map<String, String> first = new LinkedHashMap<>();
        first.put("Color", "red");
        first.put("Size", "M");
        tags.addTags(first);
        tags.addTags(Map.of("Color", "blue"));
        // Adding Color again replaces its value rather than adding a second tag, and the replaced
        // tag is expected after Size.
        assertEquals("Size: M Color: blue", tagTexts(tags));

        // Clearing drops the callbacks made while adding, so only those of the removal are
        // checked.
        calls.clear();
        JLabel size = find(tags, JLabel.class).stream().filter(l -> l.getText().equals("Size: M")).findFirst().get();
        // The remove button is the BtnFE in the same panel as the tag's label.
        mouse(find((JPanel) size.getParent(), BtnFE.class).get(0), MOUSE_PRESSED, BUTTON1);
        // Removing calls whenRemovesTag with the title first, then whenChanges.
        assertEquals(List.of("removed Size", "changed"), calls);
        assertEquals("Color: blue", tagTexts(tags));

        tags.removeAllTags();
        assertEquals(0, tags.getComponentCount());
        assertTrue(tags.getTagsData().isEmpty());
    }

    private static String tagTexts(TagList tags) {
        // Only labels holding ": " count as tag texts, which leaves out any other label inside the
        // list.
        return String.join(" ", find(tags, JLabel.class).stream().map(JLabel::getText).filter(t -> t.contains(": ")).toList());
    }

    @Test
    void dinamicPanelKeepsOnlyTheLastView() {
        DinamicPanel panel = new DinamicPanel();
        JPanel first = new JPanel();
        JPanel second = new JPanel();
        panel.setView(first);
        // The second view replaces the first instead of being added beside it.
        panel.setView(second);
        assertEquals(1, panel.getComponentCount());
        assertEquals(second, panel.getComponent(0));
    }
}
