package u3;

/** The code's short name for the app's log, log.Logger. */
public class a_2 extends log.Logger {
}
