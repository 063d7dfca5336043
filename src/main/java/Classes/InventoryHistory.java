package Classes;

/**
 * update.barcode_Gen logs under this class's name.
 */
public class InventoryHistory {
}
