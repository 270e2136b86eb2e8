/*
 * Shows a scrollable table whose title row and data rows are built by a RowsFactory. The data
 * setters hand their lists to the factory, which rebuilds its grid of cells. showAll clears both
 * panels, puts the title row on top, takes each data row from the factory in order and ends with a
 * stretching filler. The panel starts hidden and appears only after showAll, which each setter
 * calls again once the table is visible. The rows list is created in showAll, so row lookups and
 * selection need it to have run.
 */
package Tables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicScrollBarUI;

@SuppressWarnings("serial")
public class AdapTableFE  extends JPanel{
	private JPanel filasContainer;
	private JPanel colsContainer;
	private ArrayList<TableRow> rows;
	private GridBagConstraints rowCons;
	/**
	 * Preferred height that addRow gives each data row; a change takes effect at the next showAll.
	 */
	public int rowsHeight = 30;
	private RowsFactory factory = new RowsFactory();
	public Color selectionColor;

	public AdapTableFE() {
		buildTable();
		setVisible(false);
	}
	
	public RowsFactory getFactory() {
		return factory;
	}
	
	public void setRowsheight(int height ) {
		rowsHeight = height;
	}
	
	public ArrayList<TableRow> getRows() {
		return rows;
	}
	
	private void buildTable() {
		filasContainer = new JPanel(new GridBagLayout());
		filasContainer.setOpaque(false);
		JPanel tablaContainer = new JPanel(new BorderLayout());
		tablaContainer.add(filasContainer, BorderLayout.CENTER);
		tablaContainer.setOpaque(false);

		JScrollPane scrollView = new JScrollPane();
		scrollView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		scrollView.setViewportView(tablaContainer);
		scrollView.setOpaque(false);
		scrollView.getVerticalScrollBar().setUI(new BasicScrollBarUI() {
			@Override
			protected void configureScrollBarColors() {
				thumbColor = new Color(200, 200, 200);
			}
		});
		
		colsContainer = new JPanel(new GridLayout(1, 1));
		colsContainer.setOpaque(false);

		tablaContainer.add(colsContainer, BorderLayout.NORTH);
		setLayout(new GridLayout(1, 1));
		setOpaque(false);
		add(scrollView);
	}
	
	public void setTitles(ArrayList<String> titles) {
		factory.setTitles(titles);
		if(isVisible())
			showAll();
	}
	
	public void setLateralTitles(ArrayList<String> titles) {
		factory.setLateralTitles(titles);
		if(isVisible())
			showAll();
	}
	
	public void setRows(ArrayList<ArrayList<String>> rows) {
		factory.setRows(rows);
		if(isVisible())
			showAll();
	}
	
	public void showAll() {
		setVisible(false);
		resetTable();
		if(factory.hasTitles()) {
			colsContainer.add(factory.getTitleRow());
		}
		deployRows();
		setVisible(true);
	}
	
	private void resetTable() {
		filasContainer.removeAll();
		colsContainer.removeAll();
		rows = new ArrayList<TableRow>();
		initCons();
	}
	
	private void deployRows() {
			// Rewinds the factory's row counter, which getRow uses as both the row key and the
			// data index.
			factory.restartRows();
			while(factory.hasNextRow()) {
				addRow(factory.getRow());
			}
			addFiller();
	}
	
	/**
	 * Indices count data rows from zero, matching each row's key; select fires the selection
	 * handlers even when a row is already selected.
	 */
	public void setSelectedIndex(ArrayList<Integer> selected) {
		for (int i : selected) {
			rows.get(i).select();
		}
	}
	
	public void setSelectionColor(Color selectionColor) {
		this.selectionColor = selectionColor;
	}
	
	public void addRememberSelectedRows(Color color) {
		setSelectionColor(color);
		// One-element array shared by both handlers: the background of the first row selected is
		// recorded once and restored on every deselection.
		final Color[] originalColor = {null};
		// Handlers are attached only while rows are being built, so existing rows react only after
		// the next showAll; any mouse press toggles selection.
		factory.addGralClickSelectionEvnt(new rowSelectionEvnt() {
			@Override
			public void whenSelect(TableRow row) {
				if(originalColor[0] == null)
					originalColor[0] = row.getBackground();
				// The field is read when the event fires, so a later setSelectionColor changes the
				// colour of later selections.
				row.setBackground(selectionColor);
			}
		},new rowSelectionEvnt() {
			@Override
			public void whenSelect(TableRow row) {
				row.setBackground(originalColor[0]);
			}
		});
	}
	
	public ArrayList<TableRow> getSelectedRow() {
		ArrayList<TableRow> selectedRows = new ArrayList<>();
		for (TableRow currentRow : rows) {
			if(currentRow.isSelected) {
				selectedRows.add(currentRow);
			}
		}
		return selectedRows;
	}
	
	private void addRow(TableRow newRow) {
		// Keeps the row's own preferred width and overrides only its height.
		newRow.setPreferredSize(new Dimension(newRow.getPreferredSize().width, rowsHeight));
		filasContainer.add(newRow, rowCons);
		rows.add(newRow);
		// Moves the constraints down one grid row so the next row stacks below this one.
		rowCons.gridy++;
	}
	
	private void addFiller() {
		// The filler takes all spare vertical space, which keeps the rows packed at the top of the
		// view.
		rowCons.weighty = 1;
		filasContainer.add(new JLabel(), rowCons);
	}
	
	private void initCons() {
		rowCons = new GridBagConstraints();
		rowCons.gridy = 0;
		// Full horizontal weight and fill stretch every row to the width of the panel.
		rowCons.weightx = 1;
		rowCons.fill = GridBagConstraints.HORIZONTAL;
	}
	
	public interface rowSelectionEvnt {
		public void whenSelect(TableRow row);
	}
	
	public TableRow getRow(int index) {
		return rows.get(index);
	}
}
