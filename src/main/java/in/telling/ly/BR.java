package in.telling.ly;

/** What the data-binding compiler generates: the app's bindings declare no variables, so only the "_all" id. */
public class BR {
  public static final int _all = 0;
}
