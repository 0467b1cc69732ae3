/*
 * Shows a connected tablet: a coloured status label for the robot, the tablet's address and name
 * in read-only fields, and a disconnect button. Each time the owning top component enters PAIRED,
 * it resets the state to WAITING_FOR_ROBOT and fills the fields. It later moves the state to
 * ROBOT_OK through setRobotState and reads getState to decide readiness. Pressing disconnect asks
 * the owner to go back to OPENED_AND_WAITING, which terminates the client on the server thread and
 * shows the waiting panel again.
 */
package norbeRix;

import java.awt.Color;

import org.openide.util.NbBundle;

public class PairedInfoP extends javax.swing.JPanel {
    
    /**
     * Robot readiness for the paired tablet; only ROBOT_OK lets the owner answer READY.
     */
    public static enum State {
        WAITING_FOR_ROBOT,
        ROBOT_OK
    };
    //----------------------------
    //---------Varible---------
    //----------------------------
    private State state;
    //----------------------------
    //---------Components---------
    //----------------------------
    private javax.swing.JLabel addressLB;
    /**
     * Read-only; setClientAddress fills it with the value the owner takes from the server thread.
     */
    private javax.swing.JTextField addressTF;
    /**
     * Its handler uses parent, so setParentComponent must run before the button can be pressed.
     */
    private javax.swing.JButton disconnectBT;
    /**
     * Sub-panel that groups the address and name rows into one block between the status label and
     * the button.
     */
    private javax.swing.JPanel infoP;
    private javax.swing.JLabel nameLB;
    private javax.swing.JTextField nameTF;
    private javax.swing.JLabel statusLB;

    
    //----------------------------
    //---------Other---------
    //----------------------------
    private NorbeRixTopComponent parent;

    public NorbeRixTopComponent getParentComponent() {
        return parent;
    }

    public void setParentComponent(NorbeRixTopComponent parent) {
        this.parent = parent;
    }

    /**
     * Null until the first setState call, which the owner makes when it enters PAIRED.
     */
    public State getState() {
        return state;
    }

    /**
     * Setting the current state is a no-op. Otherwise the label text comes from the bundle, and
     * the background turns orange while waiting and green once the robot is OK. The panel is then
     * revalidated and repainted so the new text and colour show at once.
     */
    public void setState(State state) {
        if(this.state == state){
            return;
        }
        this.state = state;
        if(state == State.WAITING_FOR_ROBOT){
            statusLB.setText(NbBundle.getMessage(StatusP.class, "PairedInfoP.statusLB.textWaiting"));
            statusLB.setBackground(Color.ORANGE);
        }
        else if(state == State.ROBOT_OK){
            statusLB.setText(NbBundle.getMessage(StatusP.class, "PairedInfoP.statusLB.textRobotOK"));
            statusLB.setBackground(Color.GREEN);
        }
        revalidate();
        repaint();
    }
    /**
     * Display only; the text is not validated.
     */
    public void setClientAddress(String address) {
        addressTF.setText(address);
    }
    public void setClientName(String name) {
        nameTF.setText(name);
    }

    /**
     * Creates new form PairedInfoP
     */
    public PairedInfoP() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        statusLB = new javax.swing.JLabel();
        disconnectBT = new javax.swing.JButton();
        infoP = new javax.swing.JPanel();
        addressLB = new javax.swing.JLabel();
        addressTF = new javax.swing.JTextField();
        nameLB = new javax.swing.JLabel();
        nameTF = new javax.swing.JTextField();

        setPreferredSize(new java.awt.Dimension(400, 200));
        setLayout(new java.awt.GridBagLayout());

        // The grey background and the bundle text show until the first setState replaces both.
        statusLB.setBackground(new java.awt.Color(153, 153, 153));
        statusLB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(statusLB, org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.statusLB.text")); // NOI18N
        statusLB.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        statusLB.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // Opaque is required for the background colour to be painted, since a JLabel is
        // transparent by default; without it the orange and green states would show no colour.
        statusLB.setOpaque(true);
        statusLB.setPreferredSize(new java.awt.Dimension(300, 70));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // The outer grid is one column: status label in row 0, info block in row 1 and disconnect
        // button in row 2. gridy sets the order, not the order of the add calls.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(statusLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(disconnectBT, org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.disconnectBT.text")); // NOI18N
        disconnectBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                disconnectBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(disconnectBT, gridBagConstraints);

        // The inner grid starts at row 1; only the relative order of rows 1 and 2 affects
        // placement.
        infoP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(addressLB, org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.addressLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        // Same insets as the waiting panel, so labels and fields line up the same way when the
        // owner swaps panels.
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 5, 10);
        infoP.add(addressLB, gridBagConstraints);

        // Not editable; the owner writes these fields and nothing reads them back.
        addressTF.setEditable(false);
        addressTF.setColumns(10);
        addressTF.setText(org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.addressTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 40);
        infoP.add(addressTF, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(nameLB, org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.nameLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 5, 10);
        infoP.add(nameLB, gridBagConstraints);

        nameTF.setEditable(false);
        nameTF.setColumns(10);
        nameTF.setText(org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.nameTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 40);
        infoP.add(nameTF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(infoP, gridBagConstraints);
    }// </editor-fold>                        

    private void disconnectBTActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Goes back to waiting rather than closing the socket; the owner terminates the client
        // because the previous state was PAIRED.
        parent.setState(NorbeRixTopComponent.State.OPENED_AND_WAITING);
    }                                            
}
