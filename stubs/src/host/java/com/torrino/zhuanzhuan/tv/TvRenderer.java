// Stand-in for a TV (a DLNA media renderer) on this machine: answers an SSDP M-SEARCH on its UDP port
// with the LOCATION of its description on its HTTP port, and takes the AVTransport actions
// SetAVTransportURI, Play and Stop as SOAP POSTs, recording the last URI and the actions it was told.
// Ports 0 take free ones; the setting "dlna.search" is pointed at getSearchAddress().
package com.torrino.zhuanzhuan.tv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class TvRenderer {
    public static final String NAME = "客厅电视";
    private static final String RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private final InetAddress host = InetAddress.getLoopbackAddress();
    private final DatagramSocket ssdp;
    private final HttpServer http;
    private final List<String> actions = new CopyOnWriteArrayList<>();
    private volatile String uri;

    public TvRenderer(int ssdpPort, int httpPort) throws IOException {
        ssdp = new DatagramSocket(ssdpPort, host);
        http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        http.createContext("/description.xml", exchange -> reply(exchange, "<?xml version=\"1.0\"?>"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>" + RENDERER + "</deviceType><friendlyName>" + NAME + "</friendlyName>"
                + "<UDN>uuid:tv-stand-in</UDN><serviceList><service><serviceType>" + AV_TRANSPORT + "</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><SCPDURL>/AVTransport/scpd.xml</SCPDURL>"
                + "<controlURL>/AVTransport/control</controlURL><eventSubURL>/AVTransport/event</eventSubURL>"
                + "</service></serviceList></device></root>"));
        // No context serves the SCPDURL or eventSubURL named in the description, so requests to
        // them get 404, whereas a UPnP device serves its service description and takes event
        // subscriptions.
        http.createContext("/AVTransport/control", this::control);
    }

    public TvRenderer start() {
        http.start();
        Thread answering = new Thread(this::answerSearches, "tv-ssdp");
        answering.setDaemon(true);
        answering.start();
        return this;
    }

    public void stop() {
        ssdp.close();
        http.stop(0);
    }

    /** host:port where this TV answers searches. */
    public String getSearchAddress() {
        return host.getHostAddress() + ":" + ssdp.getLocalPort();
    }

    /** The URI of the last SetAVTransportURI. */
    public String getUri() {
        return uri;
    }

    /** The actions told, in order. */
    public List<String> getActions() {
        return actions;
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        try {
            while (true) {
                DatagramPacket search = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(search);
                // Any M-SEARCH gets this answer whatever its ST header asks for, unlike UPnP
                // devices, which answer only searches whose target matches them.
                if (new String(buffer, 0, search.getLength(), StandardCharsets.UTF_8).startsWith("M-SEARCH")) {
                    byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nST: " + RENDERER
                            + "\r\nUSN: uuid:tv-stand-in::" + RENDERER + "\r\nLOCATION: http://" + host.getHostAddress()
                            + ":" + http.getAddress().getPort() + "/description.xml\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    ssdp.send(new DatagramPacket(answer, answer.length, search.getSocketAddress()));
                }
            }
        } catch (IOException e) {
            // stop() closed the socket.
        }
    }

    private void control(HttpExchange exchange) throws IOException {
        String soapAction = exchange.getRequestHeaders().getFirst("SOAPACTION").replace("\"", "");
        String action = soapAction.substring(soapAction.indexOf('#') + 1);
        if (action.equals("SetAVTransportURI")) {
            try {
                uri = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody())
                        .getElementsByTagName("CurrentURI").item(0).getTextContent();
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        // Any action name is recorded and answered as a success; a UPnP AVTransport answers
        // unknown actions with a SOAP fault.
        actions.add(action);
        reply(exchange, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + "Response xmlns:u=\""
                + AV_TRANSPORT + "\"/></s:Body></s:Envelope>");
    }

    private static void reply(HttpExchange exchange, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
