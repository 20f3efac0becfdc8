/*
 * Logger whose four methods do nothing, so all info and error output is discarded.
 */
package app.client;

public class NoOpLogger extends Logger {
    @Override
    public void info(String message) {
    }

    @Override
    public void info(String message,
                              Object context) {
    }

    @Override
    public void error(String error) {
    }

    @Override
    public void error(String error, Object context) {
    }
}
