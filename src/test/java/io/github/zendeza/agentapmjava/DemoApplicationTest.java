/*
 * Starts the app on a random port with a local socket on 8006 standing in for the forwarder, then
 * checks HTTP answers and the msgpack events the app emits. Tests share one stream, so each expect
 * consumes the next event in send order, regardless of which test produced it.
 */
package io.github.zendeza.agentapmjava;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.msgpack.MessagePack;
import org.msgpack.template.Templates;
import org.msgpack.unpacker.Unpacker;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DemoApplicationTest {

  private static ServerSocket forwarder;
  private static Unpacker events;

  @Autowired
  private TestRestTemplate rest;

  @BeforeAll
  static void listen() throws Exception {
    forwarder = new ServerSocket(8006);
    // Makes accept give up after ten seconds with a SocketTimeoutException, so a missing
    // connection fails the test instead of hanging it.
    forwarder.setSoTimeout(10000);
  }

  // Logger and DemoController share one FluentLogger connection, accepted once and read in order.
  private static void expect(String tag, Map<String, String> record) throws Exception {
    if (events == null) {
      Socket socket = forwarder.accept();
      socket.setSoTimeout(10000);
      events = new MessagePack().createUnpacker(socket.getInputStream());
    }
    // Each forward event is a three-element array: tag, timestamp, then the record map.
    events.readArrayBegin();
    assertEquals(tag, events.readString());
    // The timestamp is read only to advance the stream, since its value differs per run.
    events.readLong();
    assertEquals(record, events.read(Templates.tMap(Templates.TString, Templates.TString)));
    events.readArrayEnd();
  }

  @Test
  void helloAnswers() {
    assertEquals("Hello World !", rest.getForObject("/hello", String.class));
  }

  @Test
  void fluentSendsFollowEvent() throws Exception {
    assertEquals("test123", rest.getForObject("/fluent", String.class));
    expect("app.follow", Map.of("from", "userADDDDDDDDDDD", "to", "userB"));
  }

  @Test
  void demologSendsFollowEvent() throws Exception {
    assertEquals("test123", DemoController.demolog());
    expect("app.follow", Map.of("from", "test fluent log", "to", "userB"));
  }

  @Test
  void loggerSendsEachLevel() throws Exception {
    Logger.debug("one");
    Logger.info("two");
    Logger.warn("three");
    Logger.error("four");
    // Four events were sent in call order, so they are checked in the same order.
    expect("app.java.app", Map.of("level", "debug", "message", "one"));
    expect("app.java.app", Map.of("level", "info", "message", "two"));
    expect("app.java.app", Map.of("level", "warn", "message", "three"));
    expect("app.java.app", Map.of("level", "error", "message", "four"));
  }
}
