// Replacement for ChipsLayoutManager (com.beloo.widget), not served here: only what the app calls.
package com.beloo.widget.chipslayoutmanager.gravity;

/**
 * Gives the android.view.Gravity of an item inside its row; its vertical part places the item
 * when the row is taller than it.
 */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
