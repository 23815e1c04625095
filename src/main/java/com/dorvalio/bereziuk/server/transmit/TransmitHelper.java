package com.dorvalio.bereziuk.server.transmit;

import com.dorvalio.bereziuk.server.dto.Device;
import com.dorvalio.bereziuk.server.dto.Measure;
import com.dorvalio.bereziuk.server.dto.Pin;
import com.dorvalio.bereziuk.server.dto.Room;
import com.dorvalio.bereziuk.server.dto.User;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TransmitHelper {

    private Socket socket = null;
    private ObjectInputStream in = null;
    private ObjectOutputStream out = null;

    /**
     * Constructs client object for communication between client and server
     *
     * @param in - object of client ObjectInputStream
     * @param out - object of client ObjectOutputStream
     * @param socket - object of client Socket
     */
    public TransmitHelper(ObjectInputStream in, ObjectOutputStream out, Socket socket) {
        this.in = in;
        this.out = out;
        this.socket = socket;
    }

    private Object handle(TransmitObject transmitObject) {

        try {
            out.writeObject(transmitObject);
            out.flush();
            out.reset();

            return in.readObject();

        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Initialize User object for the one who try to get access to database
     *
     * @param user - object of User for initialization
     * @return the object of initialized user
     */
    public User initializeUser(User user) {

        TransmitObject transmitObject = new TransmitObject(Command.INITIALIZATION, user);

        return (User) handle(transmitObject);
    }

    /**
     * Adds device to database
     *
     * @param device the object of device to add
     */
    public void addDevice(Device device) {

        TransmitObject transmitObject = new TransmitObject(Command.ADD_DEVICE, device);

        handle(transmitObject);
    }

    /**
     * Gets all devices from database
     *
     * @return List of devices from database
     */
    public List<Device> showAllDevices() {

        TransmitObject transmitObject = new TransmitObject(Command.SHOW_ALL_DEVICES);

        return (List<Device>) handle(transmitObject);
    }

    /**
     * Deletes the device from database
     *
     * @param device - the Device object for deleting
     * @return true if device was deleted successfully, else - false
     */
    public boolean deleteDevice(Device device) {

        TransmitObject transmitObject = new TransmitObject(Command.DELETE_DEVICE, device);

        return (Boolean) handle(transmitObject);
    }

    /**
     * Adds room to database
     *
     * @param room the object of room to add
     */
    public boolean addRoom(Room room) {

        TransmitObject transmitObject = new TransmitObject(Command.ADD_ROOM, room);

        return (Boolean) handle(transmitObject);
    }

    /**
     * Get all rooms from database
     *
     * @return List of Room from database
     */
    public List<Room> showAllRooms() {

        TransmitObject transmitObject = new TransmitObject(Command.SHOW_ALL_ROOMS);

        return (List<Room>) handle(transmitObject);
    }

    /**
     * Deletes Room object from database
     *
     * @param room - the room to delete
     * @return true is room was deleted successfully, else - false
     */
    public boolean deleteRoom(Room room) {

        TransmitObject transmitObject = new TransmitObject(Command.DELETE_ROOM, room);

        return (Boolean) handle(transmitObject);
    }

    /**
     * Adds user to database
     *
     * @param user the object of user to add
     */
    public boolean addUser(User user) {

        TransmitObject transmitObject = new TransmitObject(Command.ADD_USER, user);

        return (Boolean) handle(transmitObject);
    }

    /**
     * Get all users from database
     *
     * @return List of User from database
     */
    public List<User> showAllUsers() {

        TransmitObject transmitObject = new TransmitObject(Command.SHOW_ALL_USERS);

        return (List<User>) handle(transmitObject);
    }

    /**
     * Deletes User object from database
     *
     * @param user - the user to delete
     * @return true if user was deleted successfully, else the false
     */
    public boolean deleteUser(User user) {

        TransmitObject transmitObject = new TransmitObject(Command.DELETE_USER, user);

        return (Boolean) handle(transmitObject);
    }

    /**
     * Get all measures from database
     *
     * @return List of Measure objects
     */
    public List<Measure> showAllMeasures() {

        TransmitObject transmitObject = new TransmitObject(Command.SHOW_ALL_MEASURES);

        return (List<Measure>) handle(transmitObject);
    }

    /**
     * Deletes measure object from database
     *
     * @param measure - the measure to delete
     * @return true if measure was deleted successfully, else - false
     */
    public boolean deleteMeasure(Measure measure) {

        TransmitObject transmitObject = new TransmitObject(Command.DELETE_MEASURE, measure);

        return (Boolean) handle(transmitObject);
    }

    /**
     * Adds pin to database
     *
     * @param pin - the pin to add
     * @return true if pin was added successfully, else false
     */
    public boolean addPin(Pin pin) {

        TransmitObject transmitObject = new TransmitObject(Command.ADD_PIN, pin);

        return (Boolean) handle(transmitObject);
    }

    /**
     * Gets all pins from database
     *
     * @return List with pins, received from database
     */
    public List<Pin> showAllPins() {

        TransmitObject transmitObject = new TransmitObject(Command.SHOW_ALL_PINS);

        return (List<Pin>) handle(transmitObject);
    }

    /**
     * Deletes pin from database
     *
     * @param pin - the Pin to delete from db
     * @return true is pin was deleted successfully, else false
     */
    public boolean deletePin(Pin pin) {

        TransmitObject transmitObject = new TransmitObject(Command.DELETE_PIN, pin);

        return (Boolean) handle(transmitObject);
    }

    /**
     * Update the status of pin from database
     *
     * @param pin - the Pin for updating
     */
    public void updatePinStatus(Pin pin) {

        TransmitObject transmitObject = new TransmitObject(Command.UPDATE_PIN_STATUS, pin);
        try {

            out.writeObject(transmitObject);
            out.flush();
            out.reset();

        } catch (IOException ex) {
            Logger.getLogger(TransmitHelper.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Gets all the driver classes
     *
     * @return the List with names of driver classes
     */
    public List<String> showAllDrivers() {

        TransmitObject transmitObject = new TransmitObject(Command.SHOW_ALL_DRIVERS);

        return (List<String>) handle(transmitObject);
    }

    /**
     * Starts the differnet process depending on the device and the control for it
     *
     * @param device - the device to use
     * @param control - the type of control for the device
     */
    public void useDevice(Device device, Control control) {
        TransmitObject transmitObject = new TransmitObject(Command.COMMAND_DEVICE, device, control);
        try {

            out.writeObject(transmitObject);
            out.flush();

        } catch (IOException ex) {
            Logger.getLogger(TransmitHelper.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Disconnect the client from server
     */
    public void closeConnection() {
        try {

            out.writeObject(new TransmitObject(Command.END));
            out.flush();

        } catch (IOException ex) {
            Logger.getLogger(TransmitHelper.class.getName()).log(Level.SEVERE, null, ex);
        }
        disconnect();
    }

    private void disconnect() {
        try {
            in.close();
            out.close();
            socket.close();
        } catch (IOException io) {

        }
    }
}
