package sensor.search;

/**
 * A sensor model of the search list: the name the server knows it by, and its translated name.
 */
public final class SensorNameModel {
   public final String serverName;
   public final String displayName;

   public SensorNameModel(String serverName, String displayName) {
      this.serverName = serverName;
      this.displayName = displayName;
   }
}
