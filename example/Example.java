/*
 * Connects to a server at the host and port given as arguments, registers and logs in a user, adds
 * two rooms, prints each room the server lists, then closes the connection, all through one
 * TransmitHelper.
 */
package example;

import com.dorvalio.bereziuk.server.dto.Room;
import com.dorvalio.bereziuk.server.dto.User;
import com.dorvalio.bereziuk.server.transmit.TransmitHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Shows a caller of TransmitHelper: run with the HOST and PORT of the server
 */
public class Example {

    public static void main(String[] args) throws IOException {
        Socket socket = new Socket(args[0], Integer.parseInt(args[1]));
        ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
        // Flushing sends the object stream header first, because the server's ObjectInputStream
        // constructor blocks until it reads that header; without it both ends could wait on each
        // other.
        out.flush();
        ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
        TransmitHelper helper = new TransmitHelper(in, out, socket);

        helper.addUser(new User("admin", "secret"));
        User user = helper.initializeUser(new User("admin", "secret"));
        System.out.println("Logged in as " + user.getLogin());

        helper.addRoom(new Room("Kitchen"));
        helper.addRoom(new Room("Hall"));
        for (Room room : helper.showAllRooms()) {
            System.out.println("Room: " + room.getName());
        }
        helper.closeConnection();
    }
}
