package addon.details

import lansalin.ProductWithOptionsFragment
import app.productvariant.VariantSelector

/**
 * ViewModel to handle selecting a color option and a size option for an add-on.
 */

class AddonSelectionViewModel(targetAddon: ProductWithOptionsFragment?) :
    VariantSelector<ProductWithOptionsFragment, ProductWithOptionsFragment.Node1,
        ProductWithOptionsFragment.Node>() {

    companion object {
        fun create(): AddonSelectionViewModel {
            // Starts with no add-on, so nothing is selected until an item is set.
            return AddonSelectionViewModel(null)
        }
    }

    val currentItem: ProductWithOptionsFragment? get() = selectedItem

    // Starts with the given add-on selected, if there is one.
    init {
        if (targetAddon != null) {
            setCurrentItem(targetAddon)
        }
    }

    /**
     * Refreshes the list selection for the selected colors and sizes after the selected item
     * changes.
     */
    private fun refreshSelection() {
        // indexOfFirst gives -1 when no option matches or when there is no current item.
        colorPosition.value = getColors().indexOfFirst { it.id == currentItem?.id }
        sizePosition.value = getSizes().indexOfFirst { it.id == currentItem?.id }
    }

    /**
     * Updates the color and size options from the current item.
     */
    override fun onSelectionChanged() = updateOptions()

    fun updateOptions() {
        // Update the lists of options.
        setColors(currentItem?.colors ?: listOf())
        // With no current item both lists become empty.
        setSizes(currentItem?.sizes ?: listOf())

        refreshSelection()
    }

    /**
     * Adds the item to the items map and selects it.
     */
    fun setCurrentItem(currentItem: ProductWithOptionsFragment) {
        // Registers the item by id before selecting it, so later color or size lookups can find
        // it.
        itemsByKey[currentItem.id] = currentItem
        applySelection(currentItem)
    }

    /**
     * Updates the item that is currently selected by looking up its ID.
     * [currentItem] will return the object that was implied by this [color] if it is valid.
     * This method returns true if the [color] was valid and in the list.
     */

    fun selectColor(color: ProductWithOptionsFragment.Node1): Boolean {
        // A color's id is looked up among the stored item ids; when it isn't found, the selection
        // stays unchanged and false is returned.
        if (color.id in itemsByKey) {
            applySelection(itemsByKey[color.id])
            return true
        }
        return false
    }

    /**
     * Updates the item that is currently selected by looking up its ID.
     */
    fun selectItem(itemToSelect: ProductWithOptionsFragment) {
        // Add the item to the items map if it is not there yet.
        if (itemToSelect.id !in itemsByKey) {
            // An item with an id that is already stored is not replaced, so the stored object is
            // selected rather than the argument.
            itemsByKey[itemToSelect.id] = itemToSelect
        }
        applySelection(itemsByKey[itemToSelect.id])
    }

    /**
     * Updates the item that is currently selected by looking up its ID.
     * [currentItem] will return the object that was implied by this [size] if it is valid.
     * This method returns true if the [size] was valid and in the list.
     */
    fun selectSize(size: ProductWithOptionsFragment.Node): Boolean {
        if (size.id in itemsByKey) {
            applySelection(itemsByKey[size.id])
            return true
        }
        return false
    }

    /**
     * Sets the selected item.
     */
    fun applySelection(item: ProductWithOptionsFragment?) {
        if (item != null) setSelectedItem(item)
    }
}
