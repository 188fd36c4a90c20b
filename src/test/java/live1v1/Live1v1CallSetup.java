package live1v1;

import appjobs.ServedSettings;
import org.junit.After;
import org.junit.Before;

import standin.live.Live1v1Server;
import standin.live.PubSubGateway;

/** The stand-ins the 1v1 call's job tests share: the live server and the pub-sub gateway, the JVM's http proxy pointed at the server. */
abstract class Live1v1CallSetup {

  static final long ME = 1001L;
  static final int CHANNEL = 3;
  final Live1v1Server server = new Live1v1Server();
  final PubSubGateway gateway = new PubSubGateway();

  @Before
  public void setUp() throws Exception {
    gateway.start();
    server.usePubSub(gateway);
    server.start();
    ServedSettings.proxyHttpTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    ServedSettings.clearHttpProxy();
  }
}
