/*
 * Answers two HTTP paths with fixed text; the Fluentd path also prints to standard output and
 * sends a small from/to event through one shared logger.
 */
package io.github.zendeza.agentapmjava;

import java.util.HashMap;
import java.util.Map;

import org.fluentd.logger.FluentLogger;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DemoController {

  /**
   * One static logger serves all requests, sending events to a Fluentd listener on localhost port
   * 8006 with the tag prefix app.
   */
  private static FluentLogger LOG = FluentLogger.getLogger("app", "localhost", 8006);

  public static String demolog() {
    System.out.print("test fluent log");

    Map<String, Object> data = new HashMap<String, Object>();
    data.put("from", "test fluent log");
    data.put("to", "userB");
    LOG.log("follow", data);

    return "test123";

  }

  @RequestMapping(value = "/hello")
  public String demo() {
    return "Hello World !";
  }

  @RequestMapping(value = "/fluent")
  public String log() {
    System.out.print("test fluent log");

    Map<String, Object> data = new HashMap<String, Object>();
    data.put("from", "userADDDDDDDDDDD");
    data.put("to", "userB");
    // Sent under the combined tag app.follow, with the map's two entries as the record.
    LOG.log("follow", data);

    return "test123";

  }

}
