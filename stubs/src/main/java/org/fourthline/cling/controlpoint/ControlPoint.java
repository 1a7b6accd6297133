// Stand-in for Cling's ControlPoint: searches for media renderers with an SSDP M-SEARCH sent by UDP
// to the configured address, fetches each answer's description over HTTP from its LOCATION, and
// invokes a service's actions as SOAP POSTs to its control URL. Both calls block.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.meta.Device;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cling's ControlPoint is an interface whose search and execute run asynchronously and report back
 * through registry listeners and ActionCallback objects. This stub is a class whose calls block
 * and return or throw directly.
 */
public class ControlPoint {
    private static final Pattern LOCATION = Pattern.compile("(?im)^LOCATION:\\s*(\\S+)");
    private final UpnpServiceConfiguration configuration;

    public ControlPoint(UpnpServiceConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Returns the renderers that answered within a second of the last answer, each once.
     */
    public List<Device> search() {
        // Cling's search() returns nothing and by default looks for all devices. This stub looks
        // only for MediaRenderer:1 devices and returns those it found.
        List<Device> devices = new ArrayList<>();
        Set<String> locations = new HashSet<>();
        InetSocketAddress address = configuration.getSearchAddress();
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: " + address.getHostString() + ":" + address.getPort()
                    + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(request, request.length, address));
            socket.setSoTimeout(1000);
            byte[] buffer = new byte[2048];
            while (true) {
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                socket.receive(answer);
                Matcher location = LOCATION.matcher(new String(buffer, 0, answer.getLength(), StandardCharsets.UTF_8));
                if (location.find() && locations.add(location.group(1))) {
                    URL url = new URL(location.group(1));
                    devices.add(configuration.createDescriptorBinder().describe(url,
                            new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next()));
                }
            }
        } catch (Exception e) {
            // The receive timeout ends the search.
        }
        return devices;
    }

    /**
     * arguments are name, value pairs, sent in order.
     */
    public void execute(URL controlURL, String serviceType, String action, String... arguments) throws ActionException {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:")
                .append(action).append(" xmlns:u=\"").append(serviceType).append("\">");
        for (int i = 0; i < arguments.length; i += 2) {
            body.append('<').append(arguments[i]).append('>').append(escape(arguments[i + 1]))
                    .append("</").append(arguments[i]).append('>');
        }
        body.append("</u:").append(action).append("></s:Body></s:Envelope>");
        // Cling runs an action from an ActionCallback and returns a Future. Here the call blocks
        // until the device answers, and a failure is thrown.
        int code;
        try {
            HttpURLConnection connection = (HttpURLConnection) controlURL.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            connection.setRequestProperty("SOAPACTION", "\"" + serviceType + "#" + action + "\"");
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            code = connection.getResponseCode();
        } catch (IOException e) {
            throw new ActionException(-1, action + ": " + e);
        }
        if (code != HttpURLConnection.HTTP_OK) {
            throw new ActionException(code, action + ": HTTP " + code);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
