/*
 * Declares nothing of its own; only renames ExpressAdRenderer for bottom navigation.
 */
package app.bottomnav;

import navigation.ExpressAdRenderer;

public interface BottomNavigationRenderer extends ExpressAdRenderer{
}
