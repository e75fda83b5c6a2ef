package com.oocourse.elevator1;

/**
 * Stand-in for the outside library com.oocourse.elevator1, which can't be had here: prints each
 * line on standard output behind the seconds since {@link #initStartTimestamp()}, such as
 * {@code [   1.2340]ARRIVE-F2-1}, one whole line at a time.
 */
public class TimableOutput {
    private static long startTime = System.currentTimeMillis();

    public static synchronized void initStartTimestamp() {
        startTime = System.currentTimeMillis();
    }

    public static synchronized void println(String line) {
        double seconds = (System.currentTimeMillis() - startTime) / 1000.0;
        System.out.println(String.format("[%9.4f]%s", seconds, line));
    }
}
