/*
 * Starts the Spring Boot application, whose auto-configuration and component scanning pick up this
 * package's controller.
 */
package io.github.zendeza.agentapmjava;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DemoApplication {

  public static void main(String[] args) {    
    SpringApplication.run(DemoApplication.class, args);
  }

}
