/*
 * Shows the server's listening address and port while it waits for a tablet, and lets the user
 * abort that wait. The owning top component fills the fields and hands over its ServerThread after
 * starting it. The cancel button then interrupts that thread and asks the owner to switch back to
 * SOCKED_CLOSED, which swaps this panel out. setParentComponent and setServerThread must both have
 * been called before the button is pressed, because the handler uses both references without
 * checks.
 */
package norbeRix;

import javax.swing.JPanel;

import server.ServerThread;

public class ConnectingInfoP extends JPanel {

    //----------------------------
    //---------Varible-----------
    //----------------------------
    private ServerThread serverThread;
    //----------------------------
    //---------Components---------
    //----------------------------
    private javax.swing.JLabel addressLB;
    /**
     * Read-only field; its text starts as the bundle value and is replaced through setAddress.
     */
    private javax.swing.JTextField addressTF;
    private javax.swing.JButton cancelConnetingBT;
    private javax.swing.JLabel connectInfoLB;
    private javax.swing.JLabel portLB;
    private javax.swing.JTextField portTF;

    /**
     * Owner whose state machine the cancel button drives; the owner sets it while building its own
     * components.
     */
    private NorbeRixTopComponent parent;

    public NorbeRixTopComponent getParentComponent() {
        return parent;
    }

    public void setParentComponent(NorbeRixTopComponent parent) {
        this.parent = parent;
    }
    /**
     * Only the display text changes; the address is not parsed or checked.
     */
    public void setAddress(String address) {
        addressTF.setText(address);
    }
    /**
     * Takes the port as text; the owner converts the int port before calling.
     */
    public void setPort(String port) {
        portTF.setText(port);
    }

    /**
     * Keeps the thread that the cancel button will interrupt. The owner passes a new one on each
     * connect click, so only the latest thread is held.
     */
    public void setServerThread(ServerThread serverThread) {
        this.serverThread = serverThread;
    }

    
    
    public ConnectingInfoP() {
        initComponents();
    }

    private void initComponents() {
        connectInfoLB = new javax.swing.JLabel();
        addressLB = new javax.swing.JLabel();
        addressTF = new javax.swing.JTextField();
        portLB = new javax.swing.JLabel();
        portTF = new javax.swing.JTextField();
        cancelConnetingBT = new javax.swing.JButton();

        // Same 400x200 preferred size as the button and paired panels, so the window keeps its
        // size when the owner swaps them into row 1.
        setPreferredSize(new java.awt.Dimension(400, 200));
        setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(connectInfoLB, org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.connectInfoLB.text")); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // Two-column grid: the heading in row 0 and the button in row 3 span both columns, while
        // rows 1 and 2 pair a label in column 0 with a field in column 1.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 20, 7, 20);
        add(connectInfoLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(addressLB, org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.addressLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        // Labels get 40 px on the left and fields 40 px on the right, with 10 px between them, so
        // each pair sits inset from the panel edges.
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 5, 10);
        add(addressLB, gridBagConstraints);

        // Not editable: the fields only report where the server listens, and their text is never
        // read back.
        addressTF.setEditable(false);
        addressTF.setColumns(10);
        addressTF.setText(org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.addressTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 40);
        add(addressTF, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(portLB, org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.portLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 5, 10);
        add(portLB, gridBagConstraints);

        portTF.setEditable(false);
        portTF.setColumns(4);
        portTF.setText(org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.portTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 40);
        add(portTF, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(cancelConnetingBT, org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.cancelConnetingBT.text")); // NOI18N
        // Anonymous listener forwards clicks to the private handler.
        cancelConnetingBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelConnetingBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        add(cancelConnetingBT, gridBagConstraints);
    }

    private void cancelConnetingBTActionPerformed(java.awt.event.ActionEvent evt) {                                                  
        // The waiting server thread is interrupted first. setState(SOCKED_CLOSED) then restores
        // the connect button, sets the banner to NOT_CONNECTED and sends an OFFLINE notification.
        serverThread.interrupt();
        parent.setState(NorbeRixTopComponent.State.SOCKED_CLOSED);
    }                                                 
}
