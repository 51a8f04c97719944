/*
 * Declares nothing of its own; only renames MenuItemListener for bottom navigation.
 */
package app.bottomnav;

import navigation.MenuItemListener;

public interface BottomNavigationPresenter extends MenuItemListener {
}
