package com.telvodor.shared;

public enum TabletMessageType {

    SYN, //synchronizace
    FIN, //shutdown
    PAUSE, //pozastaven√≠ videa
    UNPAUSE,
    ROBOK, //robot je OK
    ROBERR, //robot is not paired etc.
    START, //start video
    STOP, //stop video
    COMM, //commands incoming
    ERR, //exception
    INFO;
}
