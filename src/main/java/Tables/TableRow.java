/*
 * Renders one row of strings as labels laid out left to right in a GridBagLayout, with each column
 * sized from a shared width array. It also keeps a selection flag: triggerSelection toggles the
 * flag and fires the matching handler list, which the factory passes in.
 */
package Tables;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class TableRow extends JPanel {
	private ArrayList<JLabel> dataLabels;
	private ArrayList<String> data;
	private JPanel cellsContainer;
	/**
	 * Shared with every row of the same grid; it must have an entry for each value in the row.
	 */
	private int[] columnSizes;
	public int key;
	private GridBagConstraints columnConstraints;
	public ArrayList<AdapTableFE.rowSelectionEvnt> selectionEvnts = new ArrayList<>();
	public ArrayList<AdapTableFE.rowSelectionEvnt> deSelectionEvnts = new ArrayList<>();
	public boolean isSelected;

	public TableRow(int key, ArrayList<String> data, int[] columnSizes) {
		this(data, columnSizes);
		this.key = key;
	}

	public TableRow(ArrayList<String> data, int[] columnSizes) {
		this.columnSizes = columnSizes;
		// The values are copied, so later changes to the caller's list do not change the row.
		this.data = new ArrayList<String>(data);
		dataLabels =  new ArrayList<JLabel>();
		initCons();
		setLayout(new GridLayout());
		buildRowStructure();
		deployCells();
	}

	public void setSelectionEvnts(ArrayList<AdapTableFE.rowSelectionEvnt> selectionEvnts) {
		this.selectionEvnts = selectionEvnts;
	}

	public void setDeSelectionEvnts(ArrayList<AdapTableFE.rowSelectionEvnt> deSelectionEvnts) {
		this.deSelectionEvnts = deSelectionEvnts;
	}

	public ArrayList<JLabel> getDataLabels() {
		return dataLabels;
	}

	public JLabel getCell(int index) {
		return dataLabels.get(index);
	}
	private void buildRowStructure() {
		cellsContainer =  new JPanel(new GridBagLayout());
		cellsContainer.setOpaque(false);
		add(cellsContainer);
	}

	private void deployCells() {
		for(String dat : data) {
			JLabel dataContainer = new JLabel(dat);
			dataLabels.add(dataContainer);
			addCell(dataContainer);
		}
	}


	private void initCons() {
		columnConstraints = new GridBagConstraints();
		columnConstraints.weightx = 1;
		columnConstraints.gridx = 0;
		columnConstraints.fill = GridBagConstraints.HORIZONTAL;
	}

	public int getKey() {
		return key;
	}

	/**			LIST SELECTION METHODS		**/
	public void triggerSelection() {
		// select and unSelect do not check the current state, so calling either directly fires its
		// handlers again.
		if(isSelected) unSelect();
		else select();
	}

	public void select() {
		isSelected = true;
		triggerEventType(this, selectionEvnts);
	}

	public void unSelect() {
		isSelected = false;
		triggerEventType(this, deSelectionEvnts);
	}

	protected void triggerEventType(TableRow current, ArrayList<AdapTableFE.rowSelectionEvnt> list){
		for(AdapTableFE.rowSelectionEvnt e: list)
		{
			e.whenSelect(current);
		}

	}
	
	/**			MODEL METHODS		**/
	public void setFuente(Font font) {
		// Only labels still in dataLabels are changed, so a cell removed from that list keeps its
		// own font.
		for (JLabel label : dataLabels) {
			label.setFont(font);
		}
	}
	public void setCellValue(int i, String text) {
		// Visibility is toggled around the text change, which makes Swing revalidate and repaint
		// the row.
		setVisible(false);
		dataLabels.get(i).setText(text);
		setVisible(true);
	}
	public void setTextColor(Color color) {
		for (JLabel label : dataLabels) {
			label.setForeground(color);
		}
	}

	private boolean isRow() {
		return key > -1;
	}

	private void addCell(JLabel label) {
		// The width comes from the column at the current gridx; a 40-pixel column gives a
		// preferred size of 60 by 30.
		int columnWidth = columnSizes[columnConstraints.gridx];
		label.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
		label.setPreferredSize(new Dimension((int)(columnWidth * 1.5),30));
		cellsContainer.add(label, columnConstraints);
		// Advances gridx so the next label lands in the next column.
		columnConstraints.gridx++;
	}

}
