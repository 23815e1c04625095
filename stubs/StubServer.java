/*
 * Stand-in for the smart-home server, which can't be had here: it keeps users, rooms, pins, devices
 * and measures in memory and drives no hardware; its stored pins stand for the board's.
 */
package stubs;

import com.dorvalio.bereziuk.server.dto.Device;
import com.dorvalio.bereziuk.server.dto.Measure;
import com.dorvalio.bereziuk.server.dto.Pin;
import com.dorvalio.bereziuk.server.dto.Room;
import com.dorvalio.bereziuk.server.dto.User;
import com.dorvalio.bereziuk.server.transmit.Command;
import com.dorvalio.bereziuk.server.transmit.Control;
import com.dorvalio.bereziuk.server.transmit.TransmitObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    private Map<Class<?>, List<Object>> store = new HashMap<>();
    private List<String> drivers;

    /**
     * Constructs the stand-in with nothing stored
     *
     * @param drivers - the names of driver classes it lists
     */
    public StubServer(List<String> drivers) {
        this.drivers = drivers;
        for (Class<?> type : Arrays.asList(User.class, Room.class, Pin.class, Device.class, Measure.class)) {
            store.put(type, new ArrayList<>());
        }
    }

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        new StubServer(Arrays.asList(Arrays.copyOfRange(args, 1, args.length))).serve(server);
    }

    /**
     * Serves clients one after another, each until END or until its socket closes
     *
     * @param server - the socket to accept clients on
     */
    public void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket socket = server.accept();
                 ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream())) {
                out.flush();
                ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                TransmitObject transmitObject;
                while ((transmitObject = (TransmitObject) in.readObject()).getCommand() != Command.END) {
                    Object answer = answer(transmitObject);
                    if (transmitObject.getCommand() != Command.UPDATE_PIN_STATUS
                            && transmitObject.getCommand() != Command.COMMAND_DEVICE) {
                        out.writeObject(answer);
                        out.flush();
                        out.reset();
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                // the client is gone
            }
        }
    }

    private Object answer(TransmitObject transmitObject) {
        Object object = transmitObject.getObject();
        switch (transmitObject.getCommand()) {
            case INITIALIZATION:
                User user = (User) find(User.class, key(object));
                return user != null && user.getPassword().equals(((User) object).getPassword()) ? user : null;
            case ADD_USER:
            case ADD_ROOM:
            case ADD_PIN:
            case ADD_DEVICE:
                return find(object.getClass(), key(object)) == null && store.get(object.getClass()).add(object);
            case DELETE_USER:
            case DELETE_ROOM:
            case DELETE_PIN:
            case DELETE_DEVICE:
            case DELETE_MEASURE:
                return store.get(object.getClass()).remove(find(object.getClass(), key(object)));
            case SHOW_ALL_USERS:
                return store.get(User.class);
            case SHOW_ALL_ROOMS:
                return store.get(Room.class);
            case SHOW_ALL_PINS:
                return store.get(Pin.class);
            case SHOW_ALL_DEVICES:
                return store.get(Device.class);
            case SHOW_ALL_MEASURES:
                return store.get(Measure.class);
            case SHOW_ALL_DRIVERS:
                return drivers;
            case UPDATE_PIN_STATUS:
                ((Pin) find(Pin.class, key(object))).setStatus(((Pin) object).isStatus());
                return null;
            case COMMAND_DEVICE:
                Device device = (Device) object;
                Pin pin = (Pin) find(Pin.class, device.getPin());
                if (transmitObject.getControl() == Control.GET_MEASURE) {
                    store.get(Measure.class).add(new Measure(device.getName(), pin.isStatus() ? 1 : 0));
                } else {
                    pin.setStatus(transmitObject.getControl() == Control.ON);
                }
                return null;
            default:
                return null;
        }
    }

    private Object find(Class<?> type, Object key) {
        for (Object stored : store.get(type)) {
            if (key(stored).equals(key)) {
                return stored;
            }
        }
        return null;
    }

    private static Object key(Object object) {
        return object instanceof User ? ((User) object).getLogin()
                : object instanceof Room ? ((Room) object).getName()
                : object instanceof Pin ? ((Pin) object).getNumber()
                : object instanceof Device ? ((Device) object).getName()
                : Arrays.asList(((Measure) object).getDevice(), ((Measure) object).getValue());
    }
}
