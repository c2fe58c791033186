package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the host the app's download manager fetches files from: serves the files of
 * {@code stubs/server/static} (as {@code /static/<name>}) on this machine's loopback, 404 for any
 * other path. It is its own small socket server beside {@link StandInServer} because the download
 * threads send headers whose names are blank hidden strings, which the JDK server behind
 * {@code StandInServer} answers with 400 before any route runs; this one reads the request line and
 * skips the headers, whatever their names.
 *
 * <p>Start: {@code DownloadRoutes files = DownloadRoutes.start();} then fetch
 * {@code files.address() + "/static/<name>"}; {@code files.stop()} ends it.
 */
public final class DownloadRoutes {
    private final ServerSocket socket;

    private DownloadRoutes(ServerSocket socket) {
        this.socket = socket;
    }

    public static DownloadRoutes start() throws IOException {
        DownloadRoutes server = new DownloadRoutes(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        Thread thread = new Thread(server::serve, "download-stand-in");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    /** {@code http://127.0.0.1:<port>} */
    public String address() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or the client went away: take the next one
            }
        }
    }

    private static void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = in.readLine();
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // headers: none of them changes the answer
        }
        String path = requestLine == null ? "" : requestLine.split(" ")[1];
        File file = find(path);
        OutputStream out = client.getOutputStream();
        if (file == null) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            String type = path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "application/octet-stream";
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
        }
        out.flush();
    }

    /** The file of stubs/server/static a path names, found from the project's root or a folder below it. */
    private static File find(String path) {
        if (!path.startsWith("/static/") || path.contains("..")) return null;
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/server" + path);
            if (file.isFile()) return file;
        }
        return null;
    }
}
