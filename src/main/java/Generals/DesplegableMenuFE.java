/*
 * A borderless pop-up window that lists BtnFE entries in one column. It appears at the mouse
 * pointer and closes when it loses focus or when an entry is pressed. Entries are collected by
 * addButton, and each showing rebuilds the layout from that list. When built with a target
 * component, pressing on that component opens the menu. Subclasses can restyle each new button by
 * overriding buttonsEditor.
 */
package Generals;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class DesplegableMenuFE extends JFrame {

    private boolean displayedToLeft;
    private ArrayList<BtnFE> buttons;

    public DesplegableMenuFE() {
        initializaClass();
    }

    public DesplegableMenuFE(JComponent objetive) {
        initializaClass();
        setObjetive(objetive);
    }

    public void setDisplayedToLeft() {
        this.displayedToLeft = true;
    }

    private void initializaClass() {
        this.setUndecorated(true);
        buttons = new ArrayList<>();
        displayedToLeft = false;
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(200, 200, 200)));

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowDeactivated(WindowEvent event) {
                // Losing activation, for example when the user clicks in another window, closes
                // the menu the way a pop-up would close.
                closeForm();
            }
        });
    }

    /**
     * The caller's action runs on the same press as the close listener added in createButton.
     */
    public void addButton(String text, MouseAdapter event) {
        BtnFE btn = createButton(text);
        btn.addMouseListener(event);
    }

    protected void closeForm() {
        this.setVisible(false);
        this.dispose();
    }

    public void showIt() {
        buildTable();
        Point loc = MouseInfo.getPointerInfo().getLocation();
        if (displayedToLeft) {
            // The menu's right edge is placed at the pointer. With the width of 200, a pointer at
            // x 500 puts the window at x 300.
            loc.x = loc.x - getWidth();
        }
        this.setLocation(loc);
        this.setVisible(true);
    }

    private void setObjetive(JComponent objetive) {
        objetive.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                showMenu();
            }
        });
    }

    public void showMenu() {
        buildTable();
        this.showIt();
    }

    private BtnFE createButton(String text) {
        BtnFE newButton = new BtnFE(text);
        newButton.setAlignmentWest();
        newButton.setPadding(10, 10, 10, 10);

        // The button the hook returns is the one that gets stored, so an override may return a
        // different button.
        newButton = buttonsEditor(newButton);

        buttons.add(newButton);
        newButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                closeForm();
            }
        });
        return newButton;
    }
    
    /**
     * Each entry gets 35 pixels of height, so four entries make a 200 by 140 window. Adding a
     * button that is already a child only moves it, so rebuilding does not duplicate entries.
     */
    private void buildTable(){
        this.setSize(200, buttons.size() * 35);
        setLayout(new GridLayout(buttons.size(), 1));
        for(BtnFE btn : buttons){
            add(btn);            
        }
    }

    public BtnFE buttonsEditor(BtnFE button) {
        return button;
    }

}
