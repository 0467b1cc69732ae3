/*
 * Banner that shows the connection state as a coloured label: light grey when not connected,
 * orange while waiting, and green once connected. The owning top component drives it from its own
 * setState, mapping each of its three states to one of these.
 */
package norbeRix;

import java.awt.Color;

import org.openide.util.NbBundle;

public class StatusP extends javax.swing.JPanel {
    
    public static enum State {
        NOT_CONNECTED,
        WAITING_FOR_CONNECTION,
        CONNECTED
    };

    /**
     * Null until the owner's constructor sets NOT_CONNECTED, so that first call is never skipped.
     */
    private State state;
    
    /**
     * Returns early for the current state; otherwise replaces the label's bundle text and
     * background colour.
     */
    public void setState(State state){
        if(this.state == state){
            return;
        }
        this.state = state;
        if(state == State.NOT_CONNECTED){
            statusLB.setText(NbBundle.getMessage(StatusP.class, "StatusP.statusLB.textNotConnected"));
            statusLB.setBackground(Color.LIGHT_GRAY);
        }
        else if(state == State.WAITING_FOR_CONNECTION){
            statusLB.setText(NbBundle.getMessage(StatusP.class, "StatusP.statusLB.textWaiting"));
            statusLB.setBackground(Color.ORANGE);
        }
        else if(state == State.CONNECTED){
            statusLB.setText(NbBundle.getMessage(StatusP.class, "StatusP.statusLB.textConnected"));
            statusLB.setBackground(Color.GREEN);
        }
    }
    
    /**
     * Creates new form StatusP
     */
    public StatusP() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        statusLB = new javax.swing.JLabel();

        setPreferredSize(new java.awt.Dimension(400, 100));
        setLayout(new java.awt.GridBagLayout());

        // Placeholder grey and bundle text, replaced by the owner's first setState call.
        statusLB.setBackground(new java.awt.Color(153, 153, 153));
        statusLB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(statusLB, org.openide.util.NbBundle.getMessage(StatusP.class, "StatusP.statusLB.text")); // NOI18N
        statusLB.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        statusLB.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // Needed so the background colour is painted, as a JLabel is transparent by default.
        statusLB.setOpaque(true);
        statusLB.setPreferredSize(new java.awt.Dimension(300, 70));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(statusLB, gridBagConstraints);
    }// </editor-fold>                        


    // Variables declaration - do not modify                     
    private javax.swing.JLabel statusLB;
    // End of variables declaration                   
}
