/*
 * Runs the whole program end to end: each test feeds request lines to a fresh child JVM through
 * run, which strips the bracketed time from every output line so the expected lists compare only
 * event text and order. ofElevator then narrows those lines to one elevator. One test checks that
 * each passenger rides in the elevator its request names, and the other checks that boarding
 * follows priority when eight wait and only six get on.
 */
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs MainClass as the program runs, in a child JVM with the requests on its standard input, and
 * checks the order of the printed events, never their times.
 */
public class MainClassTest {
    /**
     * Ends input after the requests and returns the printed lines without their times, once the
     * program has exited by itself.
     */
    private static List<String> run(String... requests) throws Exception {
        // Uses the same java binary and class path as the test JVM, so MainClass and the
        // com.oocourse.elevator1 classes resolve as in the build; standard output stays piped for
        // reading.
        Process process = new ProcessBuilder(
            Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "MainClass")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try {
            // Closing this writer closes the child's standard input, which is the end of input the
            // program waits for; without it waitFor would time out.
            try (Writer input = new OutputStreamWriter(process.getOutputStream())) {
                input.write(String.join("\n", requests) + "\n");
            }
            // Once input has ended and every passenger is out, every thread ends.
            assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the program did not exit");
            assertEquals(0, process.exitValue());
            try (BufferedReader output =
                     new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                // A line such as "[   1.2340]ARRIVE-F2-1" becomes "ARRIVE-F2-1"; a line with no
                // ']' gives indexOf -1, so substring(0) keeps it whole.
                return output.lines().map(line -> line.substring(line.indexOf(']') + 1))
                    .collect(Collectors.toList());
            }
        } finally {
            // Kills the child even when an assertion fails, such as after the 60-second timeout,
            // so no process outlives the test.
            process.destroyForcibly();
        }
    }

    private static List<String> ofElevator(List<String> lines, int id) {
        // Every event line ends in "-" and the elevator id, so this keeps one elevator's events in
        // their printed order.
        return lines.stream().filter(line -> line.endsWith("-" + id)).collect(Collectors.toList());
    }

    @Test
    public void carriesEachPassengerInTheElevatorItNamesThenExits() throws Exception {
        List<String> lines = run("1-PRI-10-FROM-B2-TO-F3-BY-1", "2-PRI-20-FROM-F4-TO-B1-BY-2");
        // Elevator 1 starts at F1, so it first goes down through B1 to B2, then back up to F3.
        assertEquals(List.of("ARRIVE-B1-1", "ARRIVE-B2-1", "OPEN-B2-1", "IN-1-B2-1", "CLOSE-B2-1",
            "ARRIVE-B1-1", "ARRIVE-F1-1", "ARRIVE-F2-1", "ARRIVE-F3-1",
            "OPEN-F3-1", "OUT-1-F3-1", "CLOSE-F3-1"), ofElevator(lines, 1));
        assertEquals(List.of("ARRIVE-F2-2", "ARRIVE-F3-2", "ARRIVE-F4-2",
            "OPEN-F4-2", "IN-2-F4-2", "CLOSE-F4-2",
            "ARRIVE-F3-2", "ARRIVE-F2-2", "ARRIVE-F1-2", "ARRIVE-B1-2",
            "OPEN-B1-2", "OUT-2-B1-2", "CLOSE-B1-2"), ofElevator(lines, 2));
        // The other elevators print nothing.
        assertEquals(25, lines.size());
    }

    @Test
    public void boardsTheSixOfHighestPriorityFirst() throws Exception {
        int[] priorities = {5, 80, 10, 70, 20, 60, 30, 40};
        String[] requests = new String[priorities.length];
        for (int i = 0; i < priorities.length; i++) {
            requests[i] = (i + 1) + "-PRI-" + priorities[i] + "-FROM-F3-TO-F5-BY-1";
        }
        // The six highest priorities, 80, 70, 60, 40, 30 and 20, belong to persons 2, 4, 6, 8, 7
        // and 5 and board in that order; persons 3 and 1, with 10 and 5, wait for the second trip.
        assertEquals(List.of("ARRIVE-F2-1", "ARRIVE-F3-1", "OPEN-F3-1",
            "IN-2-F3-1", "IN-4-F3-1", "IN-6-F3-1", "IN-8-F3-1", "IN-7-F3-1", "IN-5-F3-1",
            "CLOSE-F3-1", "ARRIVE-F4-1", "ARRIVE-F5-1", "OPEN-F5-1",
            "OUT-2-F5-1", "OUT-4-F5-1", "OUT-6-F5-1", "OUT-8-F5-1", "OUT-7-F5-1", "OUT-5-F5-1",
            "CLOSE-F5-1", "ARRIVE-F4-1", "ARRIVE-F3-1", "OPEN-F3-1", "IN-3-F3-1", "IN-1-F3-1",
            "CLOSE-F3-1", "ARRIVE-F4-1", "ARRIVE-F5-1", "OPEN-F5-1", "OUT-3-F5-1", "OUT-1-F5-1",
            "CLOSE-F5-1"), run(requests));
    }
}
