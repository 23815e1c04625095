/*
 * Runs TransmitHelper against an in-memory StubServer over a loopback socket and checks what it
 * answers for logins, adding, listing and deleting each kind of object, pin updates, device
 * control, and calls made after closing. Before each test, connect starts a fresh stub on its own
 * thread and opens a helper to it, so every test begins with empty lists; after each test, close
 * shuts the listening socket.
 */
package com.dorvalio.bereziuk.server.transmit;

import com.dorvalio.bereziuk.server.dto.Device;
import com.dorvalio.bereziuk.server.dto.Measure;
import com.dorvalio.bereziuk.server.dto.Pin;
import com.dorvalio.bereziuk.server.dto.Room;
import com.dorvalio.bereziuk.server.dto.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubs.StubServer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import static org.junit.Assert.*;

public class TransmitHelperTest {

    private ServerSocket server;
    private TransmitHelper helper;

    @Before
    public void connect() throws IOException {
        // Port 0 lets the system pick any free port, read back below through getLocalPort, and
        // binding to loopback keeps the stub off other networks.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> new StubServer(Arrays.asList("Relay", "Sensor")).serve(server));
        // A daemon thread can't keep the JVM alive if the stub is still blocked in accept or
        // readObject when the tests end.
        thread.setDaemon(true);
        thread.start();
        Socket socket = new Socket(server.getInetAddress(), server.getLocalPort());
        ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
        // The header is flushed before the input stream is built, and the stub does the same, so
        // neither ObjectInputStream constructor waits forever for the other side's header.
        out.flush();
        helper = new TransmitHelper(new ObjectInputStream(socket.getInputStream()), out, socket);
    }

    @After
    public void close() throws IOException {
        // A stub waiting in accept then gets an IOException, and its serve loop, seeing the closed
        // socket, returns.
        server.close();
    }

    @Test
    public void initializeUserLogsInOnlyWithItsPassword() {
        helper.addUser(new User("admin", "secret"));
        assertEquals("admin", helper.initializeUser(new User("admin", "secret")).getLogin());
        // The stub finds the user by login and then compares passwords, so the right login with a
        // wrong password gives null.
        assertNull(helper.initializeUser(new User("admin", "wrong")));
    }

    @Test
    public void devicesAreAddedListedAndDeleted() {
        helper.addDevice(new Device("Lamp", "Relay", 7));
        assertEquals(7, helper.showAllDevices().get(0).getPin());
        assertTrue(helper.deleteDevice(new Device("Lamp", "Relay", 7)));
        assertTrue(helper.showAllDevices().isEmpty());
    }

    @Test
    public void roomsAreAddedOnceListedAndDeleted() {
        assertTrue(helper.addRoom(new Room("Hall")));
        // The stub keys rooms by name, so a second Hall is refused with false and the list keeps
        // one entry.
        assertFalse(helper.addRoom(new Room("Hall")));
        assertEquals(1, helper.showAllRooms().size());
        assertTrue(helper.deleteRoom(new Room("Hall")));
        assertTrue(helper.showAllRooms().isEmpty());
    }

    @Test
    public void usersAreAddedListedAndDeleted() {
        assertTrue(helper.addUser(new User("admin", "secret")));
        assertEquals("admin", helper.showAllUsers().get(0).getLogin());
        assertTrue(helper.deleteUser(new User("admin", "secret")));
        assertTrue(helper.showAllUsers().isEmpty());
    }

    @Test
    public void pinsAreAddedUpdatedListedAndDeleted() {
        Pin pin = new Pin(7, false);
        assertTrue(helper.addPin(pin));
        pin.setStatus(true);
        helper.updatePinStatus(pin);
        assertTrue(helper.showAllPins().get(0).isStatus());
        helper.updatePinStatus(pin);
        pin.setStatus(false);
        helper.updatePinStatus(pin);
        assertFalse(helper.showAllPins().get(0).isStatus());
        assertTrue(helper.deletePin(pin));
        assertTrue(helper.showAllPins().isEmpty());
    }

    @Test
    public void driversAreListed() {
        assertEquals(Arrays.asList("Relay", "Sensor"), helper.showAllDrivers());
    }

    @Test
    public void useDeviceSwitchesItsPin() {
        Device lamp = new Device("Lamp", "Relay", 7);
        helper.addPin(new Pin(7, false));
        helper.useDevice(lamp, Control.ON);
        assertTrue(helper.showAllPins().get(0).isStatus());
        helper.useDevice(lamp, Control.OFF);
        assertFalse(helper.showAllPins().get(0).isStatus());
    }

    @Test
    public void measuresAreTakenListedAndDeleted() {
        helper.addPin(new Pin(7, true));
        helper.useDevice(new Device("Lamp", "Relay", 7), Control.GET_MEASURE);
        assertEquals("Lamp", helper.showAllMeasures().get(0).getDevice());
        // The stub keys a measure by device name and value; pin 7 was on, so GET_MEASURE stored
        // Lamp with 1.0, and this Measure matches it.
        assertTrue(helper.deleteMeasure(new Measure("Lamp", 1)));
        assertTrue(helper.showAllMeasures().isEmpty());
    }

    @Test(expected = IllegalStateException.class)
    public void callsAfterCloseConnectionFail() {
        helper.closeConnection();
        helper.showAllRooms();
    }
}
