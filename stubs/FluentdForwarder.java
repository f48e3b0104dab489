// Stand-in for the Fluentd forwarder, which no registry serves: listens on port 8006, decodes each
// forward-protocol event with msgpack and prints it as it came: [tag, time, record].
import java.net.ServerSocket;
import java.net.Socket;

import org.msgpack.MessagePack;
import org.msgpack.type.Value;

public class FluentdForwarder {
    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(8006);
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> {
                try (socket) {
                    for (Value event : new MessagePack().createUnpacker(socket.getInputStream())) {
                        // Only prints events; Fluentd routes them to outputs.
                        System.out.println(event);
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }).start();
        }
    }
}
