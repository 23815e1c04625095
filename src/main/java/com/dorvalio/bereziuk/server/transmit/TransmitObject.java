package com.dorvalio.bereziuk.server.transmit;

import java.io.Serializable;

public class TransmitObject implements Serializable {

    private Command command;
    private Object object;
    private Control control;

    /**
     * Constructs the message from client to server
     *
     * @param command - the command for the server
     * @param object - the object the command works with
     * @param control - the type of control for the device of COMMAND_DEVICE
     */
    public TransmitObject(Command command, Object object, Control control) {
        this.command = command;
        this.object = object;
        this.control = control;
    }

    public TransmitObject(Command command, Object object) {
        this(command, object, null);
    }

    public TransmitObject(Command command) {
        this(command, null, null);
    }

    public Command getCommand() {
        return command;
    }

    public Object getObject() {
        return object;
    }

    public Control getControl() {
        return control;
    }
}
