/*
 * Hook that styles a whole row and returns it.
 */
package Tables;

public interface StyleRowModel {
	public TableRow setStyleModel(TableRow row);
}
