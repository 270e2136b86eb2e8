/*
 * Checks AdapTableFE and its helpers by building small tables from numbered rows, sending mouse
 * events to single rows and comparing the label texts, colours and sizes shown. Most tests build
 * and check on the test thread. The two that need real layout go through inFrame, which builds,
 * shows and checks on the event thread, then disposes the window.
 */
package Tests;

import static Tests.Ui.find;
import static Tests.Ui.mouse;
import static Tests.Ui.onEdt;
import static Tests.Ui.texts;
import static java.awt.event.MouseEvent.BUTTON1;
import static java.awt.event.MouseEvent.BUTTON3;
import static java.awt.event.MouseEvent.MOUSE_CLICKED;
import static java.awt.event.MouseEvent.MOUSE_ENTERED;
import static java.awt.event.MouseEvent.MOUSE_EXITED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

import Tables.AdapTableFE;
import Tables.ButtonGenerator;
import Tables.RowsStyles;
import Tables.TableRow;

class TablesTest {

    private static ArrayList<String> list(String... values) {
        // Copies into a mutable ArrayList, the type the table setters take.
        return new ArrayList<>(List.of(values));
    }

    /**
     * Row i holds 2i+1 and 2i+2, so rows(3) is [1,2], [3,4], [5,6] and every cell text is
     * distinct.
     */
    private static ArrayList<ArrayList<String>> rows(int count) {
        ArrayList<ArrayList<String>> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list(String.valueOf(2 * i + 1), String.valueOf(2 * i + 2)));
        }
        return rows;
    }

    private static List<String> shownRows(AdapTableFE table) {
        // getRows gives the data rows only, not the title row; each becomes its label texts, with
        // the lateral title first when there is one.
        return table.getRows().stream().map(Ui::texts).toList();
    }

    /**
     * Sets titles, lateral titles and rows in that order, then calls showAll; null arguments are
     * passed straight on, as everyShowAllShowsAllRows does.
     */
    private static AdapTableFE table(ArrayList<String> titles, ArrayList<String> laterals, ArrayList<ArrayList<String>> rows) {
        AdapTableFE table = new AdapTableFE();
        table.setTitles(titles);
        table.setLateralTitles(laterals);
        table.setRows(rows);
        table.showAll();
        return table;
    }

    @Test
    void showAllShowsTitlesLateralTitlesAndRows() {
        AdapTableFE table = table(list("A", "B"), list("x", "y"), rows(2));
        assertEquals(List.of("x 1 2", "y 3 4"), shownRows(table));
        List<TableRow> all = find(table, TableRow.class);
        // Removing the data rows from every TableRow found leaves the title row first.
        all.removeAll(table.getRows());
        // An exact "A B" means the title row shows no text above the lateral titles, since texts
        // skips empty labels.
        assertEquals("A B", texts(all.get(0)));
    }

    @Test
    void clickEventsReceiveTheRow() {
        List<String> got = new ArrayList<>();
        AdapTableFE left = new AdapTableFE();
        left.getFactory().addLeftClickEvnt(row -> got.add("left " + row.getKey()));
        left.getFactory().addRightClickEvnt(row -> got.add("right " + row.getKey()));
        left.setRows(rows(2));
        left.showAll();
        mouse(left.getRow(1), MOUSE_CLICKED, BUTTON1);
        // The same left click with Shift held is expected to fire nothing, as the final list holds
        // only one left entry.
        mouse(left.getRow(1), MOUSE_CLICKED, BUTTON1, InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
        // A right click on row 0 fires only the right event.
        mouse(left.getRow(0), MOUSE_CLICKED, BUTTON3);

        AdapTableFE general = new AdapTableFE();
        general.getFactory().addGralClickEvnt(row -> got.add("general " + row.getKey()));
        general.setRows(rows(2));
        general.showAll();
        // The general event fires on a press, here with the right button, and receives the row's
        // key.
        mouse(general.getRow(0), MOUSE_PRESSED, BUTTON3);
        // Keys match row positions: getRow(1) reports 1 and getRow(0) reports 0.
        assertEquals(List.of("left 1", "right 0", "general 0"), got);
    }

    @Test
    void selectionTogglesRemembersColourAndAgreesWithSelectedIndex() {
        List<String> got = new ArrayList<>();
        AdapTableFE table = new AdapTableFE();
        // The first callback runs when a row becomes selected, the second when it is deselected.
        table.getFactory().addGralClickSelectionEvnt(row -> got.add("select " + row.getKey()),
                row -> got.add("deselect " + row.getKey()));
        table.addRememberSelectedRows(Color.orange);
        table.setRows(rows(3));
        table.showAll();
        TableRow row = table.getRow(0);
        // A press selects row 0 and paints it the remembered orange; a second press deselects it
        // and restores white.
        mouse(row, MOUSE_PRESSED, BUTTON1);
        assertEquals(Color.orange, row.getBackground());
        mouse(row, MOUSE_PRESSED, BUTTON1);
        assertEquals(Color.white, row.getBackground());
        assertEquals(List.of("select 0", "deselect 0"), got);

        // Selecting by index makes row 2 the only entry of getSelectedRow.
        table.setSelectedIndex(new ArrayList<>(List.of(2)));
        assertEquals(List.of(table.getRow(2)), table.getSelectedRow());
        // Cell index 1 is the second cell, so row 2 goes from "5 6" to "5 z".
        table.getRow(2).setCellValue(1, "z");
        assertEquals("5 z", texts(table.getRow(2)));
    }

    @Test
    void iluminateOnOverColoursTheHoveredRow() {
        AdapTableFE table = new AdapTableFE();
        table.getFactory().addRowStyle(RowsStyles.iluminateOnOver(Color.yellow));
        table.setRows(rows(1));
        table.showAll();
        TableRow row = table.getRow(0);
        // The colour is asserted straight after each event without waitFor, so the change must
        // happen at once.
        mouse(row, MOUSE_ENTERED, 0);
        assertEquals(Color.yellow, row.getBackground());
        mouse(row, MOUSE_EXITED, 0);
        assertEquals(Color.white, row.getBackground());
    }

    @Test
    void buttonGeneratorSizesButtonAndFiller() {
        BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB);
        ButtonGenerator generator = new ButtonGenerator(image);
        // BufferedImage keeps Object equality, so the icon must wrap the very same image object.
        assertEquals(image, ((ImageIcon) generator.generateButton().getIcon()).getImage());
        JLabel filler = generator.generateFiller();
        // The filler's preferred size is expected to be 50 wide and 20 high.
        assertEquals(50, filler.getPreferredSize().width);
        assertEquals(20, filler.getPreferredSize().height);
    }

    @Test
    void rowsShowWithoutTitles() {
        AdapTableFE plain = new AdapTableFE();
        plain.setRows(rows(2));
        plain.showAll();
        assertEquals(List.of("1 2", "3 4"), shownRows(plain));

        AdapTableFE lateralFirst = new AdapTableFE();
        // Lateral titles without column titles still lead each row.
        lateralFirst.setLateralTitles(list("x", "y"));
        lateralFirst.setRows(rows(2));
        lateralFirst.showAll();
        assertEquals(List.of("x 1 2", "y 3 4"), shownRows(lateralFirst));
    }

    @Test
    void everyShowAllShowsAllRows() {
        AdapTableFE table = table(list("A", "B"), null, rows(2));
        // A second showAll with no change must not repeat the rows.
        table.showAll();
        assertEquals(List.of("1 2", "3 4"), shownRows(table));
        table.setRows(rows(3));
        // After setRows with three rows, showAll shows exactly the new three.
        table.showAll();
        assertEquals(List.of("1 2", "3 4", "5 6"), shownRows(table));
    }

    @Test
    void lateralTitlesShowOnceAndCallerRowsStayAsGiven() {
        ArrayList<ArrayList<String>> given = rows(2);
        AdapTableFE table = table(list("A", "B"), list("x", "y"), given);
        // Changing titles after showAll leaves the shown data rows as they were.
        table.setTitles(list("C", "D"));
        assertEquals(List.of("x 1 2", "y 3 4"), shownRows(table));
        // The caller's first row still holds only its two values, so lateral titles are not
        // written into the given lists.
        assertEquals(list("1", "2"), given.get(0));
        table.setRows(rows(1));
        // setRows alone, without another showAll, already updates the shown rows and keeps the
        // first lateral title.
        assertEquals(List.of("x 1 2"), shownRows(table));
    }

    /** Shows the table built on the event thread in a 400 by 300 window, then runs the check there. */
    private static void inFrame(Supplier<AdapTableFE> build, Consumer<AdapTableFE> check) throws Exception {
        JFrame frame = new JFrame();
        // A one-element array carries the table from the first event-thread job into the second,
        // since lambdas may only capture effectively final locals.
        AdapTableFE[] table = new AdapTableFE[1];
        try {
            onEdt(() -> {
                table[0] = build.get();
                frame.add(table[0]);
                frame.setSize(400, 300);
                frame.setVisible(true);
                // validate lays out the frame so rows and scroll bars have real sizes before the
                // check runs.
                frame.validate();
            });
            // This second job starts only after the first has finished, with the table on screen.
            onEdt(() -> check.accept(table[0]));
        } finally {
            // The frame is disposed even when the build or the check throws.
            frame.dispose();
        }
    }

    @Test
    void manyRowsScroll() throws Exception {
        // Sixty rows of 30 pixels need 1800 pixels, far more than the 300-high window, so the
        // vertical scroll bar must be showing.
        inFrame(() -> table(list("A", "B"), null, rows(60)), table -> {
            JScrollPane scroll = find(table, JScrollPane.class).get(0);
            assertTrue(scroll.isShowing() && scroll.getVerticalScrollBar().isVisible());
        });
    }

    @Test
    void rowsTakeTheSetHeight() throws Exception {
        // Without setRowsheight, a row is expected to be 30 pixels high.
        inFrame(() -> table(list("A", "B"), null, rows(1)), table -> assertEquals(30, table.getRow(0).getHeight()));
        inFrame(() -> {
            AdapTableFE table = new AdapTableFE();
            // The height is set before titles, rows and showAll.
            table.setRowsheight(45);
            table.setTitles(list("A", "B"));
            table.setRows(rows(1));
            table.showAll();
            return table;
        }, table -> assertEquals(45, table.getRow(0).getHeight()));
    }
}
