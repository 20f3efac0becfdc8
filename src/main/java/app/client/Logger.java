/*
 * Logging contract with info and error, each optionally taking a context object. Subclasses may
 * use print and println, which write to standard output.
 */
package app.client;

public abstract class Logger {

    protected static void print(String message) {
        System.out.print(message);
    }

    protected static void println(String message) {
        System.out.println(message);
    }

    abstract public void info(String message);

    abstract public void info(String message, Object context);

    abstract public void error(String error);

    abstract public void error(String error, Object context);

}
