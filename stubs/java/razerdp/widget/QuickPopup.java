// A plain stand-in for BasePopup's QuickPopup: the code names the type and never makes one.
package razerdp.widget;

public class QuickPopup {
}
