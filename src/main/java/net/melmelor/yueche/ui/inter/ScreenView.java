/*
 * Contract for a view that can be told to display its tips view.
 */
package net.melmelor.yueche.ui.inter;

public interface ScreenView {
    void showTipsView();
}
