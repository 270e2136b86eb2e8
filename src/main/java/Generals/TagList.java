/*
 * A row of removable tags, each showing "title: value" next to an X button. Titles and values live
 * in two parallel lists kept aligned by index. addTags stores each entry, replacing one with the
 * same title, then rebuilds the row with showTags and calls whenChanges. Pressing X calls
 * whenRemovesTag with the title, removes the tag, calls whenChanges and rebuilds the row. The
 * style fields are read while each tag is built, so they must be set before showTags runs.
 */
package Generals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TagList extends JPanel {

    /**
     * This counts the tags built in the current showTags pass. Each X button captures the count as
     * its index into tagsTitles.
     */
    private int tagPointer = 0;
    private ArrayList<String> tagsData;
    private ArrayList<String> tagsTitles;
    public Color tagBackground;
    public Font tagFont;
    /**
     * The order is top, left, bottom, right, as BorderFactory expects.
     */
    public int[] tagMargin = {0, 0, 0, 0};
    public int[] tagPadding = {0, 0, 0, 0};
    public Color tagForeground;
    public Color DestroyButtonForeground;

    public TagList() {
        tagsData = new ArrayList<>();
        tagsTitles = new ArrayList<>();
        setLayout(new GridBagLayout());
    }

    public void showTags() {
        setVisible(false);
        removeAll();
        // Resetting the count makes the captured indices match list positions 0 to n-1.
        tagPointer = 0;

        for (int i = 0; i < tagsData.size(); i++) {
            JPanel newTagText = createTag(tagsTitles.get(i) + ": " + tagsData.get(i));
            this.add(newTagText);
        }

        // Empty labels fill columns 0 to n-1, and a last label with weightx 1 takes the spare
        // width. This keeps the tags packed at the left. With three tags, the filler goes in
        // column 3.
        for (int i = 0; i < tagsTitles.size(); i++) {

            GridBagConstraints newTagPosition = new GridBagConstraints();
            newTagPosition.gridx = i;
            newTagPosition.gridwidth = 1;
            newTagPosition.anchor = GridBagConstraints.WEST;
            this.add(new JLabel(), newTagPosition);

        }
        GridBagConstraints fillerPosition = new GridBagConstraints();
        fillerPosition.gridx = tagsTitles.size();
        fillerPosition.gridwidth = 1;
        fillerPosition.weightx = 1;
        fillerPosition.anchor = GridBagConstraints.WEST;
        this.add(new JLabel(), fillerPosition);

        setVisible(true);
    }

    private boolean alredyExist(String title) {
        return tagsTitles.contains(title);
    }

    private JPanel createTag(String name) {
        JPanel tagsMargin = new JPanel(new GridLayout());
        JPanel tag = new JPanel(new BorderLayout());
        tagsMargin.add(tag);
        BtnFE destroyTagButton = new BtnFE("X ");
        destroyTagButton.setOpaque(false);
        destroyTagButton.addMouseListener(new MouseAdapter() {
        });
        JLabel tagName = new JLabel(name);
        tag.setBorder(BorderFactory.createEmptyBorder());
        // The margin is painted in the list's own background colour, so it reads as empty space
        // around the tag.
        tagsMargin.setBorder(BorderFactory.createMatteBorder(tagMargin[0], tagMargin[1], tagMargin[2], tagMargin[3], this.getBackground()));
        tag.setBorder(BorderFactory.createEmptyBorder(tagPadding[0], tagPadding[1], tagPadding[2], tagPadding[3]));
        tag.setBackground(tagBackground);
        tagName.setFont(tagFont);
        destroyTagButton.setFuente(new Font("Arial", Font.BOLD, 13));
        destroyTagButton.setTextColor(this.DestroyButtonForeground);
        tagName.setForeground(tagForeground);
        tag.add(destroyTagButton, BorderLayout.WEST);
        tag.add(tagName, BorderLayout.CENTER);
        destroyTagButton.addMouseListener(new MouseAdapter() {
            // The index is fixed when the tag is built, so it points at this tag's title in
            // tagsTitles.
            int key = tagPointer;

            @Override
            public void mousePressed(MouseEvent e) {
                // The hook receives the title before removal, so the title can still be looked up.
                whenRemovesTag(tagsTitles.get(key));
                removeTag(tagsTitles.get(key));
                whenChanges();
                showTags();
            }
        });
        tagPointer++;
        return tagsMargin;
    }

    public void removeTag(String tagTitle) {
        setVisible(false);
        remove(tagsTitles.indexOf(tagTitle) + 1);
        // The value must be removed first, because once the title is gone indexOf returns -1.
        tagsData.remove(tagsTitles.indexOf(tagTitle));
        tagsTitles.remove(tagTitle);
        setVisible(true);
        showTags();
    }

    public void removeAllTags() {
        setVisible(false);
        removeAll();
        tagsData = new ArrayList<>();
        tagsTitles = new ArrayList<>();
        setVisible(true);
    }

    private void addTag(String tagTitle, String value) {
        // A repeated title drops the old entry and appends the new one. An updated tag therefore
        // moves to the end of the row.
        if (this.alredyExist(tagTitle)) {
            removeTag(tagTitle);
        }
        tagsData.add(value);
        tagsTitles.add(tagTitle);
    }

    public void addTags(Map<String, String> data) {
        // Tags follow the map's iteration order, which a HashMap does not define.
        for (Map.Entry<String, String> thisData : data.entrySet()) {
            this.addTag(thisData.getKey(), thisData.getValue());
        }
        this.showTags();
        whenChanges();
    }

    /**
     * This returns the stored list itself and not a copy, so changes made by the caller alter the
     * held values. It contains only values, without titles.
     */
    public ArrayList getTagsData() {
        return tagsData;
    }

    public void setTagBackground(Color color) {
        this.tagBackground = color;
    }

    public void setTagFont(Font font) {
        this.tagFont = font;
    }

    public void setTagMargin(int north, int left, int south, int right) {
        this.tagMargin = new int[]{north, left, south, right};
    }

    public void setTagPadding(int north, int left, int south, int right) {
        this.tagPadding = new int[]{north, left, south, right};
    }

    public void setTagForeground(Color color) {
        this.tagForeground = color;
    }

    public void setDestroyButtonForeground(Color color) {
        this.DestroyButtonForeground = color;
    }

    public void whenRemovesTag(String type) {
    }

    public void whenChanges() {
    }

}
