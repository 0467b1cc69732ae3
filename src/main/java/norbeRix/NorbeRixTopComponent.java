/*
 * Hosts the tablet connection window and acts as the ISphero endpoint for a Communicator it
 * creates. A three-state machine in setState drives the UI: a status banner stays in row 0, and
 * one of three panels (connect button, waiting info, paired info) is swapped into row 1. The
 * closed and waiting transitions also send an output-device state message through the
 * communicator. The connect button starts a ServerThread and enters the waiting state, and the
 * child panels call back into setState for cancel and disconnect. readyCheck answers status
 * queries by mapping the current state to OFFLINE, WAITING or READY.
 */
package norbeRix;

import communicator.Communicator;

import data.OutputDeviceState;
import data.OutputDeviceStateDTO;

import guiElements.Constants;

import interfaces.IOutputDeviceStateChange;
import interfaces.ISphero;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.windows.TopComponent;

import protocol.Message;
import protocol.MessageType;

import server.ServerThread;

/**
 * Registers the window with the platform: it opens at startup in the editor area, is always
 * persisted, and has an open action in the Window menu labelled from CTL_NorbeRixAction.
 */
@ConvertAsProperties(dtd = "-//norbeRix//NorbeRix//EN", autostore = false)
@TopComponent.Description(preferredID = "NorbeRixTopComponent",
persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "editor", openAtStartup = true)
@ActionID(category = "Window", id = "norbeRix.NorbeRixTopComponent")
@ActionReference(path = "Menu/Window", position = 333)
@TopComponent.OpenActionRegistration(displayName = "#CTL_NorbeRixAction", preferredID = "NorbeRixTopComponent")
public final class NorbeRixTopComponent extends TopComponent implements ISphero {

    /**
     * Connection lifecycle: no server socket, server waiting for a tablet, and a tablet paired.
     */
    public static enum State {

        SOCKED_CLOSED,
        OPENED_AND_WAITING,
        PAIRED
    };

    /**
     * Starts as null, so the constructor's first setState call is never skipped by the equality
     * check.
     */
    private State state;

    public State getState() {
        return state;
    }

    /**
     * Setting the current state does nothing, so repeated calls neither rebuild the layout nor
     * resend a notification. Otherwise the old middle panel is removed, the new state's panel is
     * added with middleGBC, and the window is revalidated and repainted. Example: a disconnect
     * from PAIRED goes to OPENED_AND_WAITING, which first terminates the client, then shows the
     * waiting panel and sends WAITING.
     */
    public void setState(State state) {
        // Saved before the field is overwritten, so the waiting branch can tell a disconnect from
        // PAIRED apart from a fresh connect.
        State prevState = this.state;
        if (this.state == state) {
            return;
        }
        this.state = state;
        // Null only on the first call from the constructor, when no panel has been added yet.
        if (middlePanel != null) {
            remove(middlePanel);
        }
        if (state == State.SOCKED_CLOSED) {
            statusP1.setState(StatusP.State.NOT_CONNECTED);
            middlePanel = buttonP;
            notifyOutputDeviceStateChange(OutputDeviceState.OFFLINE);
        } else if (state == State.OPENED_AND_WAITING) {
            // Only a drop from PAIRED has a client to end; coming from SOCKED_CLOSED, the thread
            // has not yet paired with any client.
            if (prevState == State.PAIRED) {
                serverThread.terminateClient();
            }
            statusP1.setState(StatusP.State.WAITING_FOR_CONNECTION);
            middlePanel = connectingInfoP1;
            notifyOutputDeviceStateChange(OutputDeviceState.WAITING);
        } else if (state == State.PAIRED) {
            statusP1.setState(StatusP.State.CONNECTED);
            middlePanel = pairedInfoP1;
            // Each new pairing starts with the robot not yet ready, so readyCheck answers WAITING
            // until setRobotState gives ROBOT_OK.
            pairedInfoP1.setState(PairedInfoP.State.WAITING_FOR_ROBOT);
            // Reads the client details from serverThread, so that field must already hold the
            // thread that accepted the tablet.
            pairedInfoP1.setClientAddress(serverThread.getClientAddress());
            pairedInfoP1.setClientName(serverThread.getClientName());
        }

        add(middlePanel, middleGBC);
        revalidate();
        repaint();
    }
    
    /**
     * Wraps the state in a DTO tagged ISphero and sends it as a CONTROL message. The message names
     * the IOutputDeviceStateChange interface and its outputDeviceStateChanged method, with the DTO
     * as the single argument.
     */
    private void notifyOutputDeviceStateChange(OutputDeviceState state) {
        OutputDeviceStateDTO result = new OutputDeviceStateDTO("ISphero", state);
        Message message = new Message(IOutputDeviceStateChange.class.getName(), MessageType.CONTROL, IOutputDeviceStateChange.Method.outputDeviceStateChanged.name(), new Object[]{result});
        communicator.send(message);
    }
    //--------------------------
    //-----GUI Variables--------
    //--------------------------
    private GridBagConstraints middleGBC = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, Constants.DEFAULT_INSETS, 0, 0);
    /**
     * The panel currently in row 1. setState removes it before adding the next one, so only one is
     * shown at a time.
     */
    private JPanel middlePanel;
    //GUI Components
    private javax.swing.JPanel buttonP;
    private javax.swing.JButton connectTabletBT;
    private ConnectingInfoP connectingInfoP1;
    private PairedInfoP pairedInfoP1;
    private StatusP statusP1;

    //--------------------------
    //-----Connection Handling--
    //--------------------------
    private static Communicator communicator;

    /**
     * Static accessor that returns null until a top component has been constructed.
     */
    public static Communicator getCommunicator() {
        return communicator;
    }

    /**
     * Package-private; replaced on every connect click, and read by setState when entering or
     * leaving PAIRED.
     */
    ServerThread serverThread;

    /**
     * The communicator is created and registered before setState(SOCKED_CLOSED), because that
     * first transition already sends an OFFLINE message through it.
     */
    public NorbeRixTopComponent() {
        initComponents();
        setPreferredSize(new Dimension(450, 360));
        setName(Bundle.CTL_NorbeRixTopComponent());
        setToolTipText(Bundle.HINT_NorbeRixTopComponent());
        putClientProperty("netbeans.winsys.tc.maximization_disabled", Boolean.TRUE);
        putClientProperty("netbeans.winsys.tc.keep_preferred_size_when_slided_in", Boolean.TRUE);

        // The field is static, so every new instance replaces the communicator that
        // getCommunicator returns.
        communicator = new Communicator();
        communicator.addDoer(ISphero.class, this);
        setState(State.SOCKED_CLOSED);
        
    }

    /**
     * Shows the robot state that the paired tablet reports; like entering PAIRED, this sends no
     * notification.
     */
    public void setRobotState(PairedInfoP.State state) {
        pairedInfoP1.setState(state);
    }

    /**
     * True only when a tablet is paired and has reported the robot as ROBOT_OK; every other
     * combination gives false.
     */
    public boolean isTabletReady() {
        if (getState() == State.PAIRED && pairedInfoP1.getState() == PairedInfoP.State.ROBOT_OK){
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Only the status panel is added here; the middle panel is added by the constructor's
        // setState call.
        buttonP = new javax.swing.JPanel();
        connectTabletBT = new javax.swing.JButton();
        connectingInfoP1 = new ConnectingInfoP();
        pairedInfoP1 = new PairedInfoP();
        statusP1 = new StatusP();

        buttonP.setPreferredSize(new java.awt.Dimension(400, 200));
        buttonP.setRequestFocusEnabled(false);
        buttonP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(connectTabletBT, org.openide.util.NbBundle.getMessage(NorbeRixTopComponent.class, "NorbeRixTopComponent.connectTabletBT.text")); // NOI18N
        connectTabletBT.setPreferredSize(new java.awt.Dimension(200, 50));
        connectTabletBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                connectTabletBTActionPerformed(evt);
            }
        });
        buttonP.add(connectTabletBT, new java.awt.GridBagConstraints());

        // The child panels get a back reference so their cancel and disconnect buttons can call
        // setState.
        connectingInfoP1.setParentComponent(this);

        pairedInfoP1.setParentComponent(this);

        setPreferredSize(new java.awt.Dimension(450, 360));
        setLayout(new java.awt.GridBagLayout());

        statusP1.setPreferredSize(new java.awt.Dimension(400, 100));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(statusP1, gridBagConstraints);
    }// </editor-fold>                        

    /**
     * Every click builds and starts a new ServerThread and then switches to the waiting state. The
     * address and port are read after start(), and the thread is passed to the waiting panel so
     * that its cancel button can interrupt it.
     */
    private void connectTabletBTActionPerformed(java.awt.event.ActionEvent evt) {
        serverThread = new ServerThread(this);
        serverThread.start();
        System.out.println("Socket was started");

        setState(State.OPENED_AND_WAITING);
        connectingInfoP1.setAddress(serverThread.getSocketAddress());
        connectingInfoP1.setPort(serverThread.getSocketPort() + "");
        connectingInfoP1.setServerThread(serverThread);
    }

    @Override
    public OutputDeviceStateDTO readyCheck() {
        // Starts as OFFLINE, and each branch below sets the final value. SOCKED_CLOSED gives
        // OFFLINE, and a paired tablet with ROBOT_OK gives READY. The waiting state, and a paired
        // tablet whose robot is not ready, both give WAITING.
        OutputDeviceStateDTO result = new OutputDeviceStateDTO("ISphero", OutputDeviceState.OFFLINE);
        if (getState() == State.SOCKED_CLOSED) {
            result.setState(OutputDeviceState.OFFLINE);
        } else {
            if (isTabletReady()){
                result.setState(OutputDeviceState.READY);
            } else {
                result.setState(OutputDeviceState.WAITING);
            }
        }
        return result;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    /**
     * Called by the persistence that ConvertAsProperties declares; only a version entry is stored,
     * so no connection state is saved.
     */
    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(java.util.Properties p) {
        p.getProperty("version");
    }
}
