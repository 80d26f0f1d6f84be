/*
 * Stand-in for the call service's websocket (its host can't be had): on 127.0.0.1 it accepts websocket upgrades,
 * answers pings and closes, and counts the connections open. The app says nothing else on it.
 */
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accepts websocket upgrades on the loopback address and answers each client ping with a pong and
 * each close with a close. Every other frame is read and dropped without a reply. It counts
 * upgraded connections until each one ends or stop closes it.
 */
public class SocketServer {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket listener;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    private SocketServer(ServerSocket listener) {
        this.listener = listener;
    }

    /** Starts on any free port. */
    public static SocketServer start() throws IOException {
        SocketServer server = new SocketServer(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        Thread accept = new Thread(server::accept, "socket-server");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    public String base() {
        return "http://127.0.0.1:" + listener.getLocalPort();
    }

    /** Connections upgraded and not closed yet. */
    public int open() {
        return open.size();
    }

    public void stop() throws IOException {
        listener.close();
        for (Socket socket : open) {
            socket.close();
        }
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                new Thread(() -> serve(socket), "socket-server-connection").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            String key = null;
            for (String line = line(in); !line.isEmpty(); line = line(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(18).trim();
                }
            }
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            open.add(s);
            while (true) {
                // A client's frame: opcode, masked length (7 bits, or 16 or 64 bits more), mask, payload.
                int opcode = in.readUnsignedByte() & 0x0F;
                int length = in.readUnsignedByte() & 0x7F;
                long size = length == 126 ? in.readUnsignedShort() : length == 127 ? in.readLong() : length;
                byte[] mask = new byte[4];
                in.readFully(mask);
                byte[] payload = new byte[(int) size];
                in.readFully(payload);
                if (opcode == 0x8 || opcode == 0x9) {
                    // A close is answered with a close, a ping with a pong, carrying the same (unmasked) payload.
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    out.write(0x80 | (opcode == 0x8 ? 0x8 : 0xA));
                    out.write(payload.length);
                    out.write(payload);
                    out.flush();
                }
                if (opcode == 0x8) {
                    return;
                }
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            // The connection ended.
        } finally {
            open.remove(socket);
        }
    }

    private static String line(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.US_ASCII);
    }
}
