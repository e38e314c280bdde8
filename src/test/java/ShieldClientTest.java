/*
 * Runs ShieldClient.main against the local node and checks what it stores and how it ends. One
 * static cluster and session, opened before all tests and closed after them, serve for truncating,
 * reading and altering tables. writeOnePass starts main on a thread, polls until every station id
 * appears, interrupts it, then checks each stored row. Tests that need an exit code or printed
 * output run main in a child process through startMain instead.
 */
import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs ShieldClient.main as the program does, against the local node that stubs/cassandra/start
 * runs on 127.0.0.1, and checks what each writer stores.
 */
public class ShieldClientTest {

    static final String NODE = "127.0.0.1";
    static Cluster cluster;
    static Session session;

    @BeforeClass
    public static void connect() {
        cluster = Cluster.builder().addContactPoint(NODE).build();
        session = cluster.connect();
    }

    @AfterClass
    public static void close() {
        cluster.close();
    }

    // Runs main for the cluster until one full pass of its stations is stored, interrupts it, and
    // checks the rows stored: one id per station and every reading in its range.
    static Set<String> writeOnePass(String name, int stations) throws Exception {
        // Truncating first means ids left by earlier runs cannot satisfy the station count.
        session.execute("TRUNCATE " + name + ".colonial_data");
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread main = new Thread(() -> ShieldClient.main(new String[] {NODE, name}));
        // A throw inside main would otherwise only be printed by the thread; recording it lets the
        // assertNull below fail the test.
        main.setUncaughtExceptionHandler((t, e) -> failure.set(e));
        main.start();
        Set<String> ids = new HashSet<>();
        long deadline = System.currentTimeMillis() + 60000;
        // Polls every 200 ms and stops once all stations are seen or 60 seconds pass; on timeout
        // the count check below fails.
        while (ids.size() < stations && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            for (Row row : session.execute("SELECT id FROM " + name + ".colonial_data")) {
                ids.add(row.getString("id"));
            }
        }
        // The writers shown catch the InterruptedException from Thread.sleep and leave their
        // loops, so the join should return well before 30 seconds.
        main.interrupt();
        main.join(30000);
        assertFalse("main did not end on the interrupt", main.isAlive());
        assertNull(failure.get());
        // Rows are read again after main has stopped, so the range checks cover rows written after
        // the last poll too.
        ids.clear();
        for (Row row : session.execute("SELECT id, flowthrough_velocity, pressure, volume FROM " + name + ".colonial_data")) {
            ids.add(row.getString("id"));
            int velocity = row.getInt("flowthrough_velocity");
            // These bounds match the writers' nextInt(0, 101), nextDouble() and nextDouble(15,
            // 20); temperature is not checked.
            assertTrue(velocity >= 0 && velocity <= 100);
            assertTrue(row.getDouble("pressure") >= 0 && row.getDouble("pressure") < 1);
            assertTrue(row.getDouble("volume") >= 15 && row.getDouble("volume") < 20);
        }
        // Equality catches both a missing station and an unexpected extra id.
        assertEquals(stations, ids.size());
        return ids;
    }

    @Test
    public void alderaanWritesEveryStation() throws Exception {
        assertTrue(writeOnePass("alderaan", 41).contains("B'jorring Pond"));
    }

    @Test
    public void yavinWritesEveryStation() throws Exception {
        assertTrue(writeOnePass("yavin", 66).contains("Emperor's sanctuary"));
    }

    @Test
    public void sanDiegoWritesEveryStation() throws Exception {
        assertTrue(writeOnePass("san_diego", 15).contains("Children's Pool"));
    }

    @Test
    public void santaClaraWritesEveryStation() throws Exception {
        assertTrue(writeOnePass("santa_clara", 15).contains("Levi's Stadium"));
    }

    @Test
    public void unknownClusterClosesOnceAndReturns() {
        ShieldClient.main(new String[] {NODE, "tatooine"});
    }

    // Runs main in a child process, as java -jar does, so that its exit can be seen.
    static Process startMain(String... args) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Giving the child this JVM's classpath lets it load the same compiled ShieldClient and
        // driver.
        List<String> command = new ArrayList<>(List.of(java, "-cp", System.getProperty("java.class.path"), "ShieldClient"));
        command.addAll(List.of(args));
        // Merging stderr into stdout lets one read capture everything the child prints.
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    @Test
    public void failedInsertClosesClientAndExits() throws Exception {
        // Without the volume column every insert naming it fails, so main meets an error on its
        // first write.
        session.execute("ALTER TABLE san_diego.colonial_data DROP volume");
        Process process = startMain(NODE, "san_diego");
        try {
            assertTrue("main did not exit after the failed insert", process.waitFor(60, TimeUnit.SECONDS));
            assertEquals(1, process.exitValue());
            assertTrue(new String(process.getInputStream().readAllBytes(), "UTF-8").contains("Closing session"));
        } finally {
            process.destroyForcibly();
            // Re-adding the column in finally restores the table for later tests even when an
            // assertion above fails.
            session.execute("ALTER TABLE san_diego.colonial_data ADD volume double");
        }
    }

    @Test
    public void missingArgumentsPrintUsageAndExit1() throws Exception {
        Process process = startMain();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        String output = new String(process.getInputStream().readAllBytes(), "UTF-8");
        assertEquals(1, process.waitFor());
        assertTrue(output.contains("Usage java -jar ShieldClient.jar <ip-of-node> <cluster-name>"));
    }
}
