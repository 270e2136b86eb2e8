/*
 * Turns caller data into TableRow panels. Each setter rebuilds a grid of strings: copied data rows
 * padded to a common width, lateral titles inserted as a first column, and the title row placed at
 * index 0. Column widths are then measured from that grid. Callers rewind with restartRows and
 * call getRow while hasNextRow holds, and each row gets the registered styles and mouse handlers.
 * The rebuild and the iteration share keyCount, so calling any setter restarts the iteration.
 */
package Tables;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class RowsFactory {	
	/**
	 * Measured pixel width of each column, shared by every row built from the current grid.
	 */
	private int[] columnSizes;
	private int keyCount;
	
	private ArrayList<ArrayList<String>> rowsData;
	private ArrayList<String> lateralTitles;
	private ArrayList<String> titles;

	private ArrayList<StyleCellModel> lateralTitlesStyle;
	private ArrayList<StyleRowModel> titleStyles;
	private ArrayList<StyleRowModel> rowStyles;
	private ArrayList<AdapTableFE.rowSelectionEvnt> rightClickEvnt;
	private ArrayList<AdapTableFE.rowSelectionEvnt> clickEvnt;

	public ArrayList<AdapTableFE.rowSelectionEvnt> selectionEvnts = new ArrayList<>();
	public ArrayList<AdapTableFE.rowSelectionEvnt> deSelectionEvnts = new ArrayList<>();
	/**
	 * Padded grid of cell strings, with the title row first when titles are set; each setter
	 * rebuilds it.
	 */
	private ArrayList<ArrayList<String>> simulatedTable;

	/**
	 * One flag for clicks and one for selection, each set by the last add call for its kind; true
	 * means a single left click only, false means any mouse press.
	 */
	boolean isLeftSelecteable, isLeftClickeable;
	
	public RowsFactory() {
		this.rightClickEvnt = new ArrayList<>();
		this.clickEvnt = new ArrayList<>();
		this.rowsData = new ArrayList<>();
		initEvents();
	}
	
	public void addRowStyle(StyleRowModel mod) {
		rowStyles.add(mod);
	}
	
	private void initEvents() {
		lateralTitlesStyle = new ArrayList<StyleCellModel>();
		titleStyles = new ArrayList<StyleRowModel>();
		rowStyles = new ArrayList<StyleRowModel>();
		addRowStyle(rowsDefaultStyle());
		addTitleStyle(titleDefaultStyle());
	}

	private StyleRowModel rowsDefaultStyle() {
		return new StyleRowModel() {
			@Override
			public TableRow setStyleModel(TableRow row) {
				row.setFuente(new Font("Arial", Font.PLAIN, 18));
				row.setTextColor(new Color(120, 120, 120));
				row.setBackground(Color.white);
				row.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(240, 240, 240)));
				return row;
			}
		};
	}
	
	private StyleRowModel titleDefaultStyle() {
		return new StyleRowModel() {
			@Override
			public TableRow setStyleModel(TableRow row) {
				row.setFuente(new Font("Arial", Font.BOLD, 18));
				row.setTextColor(new Color(50, 50, 50));
				return row;
			}
		};
	}
	
	/**
	 * Width of the widest row in the grid, counting any lateral and title cells already inserted.
	 */
	private int getColumnCount() {
		int largerRow = 0;
		for(ArrayList<String> row : simulatedTable) {
			if(row.size() > largerRow)
				largerRow = row.size();
		}
		
		return largerRow;
	}

	/**
	 * Also counts the raw titles, so a titles list wider than the data widens every row.
	 */
	private int getColumnTitleCount() {
		int largerRow = getColumnCount();
		if(hasTitles() && largerRow < titles.size()) {
			largerRow = titles.size();
		}
		
		return largerRow;
	}

	private int getRowCount() {
		return rowsData.size();
	}

	/**
	 * Call only while hasNextRow is true; keyCount doubles as the row's key and the index of its
	 * data row.
	 */
	public TableRow getRow() {
		TableRow newRow;
		newRow = new TableRow(keyCount, simulatedTable.get(firstRowIndex() + keyCount), columnSizes);
		if(lateralTitles!= null) {
			// The lateral cell gets only the lateral styles. Its label is removed from the list
			// that the row styles loop over, so those styles skip it, and getCell indices then
			// start at the first data cell.
			addLateralStyles(newRow.getCell(0));
			newRow.getDataLabels().remove(0);
		}
		// Styles run in the order they were registered, so any style added after the default
		// overrides it.
		addRowSyles(newRow);
		checkClickEvents(newRow);
		checkSelectionEvents(newRow);
		checkRightClickEvent(newRow);
		keyCount++;
		return newRow;
	}

	private void addRowSyles(TableRow row) {
		for (StyleRowModel mod : rowStyles) {
			mod.setStyleModel(row);
		}
	}
	
	private void addLateralStyles(JLabel label) {
		for (StyleCellModel model : lateralTitlesStyle) {
			model.setCellStyle(label);
		}
	}

	public TableRow getTitleRow() {
		// Valid only when titles are set, because row 0 is the title row only then; the title row
		// keeps key 0.
		TableRow newRow = new TableRow(simulatedTable.get(0), columnSizes);
		addTitleStyles(newRow);
		checkRightClickEvent(newRow);
		return newRow;
	}

	private void addTitleStyles(TableRow row) {
		for (StyleRowModel style : titleStyles) {
			style.setStyleModel(row);
		}
	}

	private void checkClickEvents(TableRow thisRow) {
		if(!clickEvnt.isEmpty()) {
			if(isLeftClickeable)
				thisRow.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						// The modifiers must equal the left-button mask exactly, so a click made
						// while a modifier key is held does not match.
						if(e.getModifiers() == InputEvent.BUTTON1_MASK && e.getClickCount() == 1) {
							triggerEventType(thisRow, clickEvnt);
						}
					}
				});
			else
				thisRow.addMouseListener(new MouseAdapter() {
					// Fires on a press of any mouse button.
					public void mousePressed(MouseEvent e) {
						triggerEventType(thisRow, clickEvnt);
					}
				});
		
			thisRow.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}

	private void checkSelectionEvents(TableRow thisRow) {
		if(!selectionEvnts.isEmpty()) {
			if(isLeftSelecteable)
				thisRow.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						if(e.getModifiers() == InputEvent.BUTTON1_MASK && e.getClickCount() == 1) {
							thisRow.triggerSelection();
						}
					}
				});
			else
				thisRow.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						thisRow.triggerSelection();
					}
				});
		
			thisRow.setCursor(new Cursor(Cursor.HAND_CURSOR));
			// Each row gets the factory's own lists, so handlers added later also reach rows that
			// already listen.
			thisRow.setDeSelectionEvnts(deSelectionEvnts);
			thisRow.setSelectionEvnts(selectionEvnts);
		}
	}
	private void checkRightClickEvent(TableRow thisRow) {
		if (rightClickEvnt != null) {
			thisRow.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if (SwingUtilities.isRightMouseButton(e)) {
						triggerEventType(thisRow, rightClickEvnt);
					}
				}
			});
		}
	}

	protected void triggerEventType(TableRow current, ArrayList<AdapTableFE.rowSelectionEvnt> list) {
		for (AdapTableFE.rowSelectionEvnt e : list) {
			e.whenSelect(current);
		}
	}

	public void addTitleStyle(StyleRowModel style) {
		titleStyles.add(style);
	}
	
	private void addLaterals(ArrayList<String> lateralTitles) {
			// Loops over the grid rows, so any lateral titles beyond the row count are ignored.
			for (int i = 0; i < simulatedTable.size(); i++) {
				simulatedTable.get(i).add(0, lateralTitles.get(i));
			}
	}
	
	public void setLateralTitles(ArrayList<String> lateralTitles) {
		this.lateralTitles = lateralTitles;
		buildSimulatedTable();
	}
	
	public void setTitles(ArrayList<String> titles) {
		this.titles = titles;
		buildSimulatedTable();
	}

	public boolean hasNextRow() {
		return keyCount < rowsData.size();
	}

	void restartRows() {
		keyCount = 0;
	}

	/**
	 * The title row, when there is one, stands before the data rows in the simulated table.
	 */
	private int firstRowIndex() {
		return hasTitles() ? 1 : 0;
	}

	private void buildSimulatedTable() {
		// The order matters: rows are padded first, then the laterals add a column, and the titles
		// are padded last so they span that column too.
		keyCount = 0;
		simulatedTable = new ArrayList<>();
		depRows();
		deployLateral();
		depTitles();
		determinateColsSize();
	}

	private void fillRows() {
		int size = getColumnTitleCount();
		for(ArrayList<String> data : simulatedTable) {
			// Pads at the end: rows [a,b] and [c] with three titles become [a,b,""] and [c,"",""].
			int dif = size - data.size();
			if(dif > 0)
				for (int i = 0; i < dif; i++) {
					data.add("");
				}
		}
		
	}

	private void depRows() {
		if(rowsData != null) {
			// Each row is copied, so padding and lateral insertion leave the caller's rows as given.
			for(ArrayList<String> row : rowsData)
				simulatedTable.add(new ArrayList<>(row));
			fillRows();
		}
		else {
			return;
		}
	}

	private void deployLateral() {
		if(lateralTitles != null) {
			ArrayList<String> auxLateral = new ArrayList<>(lateralTitles);
			if(hasSimulated()) {
				// Pads at the front up to the data row count: three rows with laterals [p,q] get
				// "", p, q, so the laterals line up with the last rows.
				addEmptySpaces(auxLateral, getRowCount());
				addLaterals(auxLateral);
			}
			else
				createSimulatedRow();
		}
	}

	private void depTitles() {
		if(hasTitles()) {
			ArrayList<String> auxTitles = new ArrayList<>(titles);
			if(lateralTitles != null) {
				// Blank corner cell above the lateral column.
				auxTitles.add(0, "");
			}
			// Padding at the front lines a short title list up with the rightmost columns: titles
			// [y] over two columns become ["", y].
			addEmptySpaces(auxTitles, getColumnTitleCount());
			simulatedTable.add(0,auxTitles);
		}
	}

	public ArrayList<ArrayList<String>> getRowsData() {
		// Copies only the outer list; the inner rows are still the ones stored.
		return new ArrayList<>(rowsData);
	}

	private boolean hasSimulated() {
		return !simulatedTable.isEmpty();
	}

	/**
	 * With no data rows, each lateral title becomes a one-cell row of its own.
	 */
	private void createSimulatedRow() {
		ArrayList<ArrayList<String>> simulated = new ArrayList<>();
		for(String title : lateralTitles) {
			ArrayList<String> lateralRow = new ArrayList<>();
			lateralRow.add(title);
			simulated.add(lateralRow);
		}
		simulatedTable = simulated;
	}

	public void setRows(ArrayList<ArrayList<String>> rows) {
		rowsData = new ArrayList<>(rows);
		buildSimulatedTable();
	}

	public ArrayList<ArrayList<String>> getSimulatedTable() {
		return simulatedTable;
	}

	private void addEmptySpaces(ArrayList<String> row, int length) {
		int difference;
		if(length > row.size()) {
			difference = length - row.size();
			for(int i = 0; i < difference; i++) {
				row.add(0,"");
			}
		}
	}
	
	public  void addLateralStyle(StyleCellModel model) {
		lateralTitlesStyle.add(model);
	}

	private void determinateColsSize() {
		// Widths come only from the data rows when there are any; the raw titles are measured only
		// when there is no data.
		columnSizes = new int[getColumnCount()];
		ArrayList<ArrayList<String>> data;
		if(!rowsData.isEmpty())
			data = new ArrayList<>(simulatedTable.subList(firstRowIndex(), simulatedTable.size()));
		else if (hasTitles() && !titles.isEmpty()){
			data = new ArrayList<>();
			data.add(titles);
		}
		else {
			data = new ArrayList<>();
			// With neither data nor titles, one empty row is measured, which leaves every width at
			// zero.
			data.add(new ArrayList<>());
		}
			
		for(ArrayList<String> fila : data) {
			writeBiggerWidths(fila);
	}
	}

	private void writeBiggerWidths(ArrayList<String> fila) {
		int labelWidth;
		int filaSize = fila.size();
		for(int i = 0; i < filaSize; i++) {
			labelWidth =  getWidth(fila.get(i));
			if(columnSizes[i] < labelWidth)
				columnSizes[i] = labelWidth;
		}
	}

	private int getWidth(String word) {
		// The width is the preferred width of a default label holding the text.
		JLabel auxLabel = new JLabel(word);
		return (int) auxLabel.getPreferredSize().getWidth();
	}
	
	public boolean hasTitles() {
		 // An empty titles list still counts as titles and produces a title row.
		 return titles != null;
	}
	
	public void addRightClickEvnt(AdapTableFE.rowSelectionEvnt e) {
		rightClickEvnt.add(e);
	}
	
	public void addLeftClickEvnt(AdapTableFE.rowSelectionEvnt selectionEvnt) {
		// Each add call resets the shared flag, so the last call decides how all click handlers
		// are triggered.
		isLeftClickeable = true;
		clickEvnt.add(selectionEvnt);
	}
	
	public void addGralClickEvnt(AdapTableFE.rowSelectionEvnt selectionEvnt) {
		isLeftClickeable = false;
		clickEvnt.add(selectionEvnt);
	}
	
	public void addLeftClickSelectionEvnt(AdapTableFE.rowSelectionEvnt selectionEvnt, AdapTableFE.rowSelectionEvnt deSelection) {
		isLeftSelecteable = true;
		addSelectionEvent(selectionEvnt, deSelection);
	}
	
	public void addGralClickSelectionEvnt(AdapTableFE.rowSelectionEvnt selectionEvnt, AdapTableFE.rowSelectionEvnt deSelection) {
		isLeftSelecteable = false;
		addSelectionEvent(selectionEvnt, deSelection);
	}
	
	private void addSelectionEvent(AdapTableFE.rowSelectionEvnt selectionEvnt,AdapTableFE.rowSelectionEvnt deSelection) {
		selectionEvnts.add(selectionEvnt);
		deSelectionEvnts.add(deSelection);
	}
	
}
