// Loads a CQL file into the local Cassandra node, one statement per ';', for stubs/cassandra/start.
// Run as: java -cp <cassandra-all's classpath> stubs/cassandra/SchemaLoader.java schema.cql
import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Session;

import java.nio.file.Files;
import java.nio.file.Paths;

public class SchemaLoader {
    public static void main(String args[]) throws Exception {
        String cql = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
        try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").build();
             Session session = cluster.connect()) {
            for (String statement : cql.split(";")) {
                if (!statement.trim().isEmpty()) {
                    session.execute(statement);
                }
            }
        }
    }
}
