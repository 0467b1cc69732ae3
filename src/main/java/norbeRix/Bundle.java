/*
 * Looks up the window's action name, title and tooltip from this package's resource bundle by key;
 * the private constructor prevents instances.
 */
package norbeRix;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_NorbeRixAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_NorbeRixAction");
    }

    static String CTL_NorbeRixTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_NorbeRixTopComponent");
    }

    static String HINT_NorbeRixTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_NorbeRixTopComponent");
    }

    private Bundle() {
    }
}
