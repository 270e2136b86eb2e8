/*
 * Callback that receives a selected index and acts on it.
 */
package Tables;

public interface RowInfoGetter {
	public void manageData(int selectedIndex);
}
