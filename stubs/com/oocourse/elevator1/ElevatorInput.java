package com.oocourse.elevator1;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the outside library com.oocourse.elevator1, which can't be had here: reads one
 * request a line, in the form {@code 1-PRI-15-FROM-B2-TO-F5-BY-3}.
 */
public class ElevatorInput implements Closeable {
    private static final String FLOOR = "(B[1-4]|F[1-7])";
    private static final Pattern PERSON = Pattern.compile(
        "(\\d{1,9})-PRI-(\\d{1,9})-FROM-" + FLOOR + "-TO-" + FLOOR + "-BY-([1-6])");

    private final BufferedReader reader;

    public ElevatorInput(InputStream inputStream) {
        this.reader = new BufferedReader(new InputStreamReader(inputStream));
    }

    /**
     * Blocks until the next well-formed line; null at the end of input. Other lines are skipped
     * with a note on standard error.
     */
    public Request nextRequest() {
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = PERSON.matcher(line.trim());
                if (matcher.matches()) {
                    return new PersonRequest(matcher.group(3), matcher.group(4),
                        Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                        Integer.parseInt(matcher.group(5)));
                }
                System.err.println("skipped, not a request: " + line);
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
