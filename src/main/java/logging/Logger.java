package logging;

/** The code's other name for the app's log, log.Logger. */
public class Logger extends log.Logger {
}
