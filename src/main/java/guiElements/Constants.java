package guiElements;

import java.awt.Insets;

/**
 * Layout values shared by the windows' forms.
 */
public class Constants {

    /**
     * Insets of a window's middle-panel row, the same 5 on each side as its other rows.
     */
    public static final Insets DEFAULT_INSETS = new Insets(5, 5, 5, 5);
}
